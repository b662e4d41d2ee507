/*
 * Hosts the ticket presentation screen. onCreate gives the reducer view model an image repository
 * and an EValidation read from the intent's signed token, or from its JSON extra, and then shows
 * the profile fragment. States emitted by the view model come back through render, which triggers
 * back navigation, the swap to the QR fragment, or finishing on a token error. The EValidation is
 * saved to the instance state as JSON, and on restore both dependencies are injected again. While
 * the activity is resumed the window is marked secure and the blur overlay is hidden; onPause
 * reverses both.
 */
package fr.torrolix.mticketsdk.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.github.mmin18.widget.RealtimeBlurView
import com.google.gson.Gson
import fr.torrolix.mticketsdk.R
import fr.torrolix.mticketsdk.ui.redux.BaseReducerVM
import fr.torrolix.mticketsdk.ui.redux.BaseUiActivity
import fr.torrolix.mticketsdk.ui.ticketpresentation.TicketPresentationAction
import fr.torrolix.mticketsdk.ui.ticketpresentation.TicketPresentationReducerVM
import fr.torrolix.mticketsdk.ui.ticketpresentation.TicketPresentationState
import fr.torrolix.mticketsdk.ui.ticketpresentation.TicketProfileFragment
import fr.torrolix.mticketsdk.ui.ticketpresentation.TicketQRFragment
import fr.torrolix.ticket.signedticket.entities.EValidation
import fr.torrolix.ticket.signedticket.entities.EValidationBuilder
import fr.torrolix.ticket.signedticket.helper.JWTValidator
import fr.torrolix.ticket.signedticket.persistence.ImagePersistenceFactory
import fr.torrolix.ticket.signedticket.remote.ImageServiceFactory
import fr.torrolix.ticket.signedticket.repositories.ImageRepositoryFactory
import fr.torrolix.ticket.utils.logTag
import fr.torrolix.ticket.utils.toJson
import timber.log.Timber

open class BaseTicketPresentationActivity : BaseUiActivity<TicketPresentationAction, TicketPresentationState, TicketPresentationReducerVM>() {

    /**
     * ViewModelProvider returns the same instance for this activity on every call, so values
     * injected in one call remain visible in later calls.
     */
    override fun reducerViewModel(): TicketPresentationReducerVM {
        return ViewModelProvider(this, BaseReducerVM.Factory)[TicketPresentationReducerVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository is built from an image service and an image persistence that are both
        // created with this activity as their Context.
        reducerViewModel().inject(ImageRepositoryFactory.getImageRepository(ImageServiceFactory.getImageService(this), ImagePersistenceFactory.getImagePersistence(this)))
        // get token and eventual json from the incoming intent
        val token: String? = intent?.extras?.getString("token")
        val json: String? = intent?.extras?.getString("json")
        // if neither the token nor the json is filled, we can't do anything
        if (token.isNullOrEmpty() && json.isNullOrEmpty()) {
            finishWithCode(TicketPresentationActivity.ResultCode.ERROR_EMPTY_PARAMETER)
            return
        }
        // parse intent extras to EValidation (Ticket Signature entities)
        var eValidation: EValidation? = parseJwt(jwt = token)
        if (eValidation == null) {
            try {
                // Gson returns null for a null or empty string, and that null leads to the
                // invalid-parameter exit below.
                eValidation = Gson().fromJson(json, EValidation::class.java)
            } catch (e: Exception) {
                Timber.v(e)
            }
        }
        // if not able to extract extras to eValidation, we can't do anything either
        if (eValidation == null) {
            finishWithCode(TicketPresentationActivity.ResultCode.ERROR_INVALID_PARAMETER)
            return
        }
        reducerViewModel().inject(eValidation)
        // The theme is set before setContentView so that the inflated layout resolves its
        // attributes from it.
        setTheme(R.style.MTS__Theme_MTicketSDK)
        setContentView(R.layout.mts__activity_ticket_presentation)
        // add the profile fragment if first creation
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.mts__fade_in,
                    R.anim.mts__fade_out
                )
                .add(
                    R.id.mts__fragment_container,
                    TicketProfileFragment.instance,
                    "TicketProfileFragment"
                )
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This key must match the one read in onRestoreInstanceState, or the restore finds
        // nothing.
        outState.putString("a definir", reducerViewModel().eValidation.toJson())
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // If parsing fails, the lambda returns the result of logTag instead of an EValidation. The
        // as? cast then turns that result, or a missing key, into null, and the activity finishes.
        val eValidation = savedInstanceState.getString("a definir")?.let {
            try {
                Gson().fromJson(it, EValidation::class.java)
            } catch (error: Exception) {
                error.logTag("TorrolixPass")
            }
        } as? EValidation

        if (eValidation == null) {
            Timber.e("unable to restore state")
            finish()
        } else {
            // Repeats the two injections from onCreate so the view model holds the repository and
            // the restored ticket before super restores the views.
            reducerViewModel().inject(
                ImageRepositoryFactory.getImageRepository(ImageServiceFactory.getImageService(this), ImagePersistenceFactory.getImagePersistence(this))
            )
            reducerViewModel().inject(eValidation)
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    private fun finishWithCode(resultCode: TicketPresentationActivity.ResultCode) {
        // Only a result code is set, with no data intent, so callers can tell outcomes apart by
        // code alone.
        setResult(resultCode.code)
        finish()
    }

    override fun onBackPressed() {
        // An empty back stack means no QR replacement is waiting to be undone, so back finishes
        // with RESULT_OK. Otherwise popping reverses the replace, and the profile fragment comes
        // back.
        if (supportFragmentManager.backStackEntryCount == 0) {
            setResult(TicketPresentationActivity.ResultCode.RESULT_OK.code)
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE blocks screenshots and non-secure displays while the ticket is in the
        // foreground.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        findViewById<RealtimeBlurView>(R.id.blur_background_container).visibility = View.INVISIBLE
    }

    override fun onPause() {
        // Undoes onResume: the secure flag is dropped and the blur overlay covers the content
        // while the activity is not in front.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        findViewById<RealtimeBlurView>(R.id.blur_background_container).visibility = View.VISIBLE
        super.onPause()
    }

    override fun render(state: TicketPresentationState) {
        // Both back-button states go through onBackPressed, so they follow its back-stack rule.
        // Any state not listed here is ignored by the activity.
        when (state) {
            is TicketPresentationState.OnProfileBackButtonPressed -> onBackPressed()
            is TicketPresentationState.OnQRBackButtonPressed -> onBackPressed()
            is TicketPresentationState.OnQRButtonPressed -> onQRButtonPressed()
            is TicketPresentationState.OnTokenError -> onTokenError(state.throwable)
            is TicketPresentationState.OnUnknownError -> Timber.e(state.throwable)
            else -> Unit
        }
    }

    /**
     * A null token gives null. Otherwise JWTValidator verifies the token using this Context, and
     * EValidationBuilder turns the verified payload into an EValidation.
     */
    private fun parseJwt(jwt: String?): EValidation? {
        return jwt?.let {
            JWTValidator(this).verify(it).let { parsedJwt ->
                EValidationBuilder.parseValidationJson(parsedJwt.payload)
            }
        }
    }

    /**
     * Finishes without calling setResult, unlike the parameter errors handled in onCreate.
     */
    private fun onTokenError(throwable: Throwable) {
        Timber.e(throwable)
        finish()
    }

    private fun onQRButtonPressed() {
        // nothing to do if the QR fragment is already displayed
        supportFragmentManager.findFragmentByTag("TicketQRFragment") ?: run {
            val ticketQRFragment = TicketQRFragment.getInstance()
            // replace the profile fragment if present, otherwise add the QR fragment
            if (supportFragmentManager.findFragmentByTag("TicketProfileFragment") != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_fade_enter,
                        R.anim.fragment_fade_exit
                    )
                    .replace(
                        R.id.mts__fragment_container,
                        ticketQRFragment,
                        "TicketQRFragment"
                    )
                    .addToBackStack(null)
                    .commit()
            } else {
                Timber.e("TicketProfileFragment not found!!")
                // This fallback adds the fragment without a back stack entry, so a later back
                // press finishes the activity.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_fade_enter,
                        R.anim.fragment_fade_exit
                    )
                    .add(
                        R.id.mts__fragment_container,
                        ticketQRFragment,
                        "TicketQRFragment"
                    )
                    .commit()
            }
        }
    }
}
