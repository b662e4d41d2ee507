/*
 * Ties the BUY_TICKETING deep link target to BuyTicketsFragment; target() builds a new fragment on
 * every call.
 */
package com.calberio.android.eticketing.ui.buys

import com.calberio.core.feature.deeplink.DeepLinkInterceptorInterface
import com.calberio.core.feature.deeplink.DeepLinkTarget
import com.ncapdevi.fragnav.NavigationFragment

class BuyTicketsDeeplinkInterceptor : DeepLinkInterceptorInterface {

    override fun deepLink(): DeepLinkTarget = DeepLinkTarget.BUY_TICKETING

    override fun target(): NavigationFragment = BuyTicketsFragment()
}
