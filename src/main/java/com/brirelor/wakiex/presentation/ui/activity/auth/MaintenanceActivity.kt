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
import unnamed.ComponentDependencyProvider
import unnamed.Injector
import androidx.core.view.WindowInsetsCompat
import unnamed.MaintenancePresenter
import unnamed.PairProviderFactory
import unnamed.SpanUtils
import unnamed.ValueProvider
import unnamed.applyMarkupSpans
import dagger.internal.DoubleCheck
import unnamed.lazyView

/**
 * Shows the BackendStatus passed in ARG_STATUS. The presenter's statusFlag is on only between
 * onStart and onStop, or after a retry tap.
 */
class MaintenanceActivity: SplashBaseActivity() {

    companion object {

        const val statusExtraKey = "ARG_STATUS"
    }

    private val contentLayoutView: View by lazyView(R.id.content)
    private val headerView: TextView by lazyView(R.id.header)
    private val bodyView: TextView by lazyView(R.id.body)
    private val footerView: TextView by lazyView(R.id.footer)
    private val retryBtn: TextView by lazyView(R.id.retry_btn)
    private val supportView: TextView by lazyView(R.id.support)

    override fun getMvpView(): Any = this

    override fun isConnectivityEnabled() = false

    override fun getLayoutResId(): Int = R.layout.activity_maintenance

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {

        super.onCreate(savedInstanceState, persistentState)

        toolbarWrapper?.background = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val presenter = getPresenterDelegate().presenter as MaintenancePresenter?
        if (presenter != null) {
            // A new intent must carry ARG_STATUS too; the !! throws otherwise. The status replaces
            // the presenter's copy and is rebound.
            val status = intent.getParcelableExtra<BackendStatus>(statusExtraKey)!!
            presenter.status = status
            (presenter.view as MaintenanceActivity?)?.bindStatus(status)
            presenter.statusFlag.setEnabled(true)
        }
    }

    override fun onStart() {
        super.onStart()

        (getPresenterDelegate().presenter as MaintenancePresenter?)?.statusFlag?.setEnabled(true)
    }

    override fun onStop() {
        super.onStop()

        (getPresenterDelegate().presenter as MaintenancePresenter?)?.statusFlag?.setEnabled(false)
    }

    override fun onApplyInsets(insets: WindowInsetsCompat, consumedDpInsets: Float?) {

        super.onApplyInsets(insets, consumedDpInsets)

        val systemInsets = insets
        val barInsets = systemInsets.f(519)
        val imeInsets = systemInsets.getInsets(8)

        // Takes the larger bottom inset. For example, bar 48 and IME 0 gives 48, while bar 48 and
        // IME 300 gives 300.
        val bottomMargin = maxOf(barInsets.d, imeInsets.d)

        val paddingLeft = contentLayoutView.paddingLeft
        // The content padding and the connectivity view's margin both use the bar top inset, so
        // they line up.
        val paddingTop = barInsets.b
        val paddingRight = contentLayoutView.paddingRight
        val paddingBottom = bottomMargin
        contentLayoutView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val connectivityView = getConnectivityView()
        val lp = connectivityView.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = barInsets.b
        connectivityView.layoutParams = lp
    }

    override fun createPresenter(): MaintenancePresenter {
        // ARG_STATUS is required at creation; the !! throws without it.
        val status = intent.getParcelableExtra<BackendStatus>(statusExtraKey)!!
        val appComponent = Injector.getAppComponent(this)
        val statusProvider = ValueProvider(20, status)
        val componentProvider = ComponentDependencyProvider(appComponent, 21)
        return DoubleCheck.provider(PairProviderFactory(statusProvider, componentProvider, 14)).get() as MaintenancePresenter
    }

    fun bindStatus(status: BackendStatus) {
        headerView.text = Html.fromHtml(status.header)
        bodyView.text = Html.fromHtml(status.body)
        footerView.text = status.footer

        // [[ and ]] become escaped star markers so escapedStarPattern can match them and apply the
        // underline span. For example, "Write [[here]]" becomes "Write \*here\*".
        val markupSupport = status.support.replace("[[", "\\*").replace("]]", "\\*")
        val starSpan = UnderlineSpan()
        supportView.text = markupSupport.applyMarkupSpans(SpanUtils.escapedStarPattern, starSpan)

        // Retry only re-enables statusFlag and starts no request itself.
        retryBtn.setOnClickListener {
            (getPresenterDelegate().presenter as MaintenancePresenter?)?.statusFlag?.setEnabled(true)
        }
        supportView.setOnClickListener {
            (getPresenterDelegate().presenter as MaintenancePresenter?)?.onSupportClick()
        }
    }
}
