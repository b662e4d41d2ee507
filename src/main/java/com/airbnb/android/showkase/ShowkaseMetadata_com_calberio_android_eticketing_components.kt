/*
 * Declares a public class with six public methods that take no arguments and have empty bodies, so
 * calling any of them has no effect.
 */
package com.airbnb.android.showkase

public class ShowkaseMetadata_com_calberio_android_eticketing_components  {
    public fun Default_Group_ProfileHeaderPreview() {

    }

    public fun InfoFragment_InfoFragmentPreview() {

    }

    public fun Default_Group_ContractsPagerPreview() {

    }

    public fun Default_Group_ContractCardPreview() {

    }

    public fun EvidencesListFragment_EvidencesListFragmentPreview() {

    }

    public fun Default_Group_MTicketErrorPreview() {

    }
}
