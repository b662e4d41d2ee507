package com.calberio.sdk.data.commons

/**
 * A call or a store that gave no data where some was expected.
 */
class NoDataException : Exception("No data")
