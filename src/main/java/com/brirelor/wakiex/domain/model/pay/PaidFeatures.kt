/*
 * Holds the paid-feature configuration that Gson reads from JSON, including per-feature settings,
 * the coin balance, offer and media URLs, and the active subscription. Some properties are bound
 * to snake_case JSON keys through @SerializedName. The methods derive views from this state: the
 * first rocket, a map keyed by FeatureName, and the HTML-popup and premium flags.
 */
package com.brirelor.wakiex.domain.model.pay

import java.util.LinkedHashMap
import java.util.Locale

import com.google.gson.annotations.SerializedName

data class PaidFeatures
(
    @SerializedName("features_list")
    private val featureStringNameMap: Map<String, String>,
    @SerializedName("lifetime_subscriptions")
    val lifetimeSubscriptionProductIds: List<String>,
    val carouselRevert: SimpleSubPaidFeature,
    val carouselSwipe: ConsumableSubPaidFeature,
    val talkRequest: ConsumableSubPaidFeature,
    val extendedFeedFilter: SimpleSubPaidFeature,
    val visitors: SimpleSubPaidFeature,
    val founderLetter: SimpleSubPaidFeature,
    val customBackground: SimpleSubPaidFeature,
    val polls: SimpleSubPaidFeature,
    val newbieOnboarding: SimpleSubPaidFeature,
    val limitedOffer: SimpleSubPaidFeature,
    val deeplinkOffers: SimpleSubPaidFeature,
    val profileDecor: SimpleSubPaidFeature,
    val specialOffer: SimpleSubPaidFeature,
    val giftRequest: SimpleInappPaidFeature,
    val limitedTalkRequests: SimpleInappPaidFeature,
    val personalGifts: SimpleInappPaidFeature,
    val rockets: SimpleInappPaidFeature,
    val visitorsCoins: SimpleInappPaidFeature,
    val minigames: SimpleInappPaidFeature,
    val deeplinkOnetimeOffers: SimpleInappPaidFeature,
    val aiBotTalk: ConsumableInappPaidFeature,
    val aiBotChat: SimpleSubPaidFeature,
    val aiBotPhoto: SimpleSubPaidFeature,
    val termsUrl: String,

    @SerializedName("coins_balance")
    val coinBalance: Int,
    @SerializedName("pos_design_url")
    val template: String?,
    val visitorOpenCost: Int,
    private val availableRockets: List<Rocket>,
    val activeSub: ActiveSub?,
    @SerializedName("profile_avatars")
    val avatarUrls: List<String>,
    @SerializedName("gifts_urls")
    val giftUrls: List<String>,

    val isAccurate: Boolean?
) {
    // Throws NoSuchElementException when availableRockets is empty, so the payload must hold at
    // least one rocket.
    fun getFirstRocket(): Rocket = availableRockets.first()

    // Builds a map keyed by FeatureName from the raw string-keyed map, keeping the source map's
    // iteration order for the entries it keeps.
    fun getFeatureNameMap(): LinkedHashMap<FeatureName, String> {
        val map = linkedMapOf<FeatureName, String>()
        for ((key, value) in featureStringNameMap) {
            // A key matches only if it equals a constant's name lowercased with Locale.US, so a
            // key with any uppercase letter never matches. The fixed locale makes the lowercasing
            // the same whatever the device language.
            val name = FeatureName.values().find { key == it.name.lowercase(Locale.US) }
            // Keys with no matching constant are dropped instead of failing the whole conversion.
            if (name != null) {
                map[name] = value
            }
        }
        return map
    }

    fun hasTemplate(): Boolean = (template != null)

    // The pay popup is the HTML one whenever the server sends a POS design template.
    val isHtmlPopup: Boolean get() = hasTemplate()

    fun hasActiveSub(): Boolean = (activeSub != null)

    // Premium means an active subscription.
    val isPremium: Boolean get() = hasActiveSub()
}
