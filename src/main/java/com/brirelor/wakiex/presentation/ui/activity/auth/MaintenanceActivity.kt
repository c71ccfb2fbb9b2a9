/*
 * Shows a server status screen from the BackendStatus in the "ARG_STATUS" extra. That status seeds
 * the presenter through MaintenanceModule, and a later intent handed to onNewIntent passes its
 * status to the presenter. The presenter calls showData, which fills the texts and wires the retry
 * and support taps back to it. The content padding follows the window insets.
 */
package com.brirelor.wakiex.presentation.ui.activity.auth

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Html
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.BackendStatus
import com.brirelor.wakiex.presentation.dagger.module.auth.MaintenanceModule
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.auth.MaintenanceContract.IMaintenancePresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.MaintenanceContract.IMaintenanceView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.SpanUtils
import kotterknife.bindView

/**
 * Shows the BackendStatus passed in ARG_STATUS; a retry tap asks the presenter to reconnect.
 */
class MaintenanceActivity: BaseSplashActivity<IMaintenanceView, IMaintenancePresenter>(), IMaintenanceView {

    companion object {

        /**
         * Both initializePresenter and onNewIntent require this extra; if it is missing, the !!
         * throws.
         */
        const val statusExtraKey = "ARG_STATUS"
    }

    private val contentLayoutView: View by bindView(R.id.content)
    private val headerView: TextView by bindView(R.id.header)
    private val bodyView: TextView by bindView(R.id.body)
    private val footerView: TextView by bindView(R.id.footer)
    private val retryBtn: TextView by bindView(R.id.retry_btn)
    private val supportView: TextView by bindView(R.id.support)

    override fun provideView(): IMaintenanceView = this

    override val isShowConnectivityView = false

    override val layoutResId: Int = R.layout.activity_maintenance

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {

        super.onCreate(savedInstanceState, persistentState)

        // Only the single-argument onCreate also attaches the inset listener.
        toolbarWrapper?.background = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarWrapper?.background = null

        // Padding is recomputed on every inset change, and the insets are returned without being
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView) { _, insets ->
            onApplyInsets(insets)
            insets
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        presenter?.onNewStatusReceived(intent.getParcelableExtra<BackendStatus>(statusExtraKey)!!)
    }

    private fun onApplyInsets(insets: WindowInsetsCompat) {
        val systemInsets = insets
        val barInsets = systemInsets.getInsets(519)
        val imeInsets = systemInsets.getInsets(8)

        // Takes the larger bottom; e.g. a bar bottom of 48 and an IME bottom of 300 give 300.
        val bottomMargin = maxOf(barInsets.bottom, imeInsets.bottom)

        // Left and right padding keep their layout values; only top and bottom follow the insets.
        val paddingLeft = contentLayoutView.paddingLeft
        val paddingTop = barInsets.top
        val paddingRight = contentLayoutView.paddingRight
        val paddingBottom = bottomMargin
        contentLayoutView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun initializePresenter(): IMaintenancePresenter {
        val status = intent.getParcelableExtra<BackendStatus>(statusExtraKey)!!
        return MaintenanceModule(status).provideMaintenancePresenter()
    }

    override fun showData(status: BackendStatus) = bindStatus(status)

    override fun openSupportScreen() {
        SupportHelper.openTicketList(this)
    }

    fun bindStatus(status: BackendStatus) {
        // Header and body are parsed as HTML; the footer is set as plain text.
        headerView.text = Html.fromHtml(status.header)
        bodyView.text = Html.fromHtml(status.body)
        footerView.text = status.footer

        // Both "[[" and "]]" become the "\*" marker; e.g. "Contact [[us]]" becomes "Contact
        // \*us\*" before SpanUtils applies the UnderlineSpan using escapedStarPattern.
        val markupSupport = status.support.replace("[[", "\\*").replace("]]", "\\*")
        val starSpan = UnderlineSpan()
        supportView.text = SpanUtils.applyMarkupSpans(markupSupport, SpanUtils.escapedStarPattern, starSpan)

        // Each bind sets new listeners in place of the previous ones, so calling showData again
        // creates no duplicate handlers.
        retryBtn.setOnClickListener {
            presenter?.onRetryClick()
        }
        supportView.setOnClickListener {
            presenter?.onSupportClick()
        }
    }
}
