/*
 * Resource helpers: a boolean read with a fallback, a drawable rendered to a bitmap, and a URL
 * load that skips empty input.
 */
package com.`is`.android.sharedextensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.webkit.WebView
import androidx.annotation.BoolRes

/**
 * The boolean resource [id], or [default] when the app does not define it.
 */
fun Resources.tryGetBoolean(@BoolRes id: Int, default: Boolean): Boolean = try {
    getBoolean(id)
} catch (e: Resources.NotFoundException) {
    default
}

/**
 * The drawable drawn at its intrinsic size (1 px when it has none).
 */
fun Drawable.toBitmap(): Bitmap {
    // A bitmap drawable gives back its own bitmap, not a copy, so drawing on the result changes
    // the drawable.
    if (this is BitmapDrawable && bitmap != null) return bitmap
    // Drawables without an intrinsic size, such as a plain color, report -1, so each side is
    // raised to 1 and they give a 1×1 bitmap.
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The drawable's bounds are changed to fill the canvas and stay that way after the call.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * Loads [url] in this web view; a null or blank URL loads nothing.
 */
fun WebView.loadUrlString(url: String?) {
    if (!url.isNullOrBlank()) loadUrl(url)
}
