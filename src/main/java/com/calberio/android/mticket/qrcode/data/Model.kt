/*
 * Maps the network refresh response to RefreshQrCode, carrying over only its qrCode.
 */
package com.calberio.android.mticket.qrcode.data

import com.calberio.android.mticket.qrcode.data.network.RefreshQrCodeResponse

fun RefreshQrCodeResponse.toRefreshQrCode(): RefreshQrCode {
    return RefreshQrCode(
        qrCode
    )
}
