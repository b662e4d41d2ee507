/*
 * Defines the Room row for a contract, keyed on id plus user_id, with profile_id as a nullable
 * column that ContractDao uses as a second filter.
 */
package com.calberio.android.eticketing.data.entity

import androidx.annotation.Keep
import androidx.room.Entity
import com.calberio.android.eticketing.data.StatusType
import java.util.Date

/**
 * The same contract id may be stored once per user.
 */
@Entity(
    tableName = "contract",
    primaryKeys = ["id", "user_id"]
)
@Keep
data class ContractEntity @JvmOverloads constructor(
    val creationDate: Date?,
    val freeTransferRemaining: Boolean,
    val id: String,
    val user_id: Int,
    val profile_id: Long?,
    val onThisSupport: Boolean,
    val product: ProductEntity,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val showNotification: Boolean,
    val startDate: Date?,
    val status: StatusType,
    val validationMethod: ValidationTypeEntity,
    val verificationMethod: VerificationTypeEntity,
    val activeTickets: Int,
    val delayBeforeChange: Int?,
    val qrCode: String?,
    val expirationDate: Date?,
    val supportId: String?,
)
