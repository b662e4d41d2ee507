/*
 * Pairs an origin-destination choice with its tax-inclusive price, keyed by a parentID string.
 */
package com.calberio.android.eticketing.data.od

import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.ui.od.ODItemPair

data class ODSelection(val parentID: String, val originDestination: ODItemPair, val price: PriceIncludingTaxes)
