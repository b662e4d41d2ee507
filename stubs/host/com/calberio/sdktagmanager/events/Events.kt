// Stand-in of the host app's analytics (SDKTagManager): the event and property names tracked.
package com.calberio.sdktagmanager.events

enum class Events(val value: String) {
    HOME_SHUTTER_TICKET("home_shutter_ticket"),
    TICKETING_AUTHORIZATION("ticketing_authorization"),
    TICKETING_CHECK("ticketing_check"),
    TICKETING_HISTORY_ORDER("ticketing_history_order"),
    TICKETING_HISTORY_TRAVEL("ticketing_history_travel"),
    TICKETING_OPEN_DOORS("ticketing_open_doors"),
    TICKETING_PAY("ticketing_pay"),
    TICKETING_REMAINNING_TIME("ticketing_remaining_time"),
    TICKET_NAME("ticket_name"),
    TICKET_QUANTITY("ticket_quantity")
}
