/*
 * The states carry no data, and setWorkflowState accepts any of them in any order.
 */
package com.calberio.feature.recognizer.data

/**
 * Where a scan stands: looking for a code, one found but too small, a searcher looking it up,
 * looked up, done, or the lookup found nothing.
 */
enum class WorkflowState {
    DETECTING,
    CONFIRMING,
    SEARCHING,
    SEARCHED,
    DETECTED,
    NOT_FOUND,
}
