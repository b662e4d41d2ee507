/*
 * Holds static data binding adapters: each one receives a view and a bound value, and sets that
 * view's text, image, typeface, visibility or enabled state. None of them keeps state between
 * calls, and each reads only the view's own resources and the bound object. Remote images load
 * through the Coil image loader using CoilCornerRadiusTransform, and both price adapters go
 * through the TextView.formatPrice extension.
 */
package com.calberio.android.eticketing.binding

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.format.DateUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.payment.PaymentResultStatus
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.ui.resumes.FormCard
import com.calberio.sdk.tools.Formats
import com.`is`.android.sharedextensions.toBitmap

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic

object BindingAdapters {

    @BindingAdapter("itemDecoration")
    @JvmStatic
    fun addItemDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration?) {
        // A null decoration adds nothing. Each binding call adds the given decoration again, and
        // nothing here removes a decoration added earlier.
        decoration?.let(view::addItemDecoration)
    }

    @BindingAdapter("validationInfo")
    @JvmStatic
    fun bindValidationInfo(textView: TextView, v: HistoryItem.Validation) {
        // v.nb picks the plural form and also fills the number into the message.
        if (v.isTranfer) {
            textView.text =
                textView.resources.getQuantityString(R.plurals.mticket_validated_correspondences, v.nb, v.nb)
        } else {
            textView.text =
                textView.resources.getQuantityString(R.plurals.mticket_validated_tickets, v.nb, v.nb)
        }
    }

    @BindingAdapter("productName")
    @JvmStatic
    fun bindProductName(textView: TextView, v: HistoryItem.Validation) {
        // When the boolean resource is set, the row shows the last four characters of the proof
        // instead of the name. A proof shorter than four characters is shown whole.
        val isDisplayQRCodeValue = textView.resources.getBoolean(R.bool.ongoing_display_qr_code_value)
        textView.text =
            if (isDisplayQRCodeValue) textView.resources.getString(R.string.qr_no, v.proof.takeLast(4))
            else v.name
    }

    @BindingAdapter("remainingTime")
    @JvmStatic
    fun bindRemainingTime(view: TextView, remainingTime: Long) {
        // remainingTime is in seconds. For example, 3725 gives h=1, d=0, hl=1, m=2, s=5, shown as
        // "01:02:05". The value 125 gives "02:05", with no hours field.
        val h = (remainingTime / 3600).toInt()
        val d = h / 24
        val hl = h % 24
        val ms = (remainingTime % 3600).toInt()
        val m = ms / 60
        val s = ms % 60
        val builder = StringBuilder()
        // From one day upwards, minutes and seconds are dropped. For example, 90061 seconds gives
        // d=1 and hl=1, so the text is the day plural followed by the hour plural. An exact whole
        // number of days shows days only.
        if (d > 0) {
            builder.append(view.resources.getQuantityString(R.plurals.mticket_remaining_days, d, d))
            if (hl > 0) {
                builder.append(" ").append(
                    view.resources.getQuantityString(
                        R.plurals.mticket_remaining_hours,
                        hl,
                        hl
                    )
                )
            }
        } else {
            if (hl > 0) {
                builder.append(String.format(Locale.getDefault(), "%02d", hl)).append(":")
            }
            builder.append(String.format(Locale.getDefault(), "%02d", m)).append(":")
            builder.append(String.format(Locale.getDefault(), "%02d", s))
        }

        view.text = builder.toString()
    }

    @JvmStatic
    @BindingAdapter(
        value = ["imgUrl", "cornerRadius"],
        requireAll = false,
    )
    /**
     * Both attributes are optional. An omitted cornerRadius arrives as 0: the loaded image then
     * gets the transform's 16dp fallback, while the placeholder and error drawables keep square
     * corners.
     */
    fun setImageDrawable(img: ImageView, url: String, cornerRadius: Float) {

        // The transform scales every loaded bitmap to exactly these resource sizes, whatever the
        // ImageView's own size is.
        val targetWidth = img.resources.getDimension(R.dimen.ticket_image_width).toInt()
        val targetHeight = img.resources.getDimension(R.dimen.ticket_image_height).toInt()

        val loader = Coil.imageLoader(img.context)
        val request = ImageRequest.Builder(img.context)
            .transformations(
                CoilCornerRadiusTransform(
                    cornerRadius,
                    targetWidth,
                    targetHeight,
                    img.resources.displayMetrics
                ),
            )
            .placeholder(R.drawable.e_ticket_default.setRoundedCorners(img.context, cornerRadius))
            .error(R.drawable.e_ticket_default.setRoundedCorners(img.context, cornerRadius))
            .data(url)
            .target(img)
            .build()
        // Loading is asynchronous. Coil sets the result on img when the request finishes, after
        // this method has returned.
        loader.enqueue(request)
    }

    /**
     * The Int receiver is a drawable resource id, rendered to a bitmap. cornerRadius is used here
     * as pixels, with none of the dp fallback that the transform applies.
     */
    private fun Int.setRoundedCorners(
        context: Context,
        cornerRadius: Float,
    ): RoundedBitmapDrawable {
        return RoundedBitmapDrawableFactory.create(
            context.resources,
            AppCompatResources.getDrawable(context, this)?.toBitmap()
        ).apply {
            this.cornerRadius = cornerRadius
        }
    }

    @BindingAdapter("textSelected")
    @JvmStatic
    fun bindTextSelected(textView: TextView, selected: Boolean) {
        // This replaces the whole typeface, so both states use the platform default family and
        // differ only in weight.
        val textStyle = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.setTypeface(textStyle)
    }

    @BindingAdapter("paymentImage")
    @JvmStatic
    fun bindPaymentImage(view: ImageView, state: PaymentResultStatus) {
        // Only PAYMENT_SUCCESS shows the success icon. Every other status shows the error icon.
        when (state) {
            PaymentResultStatus.PAYMENT_SUCCESS -> view.setImageResource(R.drawable.ic_payment_ok)
            else -> view.setImageResource(R.drawable.ic_payment_error)
        }
    }

    @BindingAdapter(value = ["eticket_priceFormat"])
    @JvmStatic
    fun formatPrice(view: TextView, price: PriceIncludingTaxes?) {
        // A null price leaves the current text unchanged.
        view.formatPrice(price)
    }

    @BindingAdapter(value = ["eticket_totalPriceFormat"])
    @JvmStatic
    fun formatTotalPrice(view: TextView, price: PriceIncludingTaxes?) {
        // The view is disabled for a null price or an amount of zero or less. A null price also
        // leaves any earlier text in place.
        view.isEnabled = price != null && price.amount > 0
        view.formatPrice(price)
    }

    @BindingAdapter(value = ["eticket_message_icon"])
    @JvmStatic
    fun setImageDrawable(view: ImageView, @DrawableRes icon: Int?) {
        // A null icon leaves the current image as it is.
        icon?.let(view::setImageResource)
    }

    @BindingAdapter(value = ["eticket_message_text"])
    @JvmStatic
    fun setText(view: TextView, @StringRes textRes: Int) {
        // Resource ids are positive, so 0 or a negative value clears the text. The string is
        // parsed as HTML, so its tags become styling.
        if (textRes > 0) {
            view.text = HtmlCompat.fromHtml(view.context.getString(textRes), HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            view.text = null
        }
    }

    @BindingAdapter(value = ["eticket_text"])
    @JvmStatic
    fun setText(view: TextView, text: String) {
        // Tags and entities in the text are interpreted as HTML rather than shown literally.
        view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    @BindingAdapter(value = ["validation_date_format"])
    @JvmStatic
    fun dateFormat(view: TextView, date: Date) {
        // The calendar starts at the bound date. The second branch shifts it forward one day: if
        // that lands on today, the date was yesterday. For example, a date of yesterday at 23:00
        // becomes today at 23:00.
        val now = Calendar.getInstance()
        now.time = date
        val dateFormat = Formats.formatDateDay(date)
        when {
            DateUtils.isToday(now.timeInMillis) ->
                view.text = String.format("%s - %s", view.resources.getString(R.string.mTicket_today), dateFormat)
            now.apply {
                add(Calendar.DAY_OF_MONTH, 1) // Add 1 day to match today
            }.let { DateUtils.isToday(it.timeInMillis) } ->
                view.text = String.format("%s - %s", view.resources.getString(R.string.mTicket_yesterday), dateFormat)
            else -> view.text = dateFormat
        }
    }

    @BindingAdapter(value = ["short_date_format"])
    @JvmStatic
    fun shortDateFormat(view: TextView, date: Date) {
        view.text = Formats.formatShortDate(date)
    }

    @BindingAdapter(value = ["card_mask"])
    @JvmStatic
    fun creditCardMask(view: TextView, card: FormCard) {
        view.text = card.formatCardNumber(view.context)
    }

    @BindingAdapter(value = ["card_expire"])
    @JvmStatic
    fun creditCardExpire(view: TextView, card: FormCard) {
        // The formatted expiry date fills the argument of the string resource.
        view.text = view.context.getString(R.string.mticket_credit_card_expiration_date, card.formatExpirationDate(view.context))
    }

    @BindingAdapter(value = ["display_lock"])
    @JvmStatic
    fun displayLock(view: ImageView, contract: PortfolioItem) {
        // The icon shows when either lock applies.
        view.isVisible = contract.isLockedByUse() || contract.isLockedBySupport()
    }

    @BindingAdapter(value = ["display_lock_message"])
    @JvmStatic
    fun displayLockedMessage(view: TextView, contract: PortfolioItem) {
        view.isVisible = contract.isLockedBySupport() || contract.isLockedByUse()
        // A support lock with a known delay takes precedence over a use lock. A support lock
        // without a delay, with no use lock, leaves the view visible with empty text.
        view.text = if (contract.isLockedBySupport() && contract.delayBeforeChange != null)
            view.resources.getString(R.string.mticket_not_on_this_support, formatRemainingTime(view.resources, contract.delayBeforeChange))
        else if (contract.isLockedByUse())
            // The validation quantity both selects the plural form and fills the number.
            view.resources.getQuantityString(R.plurals.mTicket_available_tickets_cell_locked_messagevalue, contract.validationQuantity.get(), contract.validationQuantity.get())
        else ""
    }

    /**
     * Turns a delay in minutes into text. For example, 65 gives hours=1 and remainder 5, padded to
     * "05", so the result is "1" + hour suffix + "05", with no space before the suffix. 45 gives
     * "45 " + minutes. Zero or any negative value gives "< 1 " + minutes, because integer division
     * keeps hours at 0 or below.
     */
    private fun formatRemainingTime(res: Resources, timeInMinutes: Int): String {
        val hour = res.getString(R.string.suffix_unit_hour)
        val minutes = res.getString(R.string.suffix_unit_minutes)
        // Hours are not wrapped: 1500 minutes gives 25 h and 3660 minutes gives 61 h.
        val hours = timeInMinutes / 60
        return when {
            hours > 0 -> hours.toString() + hour + (if (timeInMinutes % 60 in 0..9) "0" else "") + timeInMinutes % 60
            timeInMinutes > 0 -> timeInMinutes.toString() + " " + minutes
            else -> "< 1 " + minutes
        }
    }

    @BindingAdapter(value = ["enable_contract"])
    @JvmStatic
    fun enableContract(view: Button, contract: PortfolioItem) {
        // The button's enabled state follows contract.isSelectable() on every rebind.
        view.isEnabled = contract.isSelectable()
    }
}
