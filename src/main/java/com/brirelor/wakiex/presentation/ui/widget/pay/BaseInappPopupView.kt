/*
 * Base popup layout for an in-app purchase, whose subclasses lay out the product list. After
 * inflation it connects the pay button and a hidden test-case radio group to the callback
 * properties. init stores the paid features and feature type, shows a loader, and fills a
 * ViewPager with feature pages plus one indicator dot per page. setProducts later replaces the
 * loader with either an error message or the subclass product list. init must run before anything
 * reads the lateinit fields or paidFeature.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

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
import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract
import com.brirelor.wakiex.presentation.ui.adapter.pay.InappFeaturePagerAdapter
import kotterknife.bindView

abstract class BaseInappPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), IInappPopupView {

    /**
     * Hidden in onFinishInflate; its three button ids map to TestCase values in both the listener
     * and initTestCase.
     */
    private val testFeaturesRadioGroup by bindView<RadioGroup>(R.id.test_features)
    private val featurePager by bindView<ViewPager>(R.id.feature_pager)
    private val pagerIndicatorView by bindView<ViewGroup>(R.id.feature_pager_indicator)

    protected val productContainerView by bindView<ViewGroup>(R.id.product_container)
    private val errorView by bindView<TextView>(R.id.inapp_error)
    private val skuLoaderView by bindView<View>(R.id.sku_loader)
    protected val payButton by bindView<Button>(R.id.pay_button)

    /**
     * Assigned only in init, so reading paidFeature earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paidFeatures: PaidFeatures
    private lateinit var featureData: InappPayPopupContract.FeatureData

    var onProductSelected: ((InappPayPopupContract.FullInappDetails) -> Unit)? = null
    var onPayClick: (() -> Unit)? = null
    var onTestCaseChanged: ((InappPayPopupContract.TestCase) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In layout editor previews, listener wiring is skipped.
        if (isInEditMode) {
            return
        }

        testFeaturesRadioGroup.visibility = View.GONE
        payButton.setOnClickListener { onPayClick?.invoke() }
        // Any id other than the three buttons, including -1 from a cleared group, throws
        // IllegalArgumentException.
        testFeaturesRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val testCase = when (checkedId) {
                R.id.all_good -> InappPayPopupContract.TestCase.USUAL
                R.id.response_failed -> InappPayPopupContract.TestCase.RESPONSE_FAILED
                R.id.send_failed -> InappPayPopupContract.TestCase.REQUEST_FAILED
                else -> throw IllegalArgumentException()
            }
            onTestCaseChanged?.invoke(testCase)
        }
    }

    /**
     * Picks the SimpleInappPaidFeature for the FeatureData subtype. For example, Rockets gives
     * paidFeatures.rockets, whose featureKeyListCopy becomes the pager's page keys.
     */
    private val paidFeature: SimpleInappPaidFeature
        get() = when (featureData) {
            is InappPayPopupContract.FeatureData.Gifts -> paidFeatures.personalGifts
            is InappPayPopupContract.FeatureData.Rockets -> paidFeatures.rockets
            is InappPayPopupContract.FeatureData.VisitorCoins -> paidFeatures.visitorsCoins
            is InappPayPopupContract.FeatureData.DeeplinkOffer -> paidFeatures.deeplinkOnetimeOffers
            is InappPayPopupContract.FeatureData.MiniGames -> paidFeatures.minigames
        }

    fun init(paidFeatures: PaidFeatures, featureData: InappPayPopupContract.FeatureData) {

        this.paidFeatures = paidFeatures
        this.featureData = featureData

        // Loading state: the loader shows and the pay button and error stay hidden until
        // setProducts arrives.
        errorView.visibility = View.GONE
        skuLoaderView.visibility = View.VISIBLE
        payButton.visibility = View.GONE

        // pager
        val adapter = InappFeaturePagerAdapter(paidFeatures, paidFeature.featureKeyListCopy, paidFeatures.getFeatureNameMap(), featureData, paidFeatures.visitorOpenCost)
        featurePager.adapter = adapter

        // pager indicator
        val pagerCount = adapter.count
        // Adds one indicator child per page, so an adapter count of 3 gives 3 indicators.
        for (i in 0 until pagerCount) {
            val view = pagerIndicatorView.inflateChild<View>(R.layout.item_paid_feature_pager_indicator)
            pagerIndicatorView.addView(view)
        }
        // The pager starts on page 0, so the first indicator is activated up front.
        changeIndicator(pagerIndicatorView, 0)
        featurePager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                changeIndicator(pagerIndicatorView, position)
            }
        })
    }

    /**
     * Called only when setProducts has no error; subclasses fill productContainerView.
     */
    protected abstract fun setupProducts(products: List<InappPayPopupContract.FullInappDetails>, selectedProduct: InappPayPopupContract.FullInappDetails)

    override fun setProducts(products: List<InappPayPopupContract.FullInappDetails>, selectedProduct: InappPayPopupContract.FullInappDetails, error: InappPayPopupContract.InappError?) {
        skuLoaderView.visibility = View.GONE
        payButton.visibility = View.VISIBLE

        // With an error, the product container is hidden, setupProducts is skipped, and the
        // still-visible pay button is relabelled as restore.
        if (error != null) {
            errorView.visibility = View.VISIBLE

            // This `when` is exhaustive over InappError, so a new enum value needs its own string
            // here.
            val errorStringRes = when (error) {
                InappPayPopupContract.InappError.ALREADY_PURCHASED -> R.string.error_inapp_already_bought
                InappPayPopupContract.InappError.PENDING_TRANSACTION -> R.string.error_inapp_pending_transaction
            }
            errorView.text = resources.getString(errorStringRes)
            payButton.setText(R.string.restore_inapp_button)
            productContainerView.visibility = View.GONE
            return
        } else {
            errorView.visibility = View.GONE
            productContainerView.visibility = View.VISIBLE
            setupProducts(products, selectedProduct)
        }
    }

    /**
     * Inverse of the listener mapping. RadioGroup.check notifies the listener when the id differs
     * from the current one, so onTestCaseChanged can fire from here.
     */
    override fun initTestCase(testCase: InappPayPopupContract.TestCase) {
        val checkedViewId = when (testCase) {
            InappPayPopupContract.TestCase.USUAL -> R.id.all_good
            InappPayPopupContract.TestCase.REQUEST_FAILED -> R.id.send_failed
            InappPayPopupContract.TestCase.RESPONSE_FAILED -> R.id.response_failed
        }
        testFeaturesRadioGroup.check(checkedViewId)
    }

    /**
     * Only the child at position is activated. For example, position 2 among 4 children activates
     * index 2 and deactivates indices 0, 1 and 3.
     */
    private fun changeIndicator(indicatorContainer: ViewGroup, position: Int) {
        for (i in 0 until indicatorContainer.childCount) {
            val itemView = indicatorContainer.getChildAt(i)
            itemView.isActivated = i == position
        }
    }
}
