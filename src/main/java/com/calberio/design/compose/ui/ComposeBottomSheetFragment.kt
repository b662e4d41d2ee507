/*
 * Hosts Compose content in a bottom sheet dialog. The view is a ComposeView that draws an optional
 * header row above the subclass's content, inside the app theme. Device back reaches a callback on
 * the dialog, and the header arrow calls the same private back route, so both ask the subclass
 * first and dismiss only if it declines. A separate controller object lets content close the
 * sheet.
 */
package com.calberio.design.compose.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet drawn with Compose in the app's theme: a header with the title (and a back
 * arrow when [bottomSheetBack]) above the subclass's [SetContent]. Back, from the arrow or the
 * device, first asks [onBackPressed], then closes the sheet.
 */
abstract class ComposeBottomSheetFragment : BottomSheetDialogFragment() {

    /** The sheet's title; [getStringTitle] gives it as text. */
    @get:StringRes
    open var bottomSheetTitle: Int? = null

    /** True to show a back arrow before the title. */
    open val bottomSheetBack: Boolean = false

    /**
     * The title is resolved with getString on every call, so the fragment must be attached. It is
     * null when no title is set.
     */
    open fun getStringTitle(): String? = bottomSheetTitle?.let(::getString)

    /** True when the sheet handled back itself and stays open. */
    open fun onBackPressed(): Boolean = false

    @Composable
    abstract fun SetContent()

    /** Closes the sheet (and the flow it shows) from inside it. */
    fun findBottomSheetFlowController(): BottomSheetFlowController = BottomSheetFlowController(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The fragment is the lifecycle owner, so this callback is removed when the fragment
            // is destroyed. While it is enabled, it takes device back away from the dialog's own
            // cancel.
            onBackPressedDispatcher.addCallback(this@ComposeBottomSheetFragment) { back() }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InstantTheme {
                    Column {
                        Header()
                        SetContent()
                    }
                }
            }
        }

    private fun back() {
        // Both the arrow and the device back callback come through here, so they behave the same.
        if (!onBackPressed()) dismiss()
    }

    @Composable
    private fun Header() {
        val title = getStringTitle()
        // With neither a title nor an arrow there is no row at all, and the content starts at the
        // top of the sheet.
        if (title == null && !bottomSheetBack) return
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (bottomSheetBack) {
                // The arrow calls back directly, so it bypasses the dispatcher and any other back
                // callbacks.
                IconButton(onClick = ::back) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            }
            if (title != null) {
                Text(title, modifier = Modifier.padding(horizontal = 8.dp), style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * The flow shown in a [ComposeBottomSheetFragment]; [close] dismisses its sheet.
 */
class BottomSheetFlowController(private val sheet: BottomSheetDialogFragment) {
    fun close() {
        // Unlike dismiss, this does not throw once the fragment's state is saved, but the
        // dismissal can then be lost on restore.
        sheet.dismissAllowingStateLoss()
    }
}
