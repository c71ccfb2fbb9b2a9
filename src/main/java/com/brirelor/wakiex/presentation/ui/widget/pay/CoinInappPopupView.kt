/*
 * Shows a purchase popup with a pager of paid features and a list of in-app products. It reports
 * pay taps, product picks and test-case changes through three nullable callbacks. The caller must
 * call init first, because featureData and paidFeatures are lateinit and paidFeature reads both.
 * init shows the loader and hides the pay button. setProducts then hides the loader and either
 * shows the error state with a restore label or builds the product rows. setProductChecked
 * activates the rows matching the chosen product and updates the pay label to match.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.SimpleInappPaidFeature
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.FullInappDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.InappError
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract.TestCase
import com.brirelor.wakiex.presentation.ui.adapter.pay.InappFeaturePagerAdapter
import com.brirelor.wakiex.presentation.ui.widget.gifts.InappProductView

import kotterknife.bindView

class CoinInappPopupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr), IInappPopupView {

    var onPayClick: (() -> Unit)? = null
    var onProductSelected: ((FullInappDetails) -> Unit)? = null
    var onTestCaseChanged: ((TestCase) -> Unit)? = null

    private val testFeaturesRadioGroup: RadioGroup by bindView(R.id.test_features)

    private val featurePager: ViewPager by bindView(R.id.feature_pager)

    private val pagerIndicatorView: ViewGroup by bindView(R.id.feature_pager_indicator)
    private val productContainerView: ViewGroup by bindView(R.id.product_container)

    private val errorView: View by bindView(R.id.inapp_error)
    private val skuLoaderView: View by bindView(R.id.sku_loader)
    private val payButton: View by bindView(R.id.pay_button)
    private val payTextView: TextView by bindView(R.id.pay_text)

    private lateinit var featureData: FeatureData
    private lateinit var paidFeatures: PaidFeatures

    /**
     * Picks the paid feature that matches the FeatureData subtype; reading it before init throws,
     * since both lateinit fields are still unset.
     */
    private val paidFeature: SimpleInappPaidFeature
        get() = when (featureData) {
            is FeatureData.Gifts -> paidFeatures.personalGifts
            is FeatureData.Rockets -> paidFeatures.rockets
            is FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOnetimeOffers
            is FeatureData.VisitorCoins -> paidFeatures.visitorsCoins
            is FeatureData.MiniGames -> paidFeatures.minigames
        }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor preview it returns before any bound views are touched or listeners
        // are set.
        if (isInEditMode) return

        // Nothing in this class makes the test radio group visible again.
        testFeaturesRadioGroup.visibility = View.GONE

        payButton.setOnClickListener {
            onPayClick?.invoke()
        }

        // Maps the checked radio id to a TestCase; any other id, including the -1 that RadioGroup
        // reports when its selection is cleared, throws IllegalArgumentException.
        testFeaturesRadioGroup.setOnCheckedChangeListener { radio, i ->
            val tc = when (i) {
                R.id.all_good -> TestCase.USUAL
                R.id.response_failed -> TestCase.RESPONSE_FAILED
                R.id.send_failed -> TestCase.REQUEST_FAILED
                else -> throw IllegalArgumentException()
            }
            onTestCaseChanged?.invoke(tc)
        }
    }

    /**
     * Indicator children are appended rather than replaced, and every call registers another page
     * listener, so repeated calls stack dots and listeners.
     */
    fun init(paidFeatures: PaidFeatures, featureData: FeatureData) {
        this.paidFeatures = paidFeatures
        this.featureData = featureData

        errorView.visibility = View.GONE
        skuLoaderView.visibility = View.VISIBLE
        payButton.visibility = View.GONE

        // Setup pager
        val pagerAdapter = InappFeaturePagerAdapter(paidFeatures, paidFeature.featureKeyListCopy, paidFeatures.getFeatureNameMap(), featureData, paidFeatures.visitorOpenCost)
        featurePager.adapter = pagerAdapter
        // Adds one indicator child per adapter page; with three pages there are three children,
        // and the first is activated just below.
        repeat(pagerAdapter.count) {
            val view = pagerIndicatorView.inflateChild<View>(R.layout.item_paid_feature_pager_indicator)
            pagerIndicatorView.addView(view)
        }
        changeIndicator(pagerIndicatorView, 0)

        featurePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                changeIndicator(pagerIndicatorView, position)
            }
        })
    }

    /**
     * On the error path the pay button stays visible with the restore label, and the products and
     * selectedProduct arguments are ignored.
     */
    override fun setProducts(products: List<FullInappDetails>, selectedProduct: FullInappDetails, showError: InappError?) {
        skuLoaderView.visibility = View.GONE
        payButton.visibility = View.VISIBLE
        if (showError != null) {
            errorView.visibility = View.VISIBLE
            payTextView.setText(R.string.restore_inapp_button)
            productContainerView.visibility = View.GONE
        } else {
            errorView.visibility = View.GONE
            productContainerView.visibility = View.VISIBLE
            setupProducts(products, selectedProduct)
        }
    }

    override fun initTestCase(testCase: TestCase) {
        testFeaturesRadioGroup.check(
            when (testCase) {
                TestCase.USUAL -> R.id.all_good
                TestCase.REQUEST_FAILED -> R.id.send_failed
                TestCase.RESPONSE_FAILED -> R.id.response_failed
            }
        )
    }

    private fun setupProducts(products: List<FullInappDetails>, selectedProduct: FullInappDetails) {
        productContainerView.removeAllViews()
        // The sorted copy only ranks the products; rows are still added in the original order,
        // each given its rank, so item counts [100, 10, 50] give ranks 2, 0, 1.
        val sortedProducts = products.sortedBy { it.inappProduct.itemCount }
        // max()!! throws on an empty product list; the highest price is handed to every row.
        val maxPrice = products.map { it.itemPriceMicros }.max()!!
        products.forEach {
            val productItem = productContainerView.inflateChild(R.layout.list_item_inapp_product) as InappProductView
            productItem.bind(it, maxPrice, sortedProducts.indexOf(it))
            // A tap activates this row first and only then notifies the listener with the row's
            // bound details.
            productItem.setOnClickListener {
                setProductChecked(productItem.fullInappDetails)
                onProductSelected?.invoke(productItem.fullInappDetails)
            }
            productContainerView.addView(productItem)
        }
        // The initial selection is applied after all rows exist, so a matching child can be found.
        setProductChecked(selectedProduct)
    }

    internal fun setProductChecked(details: FullInappDetails) {
        for (j in 0 until productContainerView.childCount) {
            // The cast holds because setupProducts clears the container and only adds
            // InappProductView rows.
            val child = productContainerView.getChildAt(j) as InappProductView
            child.isActivated = child.fullInappDetails == details
        }
        changeTextsBasedOnSelectedProduct(details)
    }

    private fun changeTextsBasedOnSelectedProduct(selectedProduct: FullInappDetails) {
        // Both the plural form and the shown number come from itemCount, so 50 items selects the
        // plural form for 50.
        payTextView.text = resources.getQuantityString(R.plurals.topup_balance_popup_button,
                selectedProduct.inappProduct.itemCount, selectedProduct.inappProduct.itemCount)
    }

    /**
     * Activates only the child at position and deactivates all the others.
     */
    private fun changeIndicator(container: ViewGroup, position: Int) {
        for (index in 0 until container.childCount) {
            val view = container.getChildAt(index)
            view.isActivated = index == position
        }
    }

}
