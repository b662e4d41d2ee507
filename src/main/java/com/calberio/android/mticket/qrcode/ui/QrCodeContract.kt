package com.calberio.android.mticket.qrcode.ui

import androidx.databinding.ObservableBoolean

/**
 * The validation that the proof screen shows: its product, its start and end as text, and whether
 * it has expired (the flag turns true at the end while the screen is open).
 */
data class QrCodeContract(
    val validationId: String,
    val name: String,
    val endDate: String,
    val isExpired: ObservableBoolean,
    val startDate: String
)
