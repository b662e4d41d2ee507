/*
 * Wraps AlertDialog.Builder in a small builder: the init lambda fills an AlertBuilder, and the
 * dialog is then created but not shown. The message overload sets the message before init runs, so
 * a setMessage inside init replaces it.
 */
package com.calberio.design.tools

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A dialog built with [init]; call show() on it.
 */
fun Context.alert(init: AlertBuilder.() -> Unit): AlertDialog = AlertBuilder(this).apply(init).builder.create()

/**
 * A dialog with [message] (none when null) and what [init] adds.
 */
fun Context.alert(message: CharSequence?, init: AlertBuilder.() -> Unit): AlertDialog =
    alert { message?.let(::setMessage); init() }

/**
 * What an alert says and its buttons; a button dismisses the dialog after its action.
 */
class AlertBuilder(context: Context) {
    /**
     * Internal, so the alert functions can create the dialog from it once init has run.
     */
    internal val builder = AlertDialog.Builder(context)

    fun setTitle(title: CharSequence) {
        builder.setTitle(title)
    }

    fun setTitleResource(@StringRes title: Int) {
        builder.setTitle(title)
    }

    fun setMessageResource(@StringRes message: Int) {
        builder.setMessage(message)
    }

    fun setMessage(message: CharSequence) {
        builder.setMessage(message)
    }

    /**
     * The click receives only the dialog; the button index is dropped.
     */
    fun positiveButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClick(dialog) }
    }

    fun negativeButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClick(dialog) }
    }
}
