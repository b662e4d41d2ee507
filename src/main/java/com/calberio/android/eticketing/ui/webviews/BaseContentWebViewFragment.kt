/*
 * Shows a URL passed in the fragment arguments inside a WebView, with an optional toolbar title
 * string resource. onCreateView inflates the binding and prepares the WebView: it clears the
 * cache, history and form data, turns on JavaScript and DOM storage, and bypasses the cache. It
 * also attaches the two clients. onViewCreated then loads the URL. The progress bar is made
 * visible by the WebViewClient when a page starts and hidden by the WebChromeClient at 100%. Both
 * clients touch the shared binding, so they depend on onCreateView having set it first.
 */
package com.calberio.android.eticketing.ui.webviews

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.calberio.android.eticketing.databinding.EticketingWebviewFragmentBinding
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.loadUrlString
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions

open class BaseContentWebViewFragment : NavigationFragment() {

    private lateinit var binding: EticketingWebviewFragmentBinding

    companion object {
        const val INTENT_URL = "INTENT_HTML"
        const val INTENT_TITLE = "INTENT_TITLE"
    }

    /**
     * Read lazily once; null when there are no arguments or the key is absent.
     */
    private val urlToLoad: String? by lazy { arguments?.getString(INTENT_URL) }

    /**
     * An [INTENT_TITLE] of -1 means no title resource is set
     **/
    private val titleResources: Int? by lazy {
        arguments?.getInt(INTENT_TITLE, -1)?.takeIf { it != -1 }
    }

    override fun hasToolbar(): ToolbarOptions {
        // The plain let always runs, so with no title resource ToolbarOptions receives a null
        // title.
        return titleResources?.let { getString(it) }.let {
            ToolbarOptions(title = it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EticketingWebviewFragmentBinding.inflate(inflater, container, false)
        binding.webView.setUp()
        // Download links are not passed to another app; their URL is loaded into this same
        // WebView.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            binding.webView.loadUrlString(url)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty URL loads nothing and is only reported through Timber.wtf.
        urlToLoad?.takeIf { it.isNotEmpty() }?.also {
            binding.webView.loadUrlString(it)
        } ?: Timber.wtf("URL to load is null or empty")
    }

    private fun WebView.setUp() {
        // Clear cache
        clearCache(true)
        clearHistory()
        clearFormData()
        clearMatches()
        // Enable JavaScript
        settings?.javaScriptEnabled = true
        // Enabling local storage
        settings?.domStorageEnabled = true
        // Never use the cache
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE

        // These client properties are set up when the fragment is constructed, so they already
        // exist when setUp runs from onCreateView.
        webViewClient = mWebViewClient
        webChromeClient = mWebChromeClient
    }

    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            binding.webviewProgress.visibility = View.VISIBLE // Showing the progress bar on loading
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            binding.webviewProgress.progress = newProgress
            if (newProgress == 100) {
                binding.webviewProgress.visibility = View.GONE // Hiding the progress bar when finished loading
            }
        }
    }
}
