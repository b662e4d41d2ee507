package com.calberio.android.mticket.commons.ui

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration as RecyclerDivider

/**
 * The separator drawn between the rows of the ticketing lists: the platform's list divider,
 * vertical unless told otherwise.
 */
open class DividerItemDecoration(context: Context, orientation: Int = RecyclerDivider.VERTICAL) :
    RecyclerDivider(context, orientation)
