package com.calberio.feature.interop.lyra

/**
 * Stand-in of the payment provider's SDK (Lyra) that the host would hand to the payment screens.
 * None is provided here: the payment goes through the provider's web form.
 */
interface LyraSDK
