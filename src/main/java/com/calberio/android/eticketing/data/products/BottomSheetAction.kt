/*
 * Describes two kinds of bottom-sheet action: open a NavigationFragment class with a bundle, which
 * may require a user, or launch an Intent.
 */
package com.calberio.android.eticketing.data.products

import android.content.Intent
import android.os.Bundle
import com.ncapdevi.fragnav.NavigationFragment

sealed class BottomSheetAction(
) {

    class OpenFragment(

        val fragment: Class<out NavigationFragment>,
        val bundle: Bundle,
        val requireUser: Boolean = false,
    ): BottomSheetAction()


    class OpenIntent(

        val intent: Intent
    ): BottomSheetAction()

}
