/*
 * Abstract view for an in-app purchase popup. It shows one paid feature as pages with one
 * indicator per page, then switches from a loading state to either a product list or an error
 * message. showFeatures must run first, because it stores paidFeatures and featureData, which
 * getPaidFeature reads. showProductsOrError then hides the loader and hands products to the
 * subclass's bindProducts. Pay clicks and test-case choices leave through onPayClick and
 * onTestCaseChanged, which are wired in onFinishInflate.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.SimpleInappPaidFeature
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.InappError
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.TestCase
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.adapter.pay.InappFeaturePagerAdapter

abstract class PaidFeaturesView : RelativeLayout {

    /**
     * bindView resolves each view by id on first access, so these properties are only usable once
     * the layout holding these ids is inflated into this view.
     */
    private val testFeaturesRadioGroup: RadioGroup by bindView(R.id.test_features)
    private val featurePager: ViewPager by bindView(R.id.feature_pager)
    private val pagerIndicatorView: ViewGroup by bindView(R.id.feature_pager_indicator)
    val productContainerView: ViewGroup by bindView(R.id.product_container)
    private val errorView: TextView by bindView(R.id.inapp_error)
    private val skuLoaderView: View by bindView(R.id.sku_loader)
    val payButton: Button by bindView(R.id.pay_button)

    /**
     * Both are set only in showFeatures. Reading them earlier throws, because they are lateinit.
     */
    private lateinit var paidFeatures: PaidFeatures
    private lateinit var featureData: FeatureData

    /**
     * These are nullable, and the safe-call invocations below turn a null callback into a no-op.
     */
    open var onPayClick: (() -> Unit)? = null
    open var onProductSelected: ((FullInappDetails) -> Unit)? = null
    open var onTestCaseChanged: ((TestCase?) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * This when has no else, so FeatureData must be a sealed type with these subtypes,
     * and adding a subtype requires a branch here.
     */
    private fun getPaidFeature(): SimpleInappPaidFeature = when (featureData) {
        is FeatureData.Gifts -> paidFeatures.personalGifts
        is FeatureData.Rockets -> paidFeatures.rockets
        is FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOnetimeOffers
        is FeatureData.VisitorCoins -> paidFeatures.visitorsCoins
        is FeatureData.MiniGames -> paidFeatures.minigames
    }

    fun showFeatures(paidFeatures: PaidFeatures, featureType: FeatureData,
                     testFeaturesEnabled: Boolean) {
        // Puts the view back into its loading state. The loader shows and the pay button hides
        // until showProductsOrError runs.
        this.paidFeatures = paidFeatures
        this.featureData = featureType
        testFeaturesRadioGroup.visibility = if (testFeaturesEnabled) View.VISIBLE else View.GONE
        errorView.visibility = View.GONE
        skuLoaderView.visibility = View.VISIBLE
        payButton.visibility = View.GONE

        // The adapter gets a copy of the chosen feature's key list, the feature name map and the
        // visitor open cost. Its page count decides how many indicator dots are created below.
        val featurePagerAdapter = InappFeaturePagerAdapter(
                paidFeatures,
                getPaidFeature().featureKeyListCopy,
                paidFeatures.getFeatureNameMap(),
                featureType,
                paidFeatures.visitorOpenCost
        )

        featurePager.adapter = featurePagerAdapter
        // Listeners and dots left by an earlier showFeatures call are removed first, so that
        // repeated calls neither stack listeners nor duplicate indicators.
        featurePager.clearOnPageChangeListeners()
        pagerIndicatorView.removeAllViews()
        for ( i in 0 until featurePagerAdapter.count ) {
            pagerIndicatorView.addView(pagerIndicatorView.inflateChild<View>(R.layout.item_paid_feature_pager_indicator))
        }

        // The first page starts out selected
        val indicators = pagerIndicatorView
        for ( i in 0 until indicators.childCount ) {
            indicators.getChildAt(i).isActivated = i == 0
        }
        featurePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Activates only the indicator whose index equals the selected page. This relies on
            // the one-dot-per-page loop above.
            override fun onPageSelected(position: Int) {
                val indicators = pagerIndicatorView
                for ( i in 0 until indicators.childCount ) {
                    indicators.getChildAt(i).isActivated = i == position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * When the selection changes, checking the button fires the listener set in onFinishInflate,
     * which reports the case back through onTestCaseChanged.
     */
    fun showTestCase(testCase: TestCase) {
        testFeaturesRadioGroup.check(when (testCase) {
            TestCase.USUAL -> R.id.all_good
            TestCase.REQUEST_FAILED -> R.id.send_failed
            TestCase.RESPONSE_FAILED -> R.id.response_failed
        })
    }

    /**
     * Always ends the loading state and shows the pay button. With an error, the products are
     * hidden and the button shows the restore text. Without one, the container is shown before the
     * subclass binds into it.
     */
    fun showProductsOrError(paidProducts: List<FullInappDetails>, selectedProductId: FullInappDetails, purchaseFailed: InappError?) {
        skuLoaderView.visibility = View.GONE
        payButton.visibility = View.VISIBLE
        if (purchaseFailed != null) {
            errorView.visibility = View.VISIBLE
            // This when has no else, so a new InappError value needs its own message here.
            errorView.text = resources.getString(when (purchaseFailed) {
                InappError.PENDING_TRANSACTION -> R.string.error_inapp_pending_transaction
                InappError.ALREADY_PURCHASED -> R.string.error_inapp_already_bought
            })
            payButton.setText(R.string.restore_inapp_button)
            productContainerView.visibility = View.GONE
        } else {
            errorView.visibility = View.GONE
            productContainerView.visibility = View.VISIBLE
            bindProducts(paidProducts, selectedProductId)
        }
    }

    /**
     * Subclasses fill productContainerView here. It is called only from showProductsOrError when
     * there is no error.
     */
    abstract fun bindProducts(paidProducts: List<FullInappDetails>, selectedProductId: FullInappDetails)

    /**
     * Subclasses cannot override this. In the layout editor it returns before any listener is
     * attached.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        testFeaturesRadioGroup.visibility = View.GONE
        payButton.setOnClickListener { onPayClick?.invoke() }
        // Unknown ids, including -1 when the group is cleared, return without calling
        // onTestCaseChanged.
        testFeaturesRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val testCase: TestCase =
                    when (checkedId) {
                        R.id.all_good -> TestCase.USUAL
                        R.id.send_failed -> TestCase.REQUEST_FAILED
                        R.id.response_failed -> TestCase.RESPONSE_FAILED
                        else -> return@setOnCheckedChangeListener
                    }
            onTestCaseChanged?.invoke(testCase)
        }
    }

}
