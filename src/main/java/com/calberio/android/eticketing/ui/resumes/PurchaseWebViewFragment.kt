/*
 * Shows a payment page in a WebView and turns its navigations into purchase outcomes. onCreate
 * reads the PaymentForm from the arguments, onCreateView sets up the WebView, and onViewCreated
 * loads either inline HTML or a form URL, depending on the mode. Every URL the page opens or posts
 * to goes through handleUrlLoading. That method matches the URL against the form's success, cancel
 * and rejected prefixes to open the confirmation screen or leave the flow. Back presses pass
 * through a two-press guard kept in askToQuit.
 */
package com.calberio.android.eticketing.ui.resumes

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.data.PaymentResponseType
import com.calberio.android.eticketing.data.PaymentState
import com.calberio.android.eticketing.data.payment.toResultState
import com.calberio.android.eticketing.databinding.EticketingWebviewFragmentBinding
import com.calberio.android.eticketing.ui.payments.PaymentConfirmationFragment
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.delay

class PurchaseWebViewFragment : NavigationFragment() {

    /**
     * Set in onCreateView; the progress callback and onViewCreated both need it to be inflated
     * already.
     */
    private lateinit var binding: EticketingWebviewFragmentBinding
    /**
     * handleUrlLoading reads successUrl, cancelUrl and rejectedUrl with !! in that order, so a URL
     * that reaches a later check needs the earlier ones to be non-null.
     */
    private lateinit var params: PaymentForm
    private var askToQuit = false

    private val webClient =
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                return url?.let {
                    handleUrlLoading(url)
                } ?: false
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                val url = request?.url?.toString()
                // Android does not pass POST navigations to shouldOverrideUrlLoading, so they are
                // routed here. The call waits until the fragment is resumed, its boolean result is
                // dropped, and the request still goes on through the default handler.
                if (url != null && request.method == "POST") {
                    lifecycleScope.launchWhenResumed {
                        handleUrlLoading(url)
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }
        }

    companion object {
        const val PURCHASE_PARAMS = "PURCHASE_PARAMS"

        fun newInstance(form: PaymentForm): PurchaseWebViewFragment {
            return PurchaseWebViewFragment().apply {
                arguments = bundleOf(
                    PURCHASE_PARAMS to form
                )
            }
        }
    }

    /**
     * The toolbar arrow and the system back button share goBackToProducts, so both go through the
     * same two-press guard.
     */
    override fun hasToolbar() = ToolbarOptions.Builder().apply {
        setTitle(getString(R.string.mTicket_payment_screen_title))
        setNavigationClickListener {
            goBackToProducts()
        }
    }.build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or is not a PaymentForm, the fragment pops itself and returns
        // before params is set.
        params = arguments?.get(PURCHASE_PARAMS) as? PaymentForm ?: run {
            findNavController().popBack()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EticketingWebviewFragmentBinding.inflate(inflater, container, false)
        binding.webView.apply(::setUp)
        binding.rootScrollView.setBottomScrollingInsets()
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        goBackToProducts()
        return false
    }

    // A second back press within 3 seconds leaves the purchase flow
    private fun goBackToProducts() {
        // For example, a press at 0 s shows the toast, a press at 2 s returns to the root, and a
        // press at 4 s shows the toast again because the flag was reset at 3 s. launchWhenResumed
        // pauses that delay while the fragment is not resumed.
        if (!askToQuit) {
            askToQuit = true
            context?.let {
                Toast.makeText(it, getString(R.string.mTicket_press_again), Toast.LENGTH_SHORT)
                    .show()
            }
            lifecycleScope.launchWhenResumed {
                delay(3000)
                askToQuit = false
            }
        } else {
            findNavController().popBackToRootFragment()
        }
    }

    /**
     * The bar is hidden only when progress reaches exactly 100, and no code here makes it visible
     * again.
     */
    private val mWebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.webviewProgress.progress = newProgress

            if (newProgress == 100) {
                binding.webviewProgress.visibility = View.GONE
            }
        }
    }

    /**
     * Returns false only for URLs that begin with "http", which includes https, so the WebView
     * loads them itself. The outcome prefixes are tested first, so an outcome URL that starts with
     * http is still caught.
     */
    private fun handleUrlLoading(url: String): Boolean {
        when {
            // Only the beginning of the url is matched, not the full url
            url.startsWith(params.successUrl!!) -> {
                confirmPayment(PaymentState.PAYMENT_SUCCESS)
            }

            url.startsWith(params.cancelUrl!!) -> {
                context?.let {
                    findNavController().popBackToRootFragment()
                }
            }

            url.startsWith(params.rejectedUrl!!) -> {
                confirmPayment(PaymentState.PAYMENT_FAILURE)
            }
            url.startsWith("http") -> {
                return false
            }
            else -> {
                // Other schemes go to an external app through ACTION_VIEW when some activity
                // resolves them. If none does, or the activity is null, the payment counts as
                // failed.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val activities = activity?.packageManager?.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                val isIntentSafe = activities.isNullOrEmpty().not()

                if (isIntentSafe) {
                    startActivity(intent)
                } else {
                    confirmPayment(PaymentState.PAYMENT_FAILURE)
                }
            }
        }

        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUp(webView: WebView) {
        webView.apply {
            // Clears the cache, history, form data and find-in-page matches, and turns caching
            // off, so each payment session starts with none of the previous one's state.
            clearCache(true)
            clearHistory()
            clearFormData()
            clearMatches()
            settings?.apply {
                javaScriptEnabled = true
            }
            settings?.domStorageEnabled = true
            settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webViewClient = webClient
            webChromeClient = mWebChromeClient
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HTML mode throws if htmlContent is null. URL mode with no formUrl returns and leaves the
        // WebView blank. Any other mode shows a server-error toast and pops back.
        when (params.mode) {
            PaymentResponseType.HTML -> {
                binding.webView.loadData(checkNotNull(params.htmlContent), "text/html", "UTF-8")
            }

            PaymentResponseType.URL -> {
                binding.webView.loadUrl(params.formUrl ?: return)
            }

            else -> {
                context?.let {
                    Toast.makeText(it, R.string.mticket_server_error, Toast.LENGTH_SHORT).show()
                }

                findNavController().popBack()
            }
        }
    }

    /**
     * Replaces this screen with PaymentConfirmationFragment, passing the state mapped by
     * toResultState; nothing happens when there is no context.
     */
    private fun confirmPayment(state: PaymentState) {
        context?.let {
            findNavController().replace(
                PaymentConfirmationFragment(),
                bundleOf("INTENT_PAYMENT_STATE" to state.toResultState())
            )
        }
    }

    /**
     * Adjust-resize shrinks the window when the keyboard opens, so fields in the page stay
     * reachable.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.run {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
