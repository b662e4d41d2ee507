/*
 * Gson maps the "products" array here, and the list stays null when that field is absent.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ProductsResponse(
    @SerializedName("products") val products: List<ProductResponse>? = null
)
