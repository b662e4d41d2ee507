package com.calberio.vision.creditcard

import android.graphics.Rect
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A card read in a frame: its number (digits only) and validity date (MM/YY, null when none was
 * read), with where each was found (upright frame coordinates).
 */
@Parcelize
data class CreditCardInfo(
    val number: String,
    val validity: String?,
    val numberBoundingBox: Rect?,
    val validityBoundingBox: Rect?,
) : Parcelable
