/*
 * Builds a bottom sheet whose content is a vertical stack of text rows, one for each item. It
 * shows the sheet and returns it.
 */
package com.calberio.core.ui.bottomsheetmenu

import android.app.Activity
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A menu of choices in a bottom sheet: picking one closes the sheet and runs its action.
 */
object BottomSheetMenu {
    fun show(activity: Activity, items: List<BottomSheetMenuItem>): BottomSheetDialog {
        val dialog = BottomSheetDialog(activity)
        // 16 dp in pixels, for example 32 at density 2.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, activity.resources.displayMetrics).toInt()
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // An empty list still shows an empty sheet.
        items.forEach { item ->
            list.addView(TextView(activity).apply {
                setText(item.titleRes)
                // Integer maths: with padding 32, each row gets 48 px at its sides and 32 px above
                // and below.
                setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setOnClickListener {
                    dialog.dismiss()
                    item.itemClickListener()
                }
            })
        }
        dialog.setContentView(list)
        dialog.show()
        // Returned already showing, so the caller can dismiss it early.
        return dialog
    }
}
