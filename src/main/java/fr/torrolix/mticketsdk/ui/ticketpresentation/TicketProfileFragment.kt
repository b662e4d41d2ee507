/*
 * Shows the ticket profile screen and redraws it from states sent by an activity-wide reducer view
 * model. onResume sends a ShowTicketProfile action, and render() then fills the views from each
 * state that comes back. For a valid ticket it starts rotating anti-fraud colour circles and two
 * one-second Rx timers: one for the time elapsed since validation and one for the hourglass
 * progress bar. The hourglass timer can switch the screen to the expired view once the view
 * model's ticket has expired. The two timers share the fragment's disposables, and a global layout
 * listener shrinks the profile picture to fit small screens; onDestroyView releases both.
 */
package fr.torrolix.mticketsdk.ui.ticketpresentation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.github.mmin18.widget.RealtimeBlurView

import fr.torrolix.customviews.CircleView
import fr.torrolix.customviews.ProgressBarAnimation
import fr.torrolix.mticketsdk.R
import fr.torrolix.mticketsdk.ui.redux.BaseReducerVM
import fr.torrolix.mticketsdk.ui.redux.BaseUiFragment
import fr.torrolix.mticketsdk.utils.appliesGone
import fr.torrolix.mticketsdk.utils.appliesVisible
import fr.torrolix.mticketsdk.utils.getStatusBarHeight
import fr.torrolix.ticket.signedticket.entities.ETicket
import fr.torrolix.ticket.signedticket.entities.EValidation
import fr.torrolix.ticket.signedticket.entities.Image
import fr.torrolix.ticket.signedticket.entities.announceDateWithTalkBackFormat
import fr.torrolix.ticket.signedticket.entities.getDateFormat
import fr.torrolix.ticket.signedticket.entities.getTimeFormat
import fr.torrolix.ticket.signedticket.entities.isExpired
import fr.torrolix.ticket.signedticket.entities.isPeriodExpired
import fr.torrolix.ticket.signedticket.entities.readEndPeriodTimestamp
import fr.torrolix.ticket.signedticket.entities.readEndValidationTimestamp
import fr.torrolix.ticket.signedticket.entities.readStartPeriodTimestamp
import fr.torrolix.ticket.signedticket.entities.readStartValidationTimestamp
import fr.torrolix.ticket.utils.safeFormat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.roundToInt

import timber.log.Timber

class TicketProfileFragment : BaseUiFragment<TicketPresentationAction, TicketPresentationState, TicketPresentationReducerVM>() {

    /**
     * Holds the one-second subscription behind the elapsed-time label. It is cleared when the
     * label hides itself, when the view is destroyed, and also disposed by renderExpiredTicket.
     */
    private val indicatorDisposable = CompositeDisposable()
    /**
     * Holds the hourglass subscription. It is cleared once the ticket is seen as expired or when
     * the view is destroyed.
     */
    private val hourglassDisposable = CompositeDisposable()

    /**
     * Runs after every layout pass of the root layout, which adjustImageProfileSize registers it
     * on and onDestroyView removes it from. It shrinks the picture and anti-fraud container until
     * they fit the placeholder space.
     */
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout callbacks can still arrive while the fragment is leaving, and the view!! calls
        // below need a view to exist.
        if (!isRemoving && !isDetached && view != null) {
            val spaceHolder = view!!.findViewById<View>(R.id.layout_low_density_space_holder)
            val spaceWidth: Int = spaceHolder.width
            val spaceHeight: Int = spaceHolder.height
            val imgView = view!!.findViewById<View>(R.id.img_profile_picture)
            val imgHeight: Int = imgView.height
            val imgWidth: Int = imgView.width
            // Sizes are only ever reduced here. A picture that already fits the placeholder keeps
            // its layout size.
            if (imgHeight > spaceHeight || imgWidth > spaceWidth) {

                // Adjust circle image view size
                val targetImgSize = if (spaceHeight < spaceWidth) spaceHeight else spaceWidth
                // The target is a square whose side is the smaller side of the placeholder. For
                // example, a 300x250 placeholder gives 250.
                imgView.layoutParams.height = targetImgSize
                imgView.layoutParams.width = targetImgSize

                // Adjust anti fraud layout
                val container = view!!.findViewById<View>(R.id.container_anti_fraud)
                container.layoutParams.height = targetImgSize
                container.layoutParams.width = targetImgSize

                // Adjust anti fraud color circle padding
                val targetCircleSize = targetImgSize / 10
                // The circle size is a tenth of the target, so 250 gives 25. The padding and
                // circles change only when this is below the default radius; otherwise the layout
                // sizes stay.
                if (targetCircleSize < getDefaultAntiFraudCircleRadius()) {
                    // Insets the picture by the circle size on every side.
                    imgView.setPadding(
                        targetCircleSize,
                        targetCircleSize,
                        targetCircleSize,
                        targetCircleSize
                    )

                    val imgColor1 = view!!.findViewById<View>(R.id.img_color_1)
                    val imgColor2 = view!!.findViewById<View>(R.id.img_color_2)
                    // Each colour circle gets a diameter of twice the circle size, so a 250 target
                    // gives 50x50.
                    imgColor1.layoutParams.height = targetCircleSize * 2
                    imgColor1.layoutParams.width = targetCircleSize * 2
                    imgColor2.layoutParams.height = targetCircleSize * 2
                    imgColor2.layoutParams.width = targetCircleSize * 2
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mts__fragment_ticket_profile, container, false)
    }

    /**
     * Each of these steps looks views up through requireView, so they can only run once the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustToolbarHeight()
        initListeners()
        adjustImageProfileSize()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the profile is requested again when the screen returns. If
        // the reducer is not initialized, a token error action is sent instead of showing the
        // profile.
        if (reducerViewModel().isInitialized()) {

            addAction(TicketPresentationAction.ShowTicketProfile())

        } else {
            addAction(TicketPresentationAction.EmitTokenError(Throwable("token is null")))
        }
    }

    override fun onDestroyView() {
        // The timer callbacks call requireView, so they are stopped before the view goes away.
        indicatorDisposable.clear()
        hourglassDisposable.clear()

        // Pairs with the registration in adjustImageProfileSize on the same root layout.
        requireView().findViewById<ConstraintLayout>(R.id.root_constraint_layout)
            .viewTreeObserver
            .removeOnGlobalLayoutListener(listener)

        super.onDestroyView()
    }

    /**
     * Called with each state from the reducer. States not listed here leave the screen unchanged.
     */
    override fun render(state: TicketPresentationState) {
        when (state) {
            is TicketPresentationState.OnTicketValid -> {
                renderValidTicket(state.eValidation)
            }

            is TicketPresentationState.OnTicketExpired -> {
                renderExpiredTicket(state.eValidation)
            }

            is TicketPresentationState.OnAvatar -> {
                onAvatar(state.image)
            }

            is TicketPresentationState.OnBackground -> {
                // Fullscreen background
                Glide.with(this)
                    .load(state.image.cacheFilePath)
                    .transition(DrawableTransitionOptions.with(DrawableAlwaysCrossFadeFactory()))
                    .into(requireView().findViewById<ImageView>(R.id.img_fullscreen_background))
            }

            is TicketPresentationState.OnBackgroundExpired -> {
                //Blur Fullscreen background
                val blurBackground = requireView().findViewById<RealtimeBlurView>(R.id.blur_background)
                // The blur layer is made visible before the background loads, so the expired
                // background appears blurred.
                blurBackground.visibility = View.VISIBLE
                // Fullscreen background
                Glide.with(this)
                    .load(state.image.cacheFilePath)
                    .transition(DrawableTransitionOptions.with(DrawableAlwaysCrossFadeFactory()))
                    .into(requireView().findViewById<ImageView>(R.id.img_fullscreen_background))
            }

            is TicketPresentationState.OnNullJsonError -> {
                // This error is only logged; nothing on screen changes.
                Timber.e(state.throwable)
            }

            else -> Unit
        }
    }

    /**
     * The view model is scoped to the activity, so every fragment of that activity shares one
     * reducer and its eValidation.
     */
    override fun reducerViewModel(): TicketPresentationReducerVM {
        return ViewModelProvider(requireActivity(), BaseReducerVM.Factory).get(
            TicketPresentationReducerVM::class.java
        )
    }

    /**
     * build ignores dataSource and isFirstResource and returns one shared transition. Every load
     * cross-fades, including ones served from cache.
     */
    class DrawableAlwaysCrossFadeFactory : TransitionFactory<Drawable> {
        private val resourceTransition: DrawableCrossFadeTransition
        override fun build(
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Transition<Drawable> {
            return resourceTransition
        }

        companion object {
            private const val DURATION_MS = 300
        }

        init {
            // A 300 ms cross-fade; the true flag turns on cross-fading so the previous drawable
            // fades out while the new one fades in.
            resourceTransition =
                DrawableCrossFadeTransition(DURATION_MS, true)
        }
    }

    companion object {
        /**
         * Every read of this property builds a new fragment; no instance is kept.
         */
        val instance: TicketProfileFragment
            get() = TicketProfileFragment()

        const val TAG = "TicketProfileFragment"

        /**
         * This value is in milliseconds and is compared with the elapsed time since validation.
         * 181000 ms is 3 min 1 s, so the indicator can count up to "3:00".
         */
        const val VALIDATION_INDICATOR_THRESHOLD = 181000
    }

    /**
     * Both buttons only send actions; the reducer decides what pressing them does.
     */
    private fun initListeners() {
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            addAction(TicketPresentationAction.PressProfileBackButton())
        }

        requireView().findViewById<ImageButton>(R.id.btn_switch).setOnClickListener {
            addAction(TicketPresentationAction.PressQRButton())
        }
    }

    /**
     * Shared by the valid and expired renderings. Besides filling the texts and the TalkBack
     * descriptions, it asks the reducer for the avatar and background, which come back later as
     * OnAvatar, OnBackground or OnBackgroundExpired states.
     */
    private fun renderCommonInfos(ticket: EValidation) {

        // Product - common
        val productName = requireView().findViewById<TextView>(R.id.txt_product_name)
        productName.text = ticket.productItemName

        // OD
        if (ticket.departureName != null &&
            ticket.arrivalName != null
        ) {
            // The origin-destination group is shown only when both names are present; otherwise it
            // is hidden.
            requireView().findViewById<Group>(R.id.group_od).appliesVisible()

            requireView().findViewById<TextView>(R.id.tv_od_start).text =
                ticket.departureName
            requireView().findViewById<TextView>(R.id.tv_od_end).text = ticket.arrivalName

        } else {
            requireView().findViewById<Group>(R.id.group_od).appliesGone()
        }

        // Ticket code
        val txtTicketCode = requireView().findViewById<TextView>(R.id.txt_ticket_code)
        txtTicketCode.text = ticket.ticketCode

        // Period Start and End
        val dateFormat = (ticket as ETicket).getDateFormat()
        val timeFormat = ticket.getTimeFormat()

        val startDate = ticket.readStartPeriodTimestamp()
        val txtStartDate = requireView().findViewById<TextView>(R.id.txt_period_start_date)
        txtStartDate.text = dateFormat.safeFormat(startDate)
        val txtStartTime = requireView().findViewById<TextView>(R.id.txt_period_start_time)
        txtStartTime.text = timeFormat.safeFormat(startDate)

        val endDate = ticket.readEndPeriodTimestamp()
        val txtEndDate = requireView().findViewById<TextView>(R.id.txt_period_end_date)
        txtEndDate.text = dateFormat.safeFormat(endDate)
        val txtEndTime = requireView().findViewById<TextView>(R.id.txt_period_end_time)
        txtEndTime.text = timeFormat.safeFormat(endDate)

        // Validation end
        val validationEndDate = ticket.readEndValidationTimestamp()
        val txtValidationEndDate =
            requireView().findViewById<TextView>(R.id.txt_validation_end_date)
        txtValidationEndDate.text = dateFormat.safeFormat(validationEndDate)
        val txtValidationEndTime =
            requireView().findViewById<TextView>(R.id.txt_validation_end_time)
        txtValidationEndTime.text = timeFormat.safeFormat(validationEndDate)

        // Avatar image
        addAction(TicketPresentationAction.LoadAvatar())
        // Background image
        addAction(TicketPresentationAction.LoadBackground(ticket.isExpired()))

        // Accessibility
        txtStartDate.contentDescription =
            (ticket as ETicket).announceDateWithTalkBackFormat(startDate)
        txtEndDate.contentDescription =
            (ticket).announceDateWithTalkBackFormat(endDate)

        // Lets TalkBack read the whole detail block as one sentence: product name, spoken start
        // date plus start time, and spoken end date plus end time.
        requireView().findViewById<ConstraintLayout>(R.id.container_ticket_detail).contentDescription =
            resources.getString(
                R.string.mts__voiceover_ticket_validity,
                productName.text.toString(),
                "${txtStartDate.contentDescription}, ${txtStartTime.text}",
                "${txtEndDate.contentDescription}, ${txtEndTime.text}"
            )

        // QR code
        txtTicketCode.contentDescription =
            txtTicketCode.text.toString().replace("-", " ").trim()
        // Validation period
        txtValidationEndDate.contentDescription =
            (ticket).announceDateWithTalkBackFormat(validationEndDate)

        // Uses the ticket code description set just above, where dashes become spaces so the code
        // is read in groups. For example, "AB-12-CD" is read as "AB 12 CD".
        requireView().findViewById<ConstraintLayout>(R.id.container_control).contentDescription =
            resources.getString(
                R.string.mts__voiceover_ticket_validation,
                "${txtValidationEndDate.contentDescription}, ${txtValidationEndTime.text}",
                "${txtTicketCode.contentDescription}"
            )
    }

    /**
     * Draws the common info, starts the rotating anti-fraud circles, and starts both timers only
     * if a validation start time exists.
     */
    private fun renderValidTicket(ticket: EValidation) {
        renderCommonInfos(ticket)

        // Anim
        setupAnimation(ticket.dailyColors)

        val bar = requireView().findViewById<ProgressBar>(R.id.progress_bar_hourglass)
        // Clearing the tint returns the bar to its default colour, in case an earlier expired
        // rendering tinted it.
        bar.progressTintList = null

        // Validation date
        val startValidationDateTime = ticket.readStartValidationTimestamp()
        // Each call starts new subscriptions, added to the two disposables.
        startValidationDateTime?.let {
            renderValidationIndicator(it)
            activateProgressBar()
        }
    }

    /**
     * Can be reached from render or from updateProgressBar when the ticket runs out while the
     * screen is showing.
     */
    private fun renderExpiredTicket(ticket: EValidation) {
        renderCommonInfos(ticket)

        // Expired ani
        val remain = ticket.validationRemainCount
        // Shows the static expired overlay when the period has expired or the remaining validation
        // count is zero. Otherwise it plays the expiry animation.
        if (ticket.isPeriodExpired() || (remain != null && remain.toInt() == 0)) {
            requireView().findViewById<ConstraintLayout>(R.id.container_expired).apply {
                visibility = View.VISIBLE

            }.also {
                // bringToFront draws the overlay above its siblings in the layout.
                requireView().findViewById<ConstraintLayout>(R.id.container_expired).bringToFront()
            }

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.container_anim_expired).apply {
                visibility = View.VISIBLE
            }.also {
                requireView().findViewById<LottieAnimationView>(R.id.anim_expired).playAnimation()
                requireView().findViewById<LottieAnimationView>(R.id.anim_expired).apply {

                    // With repeatCount 1 the animation repeats once after its first pass.
                    repeatCount = 1
                }.also {
                    // Tapping the animation sends the same action as the back button.
                    requireView().findViewById<LottieAnimationView>(R.id.anim_expired)
                        .setOnClickListener { addAction(TicketPresentationAction.PressProfileBackButton()) }
                }

                // After dispose, the composite disposes any later subscription as soon as it is
                // added. The elapsed-time label therefore stays off for the rest of this
                // fragment's life.
                indicatorDisposable.clear()
                indicatorDisposable.dispose()
                requireView().findViewById<TextView>(R.id.txt_validation_start_time_indicator)
                    .appliesGone()
            }
        }

        // antiFraud disappear
        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud).visibility = View.GONE

        // ticket detail background
        requireView().findViewById<ConstraintLayout>(R.id.container_ticket_detail).apply {
            // Replaces the detail background with the black rectangle shape.
            setBackgroundResource(R.drawable.mts__shape_rectangle_black);
        }


        // expired color

        context?.let { ctx ->
            val expiredColor = ctx.color(R.color.mts__colorExpiredTicket)

            // Sets every detail text and the origin-destination icon to the expired colour. This
            // is skipped when the fragment has no context.
            requireView().findViewById<TextView>(R.id.txt_product_name).apply {
                this.setTextColor(expiredColor)
                this
            }.also {
                // OD
                requireView().findViewById<TextView>(R.id.tv_od_start).apply {
                    this.setTextColor(expiredColor)
                    this
                }

                requireView().findViewById<TextView>(R.id.tv_od_end).apply {
                    this.setTextColor(expiredColor)
                    this
                }

                requireView().findViewById<TextView>(R.id.txt_period_label).apply {
                    this.setTextColor(expiredColor)
                    this
                }.also {

                    requireView().findViewById<TextView>(R.id.txt_period_start_date).apply {
                        this.setTextColor(expiredColor)
                        this
                    }
                    requireView().findViewById<TextView>(R.id.txt_period_start_time).setTextColor(
                        expiredColor
                    )
                    requireView().findViewById<TextView>(R.id.txt_period_end_date).setTextColor(
                        expiredColor
                    )
                    requireView().findViewById<TextView>(R.id.txt_period_end_time).setTextColor(
                        expiredColor
                    )

                    // Drawable OD
                    requireView().findViewById<ImageView>(R.id.iv_od).apply {
                        // The icon is tinted rather than given a text colour, so it matches the
                        // texts.
                        this.imageTintList = ColorStateList.valueOf(expiredColor)
                        this
                    }
                }
            }
        }

        // The hourglass is filled to 100 and tinted with the expired colour. Without a context the
        // tint becomes null, which is the default look.
        requireView().findViewById<ProgressBar>(R.id.progress_bar_hourglass).apply {
            progress = 100
            this
        }.also {
            it.progressTintList = context?.let { ctx ->
                ColorStateList.valueOf(
                    ctx.color(R.color.mts__colorExpiredProgressBar)
                )
            }
        }
    }

    /**
     * Ticks every second, starting at once. A start time in the future only logs a warning. Within
     * the threshold the label shows the elapsed m:ss; a start 90500 ms ago shows "1:30". Past the
     * threshold the label hides and the ticking stops.
     */
    private fun renderValidationIndicator(startValidationDateTime: Date) {

        val validationStartDateTimeMillis = startValidationDateTime.time

        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val currentTimeMillis = System.currentTimeMillis()
                if (validationStartDateTimeMillis > currentTimeMillis) {
                    Timber.w("Validation start time > current time!!")

                } else if (validationStartDateTimeMillis + VALIDATION_INDICATOR_THRESHOLD >
                    currentTimeMillis
                ) {

                    requireView().findViewById<TextView>(R.id.txt_validation_start_time_indicator)
                        .appliesVisible()

                    val durationMillis =
                        currentTimeMillis - validationStartDateTimeMillis
                    requireView().findViewById<TextView>(R.id.txt_validation_start_time_indicator).text =
                        durationMillis.toIndicationText()

                } else {
                    requireView().findViewById<TextView>(R.id.txt_validation_start_time_indicator)
                        .appliesGone()
                    // Clearing the composite disposes this very subscription, so no more ticks
                    // arrive.
                    indicatorDisposable.clear()
                }
            }, {
                Timber.e(it)
            })
            .addTo(indicatorDisposable)
    }

    /**
     * Uses the cached file when there is one and otherwise the URL, cropped into a circle.
     */
    private fun onAvatar(image: Image) {
        Glide.with(this)
            .load(image.cacheFilePath ?: image.url)
            .transition(DrawableTransitionOptions.with(DrawableAlwaysCrossFadeFactory()))
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.img_profile_picture))
    }

    // Elapsed time as m:ss
    private fun Long.toIndicationText() =
        "${this / 1000 / 60}:${"%02d".format(this / 1000 % 60)}"

    /**
     * Reads both dates from the shared view model rather than from the ticket passed to
     * renderValidTicket. It gives up when either date is missing or the end is before the start.
     */
    private fun activateProgressBar() {

        val startDateTime = reducerViewModel().eValidation.readStartValidationTimestamp()
        val endDateTime = reducerViewModel().eValidation.readEndValidationTimestamp()

        if (startDateTime == null || endDateTime == null || endDateTime.before(startDateTime)) {
            Timber.e(
                "cannot setup progressbar:/n" +
                        "[startDateTime = $startDateTime]/n" +
                        "[endDateTime = $endDateTime]"
            )
            return
        }

        // The first tick is immediate, so the bar is set up without waiting one second.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateProgressBar(startDateTime, endDateTime)
            }, {
                Timber.e(it)
            })
            .addTo(hourglassDisposable)
    }


    /**
     * On each tick an expired ticket switches the screen to the expired rendering, fills the bar
     * and stops ticking. Otherwise progress is the elapsed share of the validation window, clamped
     * to 5..100. Before the start it stays 0.
     */
    private fun updateProgressBar(startDateTime: Date, endDateTime: Date) {

        val currentTimeMillis = System.currentTimeMillis()
        if (reducerViewModel().eValidation.isExpired()) {
            renderExpiredTicket(reducerViewModel().eValidation)
            setProgressBar(100)
            hourglassDisposable.clear()

        } else {

            var progress = 0
            if (startDateTime.time < currentTimeMillis) {
                // For a 10:00 to 11:00 window, 10:30 gives 100*30/60 = 50. At 10:01 it gives 1,
                // which the clamp below raises to 5.
                progress = (100 * (currentTimeMillis - startDateTime.time) /
                        (endDateTime.time - startDateTime.time)).toInt()
                if (progress > 100) {
                    progress = 100
                } else if (progress < 5) {
                    progress = 5
                }
            }

            val bar = requireView().findViewById<ProgressBar>(R.id.progress_bar_hourglass)
            if (abs(progress - bar.progress) > -1) {
                // Animates from the bar's current value to the new one.
                setProgressBar(progress)
            } else {
                requireView().findViewById<ProgressBar>(R.id.progress_bar_hourglass).apply {
                    this.progress = progress
                    this
                }
            }

        }
    }

    /**
     * Animates the bar from its displayed value to the input over 500 ms.
     */
    private fun setProgressBar(input: Int) {
        val bar = requireView().findViewById<ProgressBar>(R.id.progress_bar_hourglass)
        val progressBarAnimation = ProgressBarAnimation(bar, bar.progress, input)
        progressBarAnimation.duration = 500

        requireView().findViewById<ProgressBar>(R.id.progress_bar_hourglass)
            .startAnimation(progressBarAnimation)
    }

    private fun adjustToolbarHeight() {
        val layoutParams =
            requireView().findViewById<FrameLayout>(R.id.space_status_bar_profile).layoutParams
        // The spacer takes the status bar's height, so the toolbar below it starts under the
        // status bar.
        val statusBarHeight = requireContext().getStatusBarHeight()
        layoutParams.height = statusBarHeight
    }


//  Animation

    private fun setupAnimation(colors: List<String>?) {
        // Puts the anti-fraud container back at its layout position, since dragging may have moved
        // it.
        val xTx = 0f
        val yTx = 0f

        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud).translationX = xTx
        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud).translationY = yTx

        // Adds a '#' when missing, so "00FF00" becomes "#00FF00". A null list turns the value into
        // "#null", which fails to parse, and an empty list throws on get. Any failure falls back
        // to red.
        val color1 = try {
            colors?.get(0).let { hex ->
                Color.parseColor(if (hex?.startsWith('#') == true) hex else ("#" + hex))
            }
        } catch (ex: Exception) {
            Color.RED
        }

        val color2 = try {
            colors?.get(1).let { hex ->
                Color.parseColor(if (hex?.startsWith('#') == true) hex else ("#" + hex))
            }
        } catch (ex: Exception) {
            Color.RED
        }

        // The two daily colours fill the two circles inside the rotating container.
        requireView().findViewById<CircleView>(R.id.img_color_1).circleColor = color1
        requireView().findViewById<CircleView>(R.id.img_color_2).circleColor = color2


        // Uses simple animation
        ObjectAnimator.ofFloat(
            requireView().findViewById<FrameLayout>(R.id.container_anti_fraud),
            View.ROTATION,
            requireView().findViewById<View>(R.id.container_anti_fraud).rotation,
            requireView().findViewById<View>(R.id.container_anti_fraud).rotation + 360f
        ).apply {
            // One full turn takes 5000 ms, repeats forever and turns at a steady speed. The touch
            // listener below changes this duration while the user holds the screen.
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            this
        }.also { objectAnimator ->
            objectAnimator.start()

            // Move listener
            requireView().findViewById<ConstraintLayout>(R.id.root_constraint_layout)
                .setOnTouchListener(AntiFraudTouchListener(objectAnimator))
        }
    }

    /**
     * Resolves a colour resource through ContextCompat for the given context.
     */
    private fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

    /**
     * Divides the dimension in pixels by 2 dp in pixels. At density 2, a 40dp dimension gives 80 /
     * 4 = 20.
     */
    private fun getDefaultAntiFraudCircleRadius(): Int {
        return resources.getDimension(R.dimen.mts__dimens_anti_fraud_circle).roundToInt() /
                dpToPixel(2)
    }

    private fun dpToPixel(dp: Int): Int {
        val resources: Resources = resources

        // Rounds dp times density; 2 dp at density 2.625 gives 5.25, which rounds to 5.
        return (dp * resources.displayMetrics.density).roundToInt()
    }

    private fun adjustImageProfileSize() {
        val relativeLayout =
            requireView().findViewById<ConstraintLayout>(R.id.root_constraint_layout)
        // The listener stays registered until onDestroyView removes it.
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener)
    }

    /**
     * Installed on the root layout. A press jumps the anti-fraud container to the finger and
     * speeds it up to one turn per second; moving drags it, and release re-centres it at the
     * normal speed.
     */
    inner class AntiFraudTouchListener(private val objectAnimator: ObjectAnimator) : View.OnTouchListener {
        private var dx = 0F
        private var dy = 0F
        /**
         * -1 means no pointer has been recorded yet.
         */
        private var activePointerId = -1

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {

                MotionEvent.ACTION_DOWN -> {
                    // -- touch down code
                    val container =
                        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud)
                    // The offset from the container's centre to the touch. For example, rawX 500,
                    // x 300 and width 200 give 500 - 300 - 100 = 100.
                    val sideFromYAxis =
                        event.rawX - container.x - container.width / 2


                    val sideFromXAxis =
                        event.rawY - container.y - container.height / 2

                    val container2 =
                        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud)
                    container2.translationX = sideFromYAxis
                    container2.translationY = sideFromXAxis
                    dx = event.rawX
                    dy = event.rawY

                    // Stop anim or accelerate
                    objectAnimator.pause()
                    // The new duration is set while the animator is paused, so after resume a full
                    // turn takes 1 s.
                    objectAnimator.duration = 1000
                    objectAnimator.resume()

                    // Records the first pointer so later moves from other fingers are ignored.
                    activePointerId = event.getPointerId(0);
                }

                MotionEvent.ACTION_MOVE -> {

                    // check if movement is performed with the pointer that was first pressed down
                    if (event.getPointerId(0) == activePointerId) {
                        val container =
                            requireView().findViewById<FrameLayout>(R.id.container_anti_fraud)

                        // Moves by the finger's change since the last event. If rawX goes from 500
                        // to 520, the translation grows by 20.
                        container.translationX = container.translationX - (dx - event.rawX)

                        val container2 =
                            requireView().findViewById<FrameLayout>(R.id.container_anti_fraud)
                        container2.translationY = container2.translationY - (dy - event.rawY)
                        dx = event.rawX
                        dy = event.rawY
                    }
                }

                // The container is re-centred, and the animator gets back its 5000 ms turn.
                MotionEvent.ACTION_UP -> {

                    objectAnimator.resume()

                    // center it to origin
                    val container =
                        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud)
                    container.translationY = 0f
                    val container2 =
                        requireView().findViewById<FrameLayout>(R.id.container_anti_fraud)
                    container2.translationX = 0f

                    objectAnimator.pause()
                    objectAnimator.duration = 5000
                    objectAnimator.resume()
                }
            }
            // Returning true consumes every event on the root, so the root keeps receiving the
            // move and up events of the gesture.
            return true
        }
    }
}
