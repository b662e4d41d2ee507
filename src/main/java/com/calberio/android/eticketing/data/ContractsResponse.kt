/*
 * JSON wrapper for the contract list, which may be null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ContractsResponse(
    @SerializedName("contracts") val contracts: List<ContractResponse>? = null
)
