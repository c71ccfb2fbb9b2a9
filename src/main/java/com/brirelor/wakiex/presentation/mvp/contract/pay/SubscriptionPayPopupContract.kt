/*
 * Declares the view/presenter pair for a subscription purchase popup. FeatureData says which
 * feature led to the popup and whether a pre-popup and a purpose popup apply. The view's init
 * receives those as separate withPrePopup and withPurposePopup flags. FullSubscriptionDetails
 * joins a SubscriptionProduct with its base SkuDetails and an optional discount SkuDetails, and
 * derives a per-day price. The presenter answers the pre-popup, purpose popup, product list, pay,
 * transfer and error dialogs, and drives the view through loader, processing, error and toast
 * calls.
 */
package com.brirelor.wakiex.presentation.mvp.contract.pay

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.pay.PurposePopupOption
import com.brirelor.wakiex.domain.model.pay.SubscriptionProduct
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object SubscriptionPayPopupContract {

    enum class FilterType {

        FILTER_GENDER,
        FILTER_COUNTRY,
        FILTER_RATING,
        FILTER_RESTORE
    }

    /**
     * Each subclass fixes its PopupType in its super call, so the type follows from which subclass
     * is built.
     */
    sealed class FeatureData(
            val popupType: PopupType,
            val visitorsInfo: VisitorsInfo?
    ) {
        /**
         * Both default to false. Only NewbieOnboarding overrides hasPurposePopup.
         * NewbieOnboarding, CarouselSwipe, CarouselRevert and TalkRequest override hasPrePopup.
         */
        open val hasPurposePopup: Boolean = false
        open val hasPrePopup: Boolean = false

        class Visitors(info: VisitorsInfo?) : FeatureData(PopupType.VISITORS, info)
        /**
         * showBadgeSection is a var defaulting to true, so it can change after creation, unlike
         * every other FeatureData field.
         */
        class HrachikLetter(
                info: VisitorsInfo?,
                var showBadgeSection: Boolean = true
        ) : FeatureData(PopupType.FOUNDER_LETTER, info)
        class Poll(info: VisitorsInfo?) : FeatureData(PopupType.POLLS, info)
        class ProfileBackground(info: VisitorsInfo?) : FeatureData(PopupType.CUSTOM_BACKGROUND, info)
        class DeeplinkOffer(info: VisitorsInfo?) : FeatureData(PopupType.DEEPLINK_OFFERS, info)

        class NewbieOnboarding(
                info: VisitorsInfo?,
                val newbieOnboardingData: NewbieOnboardingData,
                val isShortOnboarding: Boolean
        ) : FeatureData(PopupType.NEWBIE_ONBOARDING, info) {
            /**
             * Both are read from constructor values when the object is built. A short onboarding
             * therefore never reports a pre-popup.
             */
            override val hasPurposePopup: Boolean = newbieOnboardingData.isPurposePopupAvailable
            override val hasPrePopup: Boolean = !isShortOnboarding
        }

        class CarouselSwipe(
                info: VisitorsInfo?,
                val user: User,
                val topicId: String
        ) : FeatureData(PopupType.CAROUSEL_SWIPE, info) {
            override val hasPrePopup: Boolean = true
        }

        class CarouselRevert(
                info: VisitorsInfo?,
                val user: User,
                val topicId: String
        ) : FeatureData(PopupType.CAROUSEL_REVERT, info) {
            override val hasPrePopup: Boolean = true
        }

        class TalkRequest(
                info: VisitorsInfo?,
                val user: User,
                val topicId: String
        ) : FeatureData(PopupType.TALK_REQUEST, info) {
            override val hasPrePopup: Boolean = true
        }

        /**
         * filterType is nullable, and FILTER_RESTORE is one of its allowed values.
         */
        class ExtendedFilter(
                info: VisitorsInfo?,
                val filterType: FilterType?
        ) : FeatureData(PopupType.EXTENDED_FEED_FILTER, info)

        class LimitedOffer(info: VisitorsInfo?) : FeatureData(PopupType.LIMITED_OFFER, info)
        class SpecialOffer(info: VisitorsInfo?) : FeatureData(PopupType.SPECIAL_OFFER, info)

        class ProfileDecor(
                info: VisitorsInfo?,
                val shapeId: String?,
                val badgeUrl: String?,
                val avatarUri: String?
        ) : FeatureData(PopupType.PROFILE_DECOR, info)
    }

    enum class SubError {
        PENDING_TRANSACTION,
        ALREADY_PURCHASED
    }

    class FullSubscriptionDetails(
            val subscriptionProduct: SubscriptionProduct,
            val baseProductSkuDetails: SkuDetails,
            val discountProductSkuDetails: SkuDetails?
    ) {

        /**
         * A lifetime product is tested first, so its daily price is 0 and its inDays never reaches
         * the division. Otherwise the price is split by integer division of the base price. For
         * example, 29990000 micros over 30 days gives 999666. The discount SKU is never used here.
         */
        val baseProductDailyPriceMicros: Long =
                if (subscriptionProduct.subscriptionPeriod.isLifetime) 0
                else baseProductSkuDetails.priceAmountMicros / subscriptionProduct.subscriptionPeriod.inDays
        /**
         * The discount SKU when present, otherwise the base one; this is the SKU to show or buy,
         * while the daily price above stays on the base.
         */
        val skuDetails = discountProductSkuDetails ?: baseProductSkuDetails
        /**
         * Decided only by the product's discountId, independently of whether
         * discountProductSkuDetails was supplied.
         */
        val isDiscountProduct = subscriptionProduct.discountId != null
    }

    interface ISubscriptionPayPopupView {

        /**
         * The view exposes its Activity, while payClicked on the presenter also takes one as an
         * argument.
         */
        val activity: Activity

        fun init(
                profile: Profile,
                paidFeatures: PaidFeatures,
                featureData: FeatureData,
                withPrePopup: Boolean,
                withPurposePopup: Boolean,
                action: SubscriptionAction
        )
        /**
         * current is a single FullSubscriptionDetails, and error is nullable.
         */
        fun setProducts(
                products: List<FullSubscriptionDetails>,
                current: FullSubscriptionDetails,
                discountAvailable: Boolean,
                error: SubError?
        )

        fun showPermBanBillingErrorToast()

        fun showPopup()
        fun showPrePopup()
        fun showPurposePopup()
        fun dismiss(animated: Boolean)

        fun showLoader()
        fun showProcessing()
        fun showError(message: String)

        /**
         * The Payment shown here has the same type that transferSubscription takes back on the
         * presenter.
         */
        fun showSubTransferDialog(subName: String, payment: Payment)
        fun showSubTransferSuccessToast()

        fun showSubscriptionActiveToast()

        fun showLimitIncreasedToast()

        fun showBillingUnavailableDialog()


        fun showResubscription()

        fun showProcessPaymentError()
    }

    interface ISubscriptionPayPopupPresenter : IMvpPresenter<ISubscriptionPayPopupView> {

        fun closeClicked()
        fun prePayClicked()
        fun purposePopupOptionSelected(option: PurposePopupOption)
        fun productSelected(details: FullSubscriptionDetails)
        fun payClicked(activity: Activity)


        fun skipClicked()

        fun transferSubscription(payment: Payment)
        fun transferSubCancelClicked()
        fun errorDialogClickedOk()

        fun billingUnavailableDialogOkClicked()

        fun payPopupShown()
    }
}
