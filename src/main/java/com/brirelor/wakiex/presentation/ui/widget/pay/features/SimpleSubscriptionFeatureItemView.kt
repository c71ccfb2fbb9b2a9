/*
 * Shows a fixed drawable for a subscription feature name, plus a caption.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import unnamed.DebugLog
import kotterknife.bindView

class SimpleSubscriptionFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val imageView by bindView<ImageView>(R.id.image)

    fun bind(name: FeatureName, text: String) {
        val res = when (name) {
            FeatureName.ROLLBACK ->  R.drawable.pay_features_oh_no
            FeatureName.SWIPES ->  R.drawable.pay_features_swipes
            FeatureName.REQUESTS ->  R.drawable.pay_features_requests
            // Both AI bot names share the ai_bot_talk drawable that the in-app view uses for
            // AI_BOT_TALK.
            FeatureName.AI_BOT_CHAT, FeatureName.AI_BOT_PHOTO -> R.drawable.pay_features_ai_bot_talk
            else -> {
                // Unlisted names are logged and bind returns before touching the image or text,
                // leaving the view as it was.
                DebugLog.logUnhandledCase()
                return
            }
        }

        imageView.setImageResource(res)
        textView.text = text
    }

}
