package com.calberio.android.eticketing.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.android.eticketing.R

/**
 * With no arguments this describes a server error with a retry button; retry stays null unless
 * given, so the button may have no action. [hint] is an optional line under the message.
 */
data class EticketMessage(@DrawableRes val icon: Int? = null, @StringRes val title: Int? = null, @StringRes val message: Int = R.string.mticket_server_error, @StringRes val buttonRes: Int = R.string.mticket_retry, @StringRes val hint: Int? = null, val retry: (() -> Unit)? = null)
