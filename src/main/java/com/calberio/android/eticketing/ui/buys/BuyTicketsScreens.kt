/*
 * Compose pieces for a ticket purchase screen: a keyed lazy product list, a recap card with the
 * total price and a purchase button, a clickable product card, a quantity selector with a price
 * tag, two action buttons, and a blinking border modifier. Each composable gets its data and
 * callbacks from the caller and holds no state of its own. The only remembered state is the list
 * scroll position and the blink modifier's color animation.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout

import com.calberio.android.eticketing.R
import com.calberio.design.compose.common.QuantitySelectorItem
import com.calberio.design.compose.util.primaryAction
import com.calberio.sdk.tools.Formats

@Composable
fun ProductsList(
  products: List<BuyItem>,
  validatedEvidencesIds: List<String>,
  listener: BuyTicketClickListener,
  modifier: Modifier = Modifier,
) {
  // Remembered so the scroll position survives recomposition of ProductsList.
  val lazyState = rememberLazyListState()

  LazyColumn(modifier = modifier, state = lazyState) {
    // Keys must be unique within the list, or LazyColumn throws; keying by listId keeps item state
    // tied to the product when the list reorders (an added OD product shares its parent's id).
    items(products, key = { it.listId }) { item ->
      ProductsListItem(item, listener, validatedEvidencesIds)
    }
  }
}

@Composable
fun BuyTicketsRecapCard(
  price: Int,
  totalCount: Int,
  onPurchase: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Card(
    modifier = modifier.fillMaxWidth(),
    shape = RectangleShape
  ) {
    Column(modifier = Modifier.padding(20.dp)) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          text = stringResource(R.string.mticket_basket_total),
          fontWeight = FontWeight.Light
        )
        Spacer(Modifier.width(5.dp))
        // The price is passed to Formats.formatPrice unchanged with bold = true, while the total
        // label beside it uses a light weight.
        Text(
          text = Formats.formatPrice(price, bold = true),
          fontWeight = FontWeight.Bold
        )
      }

      Spacer(Modifier.height(10.dp))

      Button(
        onClick = onPurchase,
        modifier = Modifier.primaryAction()
      ) {
        // The button label is built from totalCount, so the caller must pass the current item
        // count along with the price.
        BuyTicketsRecapCardButtonText(totalCount)
      }
    }
  }
}

@Composable
internal fun BaseProductCard(
  item: BuyItem,
  onShowDescription: (BuyItem) -> Unit,
  modifier: Modifier = Modifier,
  displayEdge: Boolean = false,
  rightContent: (@Composable () -> Unit)? = null,
  bottomContent: (@Composable () -> Unit)? = null,
) {
  Card(
    onClick = remember(onShowDescription, item) {
      {
        onShowDescription.invoke(item)
      }
    },
    modifier = Modifier.fillMaxWidth(),
    shape = RectangleShape,
  ) {
    // The caller's modifier goes on the inner ConstraintLayout, not on the Card, so padding or
    // sizing passed in shapes the content inside the clickable card area.
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
      BaseProductCardContent(
        item = item,
        displayEdge = displayEdge,
        rightContent = rightContent,
        bottomContent = bottomContent
      )
    }
  }
}

@Composable
internal fun BuyItemQuantityContent(
  price: BuyItem.BuyItemWithPrice,
  onQuantityMore: () -> Unit,
  onQuantityLess: () -> Unit,
  needEvidences: Boolean = false
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.End
  ) {
    QuantitySelectorItem(
      quantity = price.quantity,
      max = price.max,
      enabledIfOnlyOne = !needEvidences, // disable last quantity selection if validation is needed
      accessibilitySelectedQuantityText = stringResource(id = R.string.mticket_accessibility_selected_quantity) + price.quantity,
      accessibilityAddText = stringResource(id = R.string.mticket_accessibility_add_item),
      accessibilityRemoveText = stringResource(id = R.string.mticket_accessibility_remove_item),
      onAdd = onQuantityMore,
      onRemove = onQuantityLess
    )
    Spacer(Modifier.height(8.dp))
    // Made focusable so accessibility and keyboard focus can land on the price as well as the
    // selector buttons.
    Text(
      modifier = Modifier
        .focusable(true)
        .background(MaterialTheme.colors.background, RoundedCornerShape(4.dp))
        .padding(horizontal = 8.dp, vertical = 4.dp),
      text = Formats.formatPrice(price.price.amount, price.price.currency, true),
      style = MaterialTheme.typography.body2,
      fontWeight = FontWeight.Bold,
    )
  }
}

@Composable
internal fun DefineODButton(
  onClick: () -> Unit,
) {
  Button(
    onClick = onClick,
  ) {
    Text(text = stringResource(id = R.string.mticket_define_od_button))
  }
}

@Composable
internal fun EvidencesButton(
  onClick: () -> Unit,
) {
  TextButton(
    onClick = onClick,
  ) {
    Text(text = stringResource(id = R.string.mticket_compose_stc_evidences))
  }
}

/**
 * A modifier adding a border that blinks between the primary color and transparent at initial composition,
 * when [shouldAnimate] is true.
 */
internal fun Modifier.odChildBorderBlink(
  shouldAnimate: Boolean,
  disableAnimate: () -> Unit
): Modifier = composed {
  // Remembered per modifier instance and starting transparent, so no border shows unless the
  // animation runs.
  val colorAnimation = remember { Animatable(Color.Transparent) }
  val primaryColor = MaterialTheme.colors.primary

  // Keyed on a constant, so this runs once when the modifier enters composition, and shouldAnimate
  // is read only then; a later change does not start or stop the blink.
  LaunchedEffect(true) {
    if (shouldAnimate) {
      // The keyframes blink three times in the first 3000 ms: primary at 150, transparent at 1000,
      // primary at 2000, transparent at 2400, primary at 2600, transparent at 3000. From 3000 to
      // 8000 ms the color moves back to the primary target and stays there.
      colorAnimation.animateTo(
        primaryColor,
        animationSpec = keyframes {
          durationMillis = 8000
          primaryColor at 150
          Color.Transparent at 1000
          primaryColor at 2000
          Color.Transparent at 2400
          primaryColor at 2600
          Color.Transparent at 3000
        },
      )
      // Runs only after animateTo finishes. If the composable leaves composition first, the
      // coroutine is cancelled and this callback is skipped.
      disableAnimate()
    }
  }

  // The border is added after the caller's modifier chain, so it is drawn using
  // colorAnimation.value, which is read again on each frame of the animation.
  then(
    Modifier.border(
      width = 2.dp,
      color = colorAnimation.value
    )
  )
}
