/*
 * Renders one wallet contract as a clickable card with its image, name, remaining-ticket count and
 * optional caption, and shows fading placeholders while the item is still null. The image is
 * loaded from the item's URL with Coil. A default drawable is used when the URL is missing or the
 * load fails. An overlay chosen by the contract's subtype is stacked over the image in a Box.
 * Consumed contracts are dimmed, ongoing contracts show a lock message with their validation
 * quantity, and locked contracts show a lock message whose remaining time a coroutine recomputes
 * every second. The image and all overlays use the same rounded shape with a 2 dp inset, so their
 * edges line up.
 */
package com.calberio.android.eticketing.components

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.design.compose.ui.InstantTheme
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The clickable Card overload requires ExperimentalMaterialApi. A null item draws the same layout
 * as grey placeholders with no overlay or extra text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContractCard(
    item: WalletContractItem?,
    resources: Resources,
    modifier: Modifier = Modifier,
    onClick: (WalletContractItem) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The card grows to fill the space it is given, but never beyond the ticket width and
        // height resources. The placeholder fade is drawn only while item is null.
        val cardModifier = Modifier
            .heightIn(min = 0.dp, max = dimensionResource(R.dimen.ticket_image_height))
            .widthIn(min = 0.dp, max = dimensionResource(R.dimen.ticket_image_width))
            .fillMaxSize()
            .placeholder(item == null, highlight = PlaceholderHighlight.fade())
        val shape = contractCardRoundedShape()
        // The card is disabled for a null item and for an item whose enabled flag is false,
        // because null == true is false.
        val isEnabled = item?.enabled == true
        Card(
            onClick = remember(item, onClick) { { if (item != null) onClick(item) } },
            modifier = cardModifier,
            shape = shape,
            enabled = isEnabled,
            elevation = 8.dp,
        ) {
            if (item != null) {
                Box {
                    val imgUrl = item.imgUrl
                    // Coil uses fallback when the URL is null and error when the request fails.
                    // Size.ORIGINAL loads the full-resolution bitmap, and ContentScale.Crop then
                    // fills the card.
                    Image(
                        rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current)
                            .data(imgUrl)
                            .fallback(R.drawable.e_ticket_default)
                            .error(R.drawable.e_ticket_default)
                            .scale(Scale.FIT)
                            .size(Size.ORIGINAL)
                            .build()),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .padding(2.dp)
                            .clip(contractCardRoundedShape()),
                        contentScale = ContentScale.Crop
                    )

                    // The overlay is sized to the Box, which is the card's size, so it covers the
                    // whole image.
                    ContractOverlay(item, resources, Modifier.matchParentSize())
                }
            }
        }
        // For a null item the empty string keeps the minimum size, so the placeholder bar still
        // shows.
        Text(
            item?.name.orEmpty(), style = MaterialTheme.typography.body1, modifier = Modifier
                .padding(horizontal = 8.dp)
                .defaultMinSize(minWidth = 200.dp, minHeight = 24.dp)
                .placeholder(item == null, highlight = PlaceholderHighlight.fade()),
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
        // No line is shown for zero or negative counts. The count is passed twice: once to pick
        // the plural form and once as the format argument, so 3 gives the form for many with "3".
        if (item != null && item.remainingTickets > 0) {
            Text(
                resources.getQuantityString(
                    R.plurals.mTicket_available_tickets_cell_availablevalue,
                    item.remainingTickets,
                    item.remainingTickets
                ), style = MaterialTheme.typography.caption, modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        item?.caption?.let {
            Text(
                it, style = MaterialTheme.typography.caption, modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun ContractOverlay(
    item: WalletContractItem, resources: Resources, modifier: Modifier
) {
    // Any other subtype draws nothing over the image.
    when (item) {
        is WalletContractItem.ConsumedContract -> ConsumedOverlay(modifier)
        is WalletContractItem.OngoingContract -> OngoingOverlay(
            item.validationQuantity,
            resources,
            modifier
        )

        is WalletContractItem.LockedContract -> LockedBySupportOverlay(
            endDate = item.endDate,
            resources = resources,
            modifier = modifier
        )

        else -> {
            Unit
        }
    }
}

@Composable
private fun ConsumedOverlay(
    modifier: Modifier = Modifier
) {
    // A 60% surface-coloured layer washes out the image.
    val color = MaterialTheme.colors.surface.copy(alpha = 0.6f)
    Surface(
        modifier = modifier.padding(2.dp), shape = contractCardRoundedShape(), color = color
    ) {

    }
}

@Composable
private fun OngoingOverlay(
    validationQuantity: Int, resources: Resources, modifier: Modifier = Modifier
) {
    DefaultLockedOverlay(
        resources.getQuantityString(
            R.plurals.mTicket_available_tickets_cell_locked_messagevalue,
            validationQuantity,
            validationQuantity
        ), modifier
    )
}

@Composable
private fun LockedBySupportOverlay(
    endDate: Date, resources: Resources, modifier: Modifier = Modifier
) {
    // The state starts empty, so the first frame shows the message with a blank time until the
    // effect writes its first value.
    val (remainingTime, setRemainingTime) = remember { mutableStateOf("") }

    // Refreshes the displayed remaining time every second
    LaunchedEffect(endDate) {
        launch {
            while (isActive) {
                setRemainingTime(
                    CoreFormatTools.formatDurationToDisplay(
                        endDate.time,
                        resources,
                        CoreFormatTools.DurationDepth.Hour
                    ).toString()
                )
                // Each pass reformats the time to endDate, down to hours, and then waits one
                // second before the next.
                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    DefaultLockedOverlay(stringResource(R.string.mticket_not_on_this_support, remainingTime), modifier)
}

@Composable
private fun DefaultLockedOverlay(
    text: String, modifier: Modifier = Modifier
) {
    // An 80% onSurface layer darkens the image, and the text is drawn in the surface colour so it
    // contrasts with it.
    val color = MaterialTheme.colors.onSurface.copy(alpha = 0.8f)
    Surface(
        modifier = modifier.padding(2.dp), shape = contractCardRoundedShape(), color = color
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
        ) {
            Image(painterResource(R.drawable.ic_locked), contentDescription = null, Modifier.size(30.dp))
            Text(text, style = MaterialTheme.typography.body2, color = MaterialTheme.colors.surface)
        }
    }
}

/**
 * This must be composable because dimensionResource reads the current resources, so the radius
 * follows the resource qualifiers.
 */
@Composable
private fun contractCardRoundedShape(): RoundedCornerShape =
    RoundedCornerShape(dimensionResource(R.dimen.ticket_image_corner_radius))

@Preview(device = Devices.PIXEL_4)
@Composable
fun ContractCardPreview() {
    // The preview only applies the theme and draws no card.
    InstantTheme {

    }
}
