// Stand-in of the host app's deep-link routing: each feature registers an interceptor that names
// the target it serves and gives the screen that opens it; the launcher picks the one asked for.
package com.calberio.core.feature.deeplink

import com.ncapdevi.fragnav.NavigationFragment

interface DeepLinkInterceptorInterface {
    fun deepLink(): DeepLinkTarget
    fun target(): NavigationFragment
}

enum class DeepLinkTarget {
    BUY_TICKETING
}
