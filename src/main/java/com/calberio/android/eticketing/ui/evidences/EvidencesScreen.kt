/*
 * Renders one evidence entry as a clickable card in Jetpack Compose, showing a fading placeholder
 * while the item is still null. EvidenceCard works out whether the card is clickable and pulls the
 * fields that only uploaded items carry. It passes them to EvidenceBaseContent, which draws the
 * upload icon, the name, a status line from StatusText and an optional expiration line. For
 * uploaded items only, EvidenceComment then adds a grey panel below with the item's comment and a
 * replace prompt. The status value chooses both the wording and the colour of the status line.
 */
package com.calberio.android.eticketing.ui.evidences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.design.compose.util.instantColors
import com.`is`.android.sharedextensions.shortDayMonthYear
import java.util.Date

/**
 * A null item means the card is drawn as a loading placeholder, with an empty name, no status
 * fields and clicks disabled.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun EvidenceCard(
    item: EvidenceItem?,
    modifier: Modifier = Modifier,
    onClick: (EvidenceItem) -> Unit = {},
) {
    // A null item counts as not enabled, so the placeholder card can never be clicked.
    val enabled = item?.uploadEnabled ?: false

    // The lambda is remembered per item and onClick pair, so a new one is built only when either
    // changes. The null check is inside because Card's onClick takes no argument and a null item
    // must not reach the callback.
    val onClickAction: () -> Unit = remember(item, onClick) {
        {
            if (item != null) {
                onClick(item)
            }
        }
    }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        onClick = onClickAction,
        enabled = enabled
    ) {
        Column {
            // Filename, status and expiration are null for any item that is not an
            // UploadedEvidenceItem, and the base content treats null as absent.
            EvidenceBaseContent(
                uploadEnabled = enabled,
                name = item?.name ?: "",
                filename = (item as? EvidenceItem.UploadedEvidenceItem)?.filename,
                status = (item as? EvidenceItem.UploadedEvidenceItem)?.status,
                expiration = (item as? EvidenceItem.UploadedEvidenceItem)?.expiration,
                showPlaceholder = item == null
            )

            // The replace prompt is shown when the item is refused or expired. For example, a
            // VALIDATED item whose isExpired() is true still gets the prompt.
            if (item is EvidenceItem.UploadedEvidenceItem) {
                EvidenceComment(
                    item.comment,
                    item.status == EvidenceItem.UploadedEvidenceItem.Status.REFUSED || item.isExpired()
                )
            }
        }
    }
}

@Composable
private fun EvidenceBaseContent(
    uploadEnabled: Boolean,
    name: String,
    filename: String?,
    status: EvidenceItem.UploadedEvidenceItem.Status?,
    expiration: Date?,
    showPlaceholder: Boolean = false
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon is drawn only for enabled items, so disabled cards start the row directly
            // with the name.
            if (uploadEnabled) {
                Icon(
                    modifier = Modifier.height(20.dp),
                    painter = painterResource(id = R.drawable.ic_download),
                    contentDescription = null,
                    tint = MaterialTheme.instantColors.onSurface
                )
            }
            // weight(1f) gives the name all the row width left after the icon. The 24dp minimum
            // height keeps the placeholder box visible even though the name is "" while loading.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = 24.dp)
                    .placeholder(
                        visible = showPlaceholder,
                        highlight = PlaceholderHighlight.fade()
                    ),
                text = name,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.instantColors.onSurface
            )
        }

        // A null status, as on a placeholder card or a non-uploaded item, falls to StatusText's
        // else branch and shows the upload prompt.
        StatusText(
            status = status,
            filename = filename,
            showPlaceholder = showPlaceholder
        )

        expiration?.let {
            // The date is compared with the current time only when this composes, so a date at or
            // before now picks the expired wording. The text does not change until the next
            // recomposition.
            val textRes =
                if (it > Date()) R.string.mticket_product_evidence_expiration_date else R.string.mticket_product_evidence_expired_date
            Text(
                text = stringResource(id = textRes, expiration.shortDayMonthYear()),
                style = MaterialTheme.typography.body2.copy(fontStyle = FontStyle.Italic),
                color = MaterialTheme.instantColors.lightGreyText
            )
        }
    }
}

@Composable
private fun EvidenceComment(comment: String?, replaceEnabled: Boolean) {
    // Returning early here avoids drawing an empty grey panel when there is neither a comment nor
    // a prompt.
    if (comment == null && !replaceEnabled) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.instantColors.lightGreySurface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (comment != null) {
            Text(
                text = comment,
                style = MaterialTheme.typography.body2,
            )
        }

        if (replaceEnabled) {
            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.mticket_product_evidence_replace),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

@Composable
private fun StatusText(
    status: EvidenceItem.UploadedEvidenceItem.Status?,
    filename: String?,
    showPlaceholder: Boolean = false,
) {
    // Despite its name, this holds the resolved string, not a resource id, and null means no
    // status line is drawn.
    val statusTextRes: String?
    val statusTextColor: Color

    when (status) {
        // Validated items show no status line at all.
        EvidenceItem.UploadedEvidenceItem.Status.VALIDATED -> {
            statusTextRes = null
            statusTextColor = Color.Unspecified
        }

        EvidenceItem.UploadedEvidenceItem.Status.REFUSED -> {
            statusTextRes = stringResource(id = R.string.mticket_product_evidence_status_refused)
            statusTextColor = colorResource(R.color.mticket_evidence_status_invalid)
        }

        EvidenceItem.UploadedEvidenceItem.Status.WAITING -> {
            statusTextRes = stringResource(id = R.string.mticket_product_evidence_status_waiting)
            statusTextColor = colorResource(R.color.mticket_evidence_status_waiting)
        }

        EvidenceItem.UploadedEvidenceItem.Status.NOT_UPLOADED -> {
            // When a filename is known it is inserted into the format string. Otherwise a wording
            // without a name is used.
            statusTextRes = if (filename != null) {
                stringResource(
                    id = R.string.mticket_product_evidence_status_not_uploaded,
                    filename
                )
            } else {
                stringResource(id = R.string.mticket_product_evidence_status_not_uploaded_no_name)
            }
            statusTextColor = Color.Unspecified
        }

        else -> {
            // Reached when status is null, meaning the item is not an uploaded one or the card is
            // a placeholder. The upload prompt is then shown in the primary colour.
            statusTextRes = stringResource(id = R.string.mticket_product_evidence_upload)
            statusTextColor = MaterialTheme.colors.primary
        }
    }

    // Only VALIDATED yields null here, so every other case draws one line that fades as a
    // placeholder while loading.
    if (statusTextRes != null) {
        Text(
            modifier = Modifier
                .defaultMinSize(minHeight = 24.dp)
                .placeholder(
                    visible = showPlaceholder,
                    highlight = PlaceholderHighlight.fade()
                ),
            text = statusTextRes,
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold),
            color = statusTextColor
        )
    }
}
