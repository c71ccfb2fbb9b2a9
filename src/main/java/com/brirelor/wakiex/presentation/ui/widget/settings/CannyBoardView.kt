/*
 * Shows a board page from webview.canny.io in a WebView, but only after two conditions are met:
 * the page has been selected and an SSO token has been set, in either order. Both pageSelected and
 * setSsoToken lead into loadBoardUrl, and the boardLoaded flag limits each view to one load.
 * cannyBoardToken must be assigned before that load runs. When the page asks for a file, the
 * request goes to pickImageClicked. The web view stays hidden until a page finishes loading.
 */
package com.brirelor.wakiex.presentation.ui.widget.settings

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.brirelor.android.R
import kotterknife.bindView

class CannyBoardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val webView: WebView by bindView(R.id.webView)
    private val loaderView: View by bindView(R.id.loader)

    private var ssoToken: String? = null
    /**
     * Set before loadUrl, so once the board has loaded, any later token is ignored.
     */
    private var boardLoaded = false

    lateinit var cannyBoardToken: String
    private var canLoadBoard = false

    /**
     * The Boolean it returns is handed back from onShowFileChooser; with no handler set, the
     * result is false.
     */
    var pickImageClicked: ((uploadMessage: ValueCallback<Array<Uri>>) -> Boolean)? = null

    /**
     * The board loads only once its page has been selected.
     */
    fun pageSelected() {
        canLoadBoard = true
        loadBoardUrl()
    }

    fun setSsoToken(ssoToken: String) {
        this.ssoToken = ssoToken
        loadBoardUrl()
    }

    private fun loadBoardUrl() {
        if (!canLoadBoard) return

        // A call after the first load returns here, so a new token does not reload the board; a
        // call before any token arrives just waits.
        val ssoToken = if (boardLoaded) {
            return
        } else {
            ssoToken ?: return
        }

        boardLoaded = true
        // Reading the lateinit property throws if it was never assigned.
        val cannyBoardToken = cannyBoardToken
        val url = Uri.Builder()
                .scheme("https")
                .authority("webview.canny.io")
                .appendQueryParameter("boardToken", cannyBoardToken)
                .appendQueryParameter("ssoToken", ssoToken)
                .build()
                .toString()
        webView.loadUrl(url)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                           fileChooserParams: FileChooserParams): Boolean =
                    pickImageClicked?.invoke(filePathCallback) ?: false
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The board is shown in place of the loader once its page is in.
                loaderView.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }

        // Stays hidden until onPageFinished swaps it in for the loader.
        webView.visibility = View.INVISIBLE
    }
}
