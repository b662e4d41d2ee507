/*
 * Shows the QR side of a ticket. Once the view exists, the fragment sizes the status bar spacing,
 * wires the back button and sends an action to the reducer view model, which is scoped to the
 * activity. When the view model answers with OnTicketQR, renderTicket fills in the dates, the
 * optional trip id and the screen reader text, then hands the tag data to renderQrCode. That
 * method verifies the data once, then re-signs its payload and encodes a new QR bitmap every
 * QR_INTERVAL seconds on an io thread. Each new bitmap is swapped in on the main thread through a
 * fade animation.
 */
package fr.torrolix.mticketsdk.ui.ticketpresentation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import fr.torrolix.mticketsdk.R
import fr.torrolix.mticketsdk.ui.redux.BaseReducerVM
import fr.torrolix.mticketsdk.ui.redux.BaseUiFragment
import fr.torrolix.mticketsdk.utils.encodeAsBitmap
import fr.torrolix.mticketsdk.utils.getStatusBarHeight
import fr.torrolix.ticket.signedticket.entities.ETicket
import fr.torrolix.ticket.signedticket.entities.EValidation
import fr.torrolix.ticket.signedticket.entities.announceDateWithTalkBackFormat
import fr.torrolix.ticket.signedticket.entities.getDateFormat
import fr.torrolix.ticket.signedticket.entities.getTimeFormat
import fr.torrolix.ticket.signedticket.entities.readEndPeriodTimestamp
import fr.torrolix.ticket.signedticket.entities.readEndValidationTimestamp
import fr.torrolix.ticket.signedticket.entities.readStartPeriodTimestamp
import fr.torrolix.ticket.signedticket.helper.JWTValidator
import fr.torrolix.ticket.utils.safeFormat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * The ticket data never comes from fragment arguments; it arrives only through render, as
 * TicketPresentationState from the shared view model.
 */
class TicketQRFragment : BaseUiFragment<TicketPresentationAction, TicketPresentationState, TicketPresentationReducerVM>() {

    companion object {
        /**
         * Seconds between two QR regenerations; the interval starts with delay 0, so the first
         * code is built as soon as rendering begins.
         */
        const val QR_INTERVAL = 15L
        const val TAG = "TicketQRFragment"

        fun getInstance(): TicketQRFragment {
            return TicketQRFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.mts__fragment_ticket_qr, container, false)

    /**
     * The toolbar and listener setup run before any action is sent, so the views exist when state
     * comes back; an uninitialized view model yields a token error action instead of ShowTicketQR.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustToolbarHeight()
        initListeners()

        if (reducerViewModel().isInitialized()) {
            addAction(TicketPresentationAction.ShowTicketQR())
        } else {
            addAction(TicketPresentationAction.EmitTokenError(Throwable("token is null")))
        }
    }

    /**
     * Only OnTicketQR changes the screen; every other state leaves the current views untouched.
     */
    override fun render(state: TicketPresentationState) {
        when (state) {
            is TicketPresentationState.OnTicketQR -> renderTicket(state.eValidation)
            else -> Unit
        }
    }

    private fun renderTicket(ticket: EValidation) {
        requireView().findViewById<TextView>(R.id.txt_ticket_code).text = ticket.ticketCode

        // The date and time formats and the period readers are called on ETicket, so the
        // validation is used through that type.
        val eTicket = ticket as ETicket

        val dateFormat = eTicket.getDateFormat()
        val timeFormat = eTicket.getTimeFormat()
        val periodStart = eTicket.readStartPeriodTimestamp()
        val periodEnd = eTicket.readEndPeriodTimestamp()
        // One date format and one time format serve the period start, period end and validation
        // end alike.
        requireView().findViewById<TextView>(R.id.txt_period_start_date).text = dateFormat.safeFormat(periodStart)
        requireView().findViewById<TextView>(R.id.txt_period_start_time).text = timeFormat.safeFormat(periodStart)
        requireView().findViewById<TextView>(R.id.txt_period_end_date).text = dateFormat.safeFormat(periodEnd)
        requireView().findViewById<TextView>(R.id.txt_period_end_time).text = timeFormat.safeFormat(periodEnd)

        val endValidation = ticket.readEndValidationTimestamp()
        requireView().findViewById<TextView>(R.id.txt_validation_end_date).text =
            dateFormat.safeFormat(endValidation)
        requireView().findViewById<TextView>(R.id.txt_validation_end_time).text =
            timeFormat.safeFormat(endValidation)

        // The vehicle label and container are made visible only when tripId is non-null; otherwise
        // they keep whatever visibility the layout gives them.
        ticket.tripId?.let {
            requireView().findViewById<TextView>(R.id.txt_vehicle_id).text = it
            requireView().findViewById<TextView>(R.id.txt_vehicle_label).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.container_vehicle).visibility = View.VISIBLE
        }

        // A null validationTagData still goes through renderQrCode, as an empty string, and meets
        // the same signature check.
        ticket.validationTagData?.let { renderQrCode(it) } ?: renderQrCode("")

        // Hyphens become spaces so the code is read out in groups; for example, "AB-12-CD" is
        // announced as "AB 12 CD".
        requireView().findViewById<TextView>(R.id.txt_ticket_code).contentDescription =
                requireView().findViewById<TextView>(R.id.txt_ticket_code).text.toString().replace("-", " ").trim()
        requireView().findViewById<TextView>(R.id.txt_validation_end_date).contentDescription =
                eTicket.announceDateWithTalkBackFormat(endValidation)
        requireView().findViewById<TextView>(R.id.txt_period_start_date).contentDescription =
                eTicket.announceDateWithTalkBackFormat(periodStart)
        requireView().findViewById<TextView>(R.id.txt_period_end_date).contentDescription =
                eTicket.announceDateWithTalkBackFormat(periodEnd)

        // This must run after the contentDescription assignments above, because it reads them
        // back. Each date description is paired with the time text shown beside it, giving the
        // four arguments of the voice-over string.
        requireView().findViewById<ConstraintLayout>(R.id.accessibility_qr_block).contentDescription =
            resources.getString(
                R.string.mts__voiceover_ticket_back,
                requireView().findViewById<TextView>(R.id.txt_ticket_code).contentDescription.toString(),
                "${requireView().findViewById<TextView>(R.id.txt_validation_end_date).contentDescription}, ${requireView().findViewById<TextView>(
                    R.id.txt_validation_end_time
                ).text}",
                "${requireView().findViewById<TextView>(R.id.txt_period_start_date).contentDescription}, ${requireView().findViewById<TextView>(
                    R.id.txt_period_start_time
                ).text}",
                "${requireView().findViewById<TextView>(R.id.txt_period_end_date).contentDescription}, ${requireView().findViewById<TextView>(
                    R.id.txt_period_end_time
                ).text}"
            )
    }

    private fun renderQrCode(validationTagData: String) {
        val context = requireContext()
        // A null payload means the data failed verification; the error is logged and no QR is
        // drawn or scheduled.
        val verifyHmacSha256 = JWTValidator(context).verifyHmacSha256(validationTagData)
        if (verifyHmacSha256.payload == null) {
            Timber.e("invalid validationTagData")
            return
        }

        // Re-signs the payload and regenerates the QR code every QR_INTERVAL seconds
        Observable.interval(0, QR_INTERVAL, TimeUnit.SECONDS).flatMap {
            // A fresh single-bitmap Observable is created for each tick and merged by flatMap. An
            // error from any tick reaches the subscriber's error handler and ends the whole
            // interval stream, so regeneration stops after one failure.
            Observable.create<Bitmap> { observableEmitter ->
                val jwt = JWTValidator(requireContext()).generateHmacSha256Signature(verifyHmacSha256.payload!!)
                val bitmap = encodeAsBitmap(jwt)
                try {
                    bitmap?.let {
                        observableEmitter.onNext(it)
                        observableEmitter.onComplete()
                    } ?: observableEmitter.onError(RuntimeException("Qr code decodeUrlSafe error"))
                } catch (e: Exception) {
                    observableEmitter.onError(e)
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it?.let {
                        // The very first bitmap is set directly because the ImageView has no
                        // drawable yet; later ones go through the fade. For example, the tick at 0
                        // s is set at once, and the tick at 15 s is swapped in when the animation
                        // repeats.
                        if (requireView().findViewById<ImageView>(R.id.qr_code).drawable == null) {
                            requireView().findViewById<ImageView>(R.id.qr_code).setImageBitmap(it)
                        } else {
                            val listener = QRAnimationListener(it)
                            val animation: Animation =
                                AnimationUtils.loadAnimation(context, R.anim.mts__fade_in_out)
                            animation.setAnimationListener(listener)
                            requireView().findViewById<ImageView>(R.id.qr_code).animation = animation
                            requireView().findViewById<ImageView>(R.id.qr_code).startAnimation(animation)
                        }
                    }
                }, {
                    Timber.e(it)
                }).addTo(disposables)
    }

    private fun initListeners() {
        // The back press is only dispatched as an action; navigation is left to whoever handles
        // that state.
        requireView().findViewById<ImageButton>(R.id.btn_back).setOnClickListener { addAction(TicketPresentationAction.PressProfileBackButton()) }
    }

    override fun reducerViewModel(): TicketPresentationReducerVM {
        // Scoping to requireActivity makes every call return the same instance that other
        // fragments of the activity share.
        return ViewModelProvider(requireActivity(), BaseReducerVM.Factory)[TicketPresentationReducerVM::class.java]
    }

    /**
     * The class is inner so that it can reach requireView; it holds the bitmap for a single
     * refresh.
     */
    inner class QRAnimationListener(private val bitmap: Bitmap) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {}

        // Swaps in the new QR code when the fade animation repeats
        override fun onAnimationRepeat(animation: Animation?) {
            requireView().findViewById<ImageView>(R.id.qr_code)?.setImageBitmap(bitmap)
        }
    }

    /**
     * The status bar height is applied in three ways: as the spacer's height, as the toolbar's top
     * margin (only when its params are MarginLayoutParams), and as the body's top padding, with
     * the other paddings kept.
     */
    private fun adjustToolbarHeight() {
        val statusBarHeight = requireContext().getStatusBarHeight()
        requireView().findViewById<FrameLayout>(R.id.space_status_bar_qr).layoutParams.height = statusBarHeight
        (requireView().findViewById<ConstraintLayout>(R.id.toolbar_qr).layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = statusBarHeight
        }
        requireView().findViewById<ConstraintLayout>(R.id.scrollView_body).setPadding(
            requireView().findViewById<ConstraintLayout>(R.id.scrollView_body).paddingLeft,
            statusBarHeight,
            requireView().findViewById<ConstraintLayout>(R.id.scrollView_body).paddingRight,
            requireView().findViewById<ConstraintLayout>(R.id.scrollView_body).paddingBottom
        )
    }
}
