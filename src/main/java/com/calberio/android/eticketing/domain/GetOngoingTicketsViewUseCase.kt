/*
 * Builds an OngoingView naming OngoingTicketsFragment, storing the contract id and the possibly
 * null token in its args under CONTRACT_ID and TOKEN.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsFragment

open class GetOngoingTicketsViewUseCase {
    open operator fun invoke(contractId: String, token: String?): OngoingView {
        return OngoingView.FragmentOngoing(OngoingTicketsFragment::class.java).apply {
            args.putString("CONTRACT_ID", contractId)
            args.putString("TOKEN", token)
        }
    }
}
