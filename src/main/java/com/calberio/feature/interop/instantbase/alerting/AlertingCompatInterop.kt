/*
 * A plain, non-suspending call that returns nothing.
 */
package com.calberio.feature.interop.instantbase.alerting

/**
 * The device's subscription to the network's alerts.
 */
interface AlertingCompatInterop {
    fun deleteSubscriber()
}
