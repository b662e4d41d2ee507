/*
 * Holds an evidence item's type, name, description, status, optional product id, file name and
 * binary content, but no id.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Evidence

data class TempEvidence(
    val typeId: String,
    val name:String,
    val description:String,
    val status:Evidence.Status,
    val productId:String?,
    val filename:String,
    val binary:String,
)
