package com.calberio.homearoundme.widgets.ticketing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$TicketingWidgetKt` {
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-985530557, false, `ComposableSingletons$TicketingWidgetKt$1`) as (Composer, Int) -> Unit

    internal fun getLambda_1(): (Composer, Int) -> Unit {
        return lambda_1
    }
}
