/*
 * Holds a screen's toolbar choices, set directly or through the builder.
 */
package com.ncapdevi.fragnav

import android.view.View
import androidx.annotation.DrawableRes

/**
 * What the toolbar shows for a screen: a title and the navigation icon with its action.
 */
class ToolbarOptions(
    var title: String? = null,
    @DrawableRes var navigationIcon: Int? = null,
    var navigationClickListener: View.OnClickListener? = null
) {
    class Builder {
        /**
         * The builder fills one instance and build returns that same object, so setters called
         * after build still change it.
         */
        private val options = ToolbarOptions()

        fun setTitle(title: String) = apply { options.title = title }

        fun setNavigationIcon(@DrawableRes icon: Int) = apply { options.navigationIcon = icon }

        fun setNavigationClickListener(listener: View.OnClickListener) = apply { options.navigationClickListener = listener }

        fun build() = options
    }
}
