package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.entity.EticketProfileEntity

/**
 * The name a profile is shown under; null without a profile.
 */
internal val EticketProfileEntity?.name: String?
    get() = this?.let { "$firstName $lastName" }
