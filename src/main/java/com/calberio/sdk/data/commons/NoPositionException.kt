package com.calberio.sdk.data.commons

/**
 * The device's position was needed and could not be had (no permission, no fix).
 */
class NoPositionException : Exception("No position")
