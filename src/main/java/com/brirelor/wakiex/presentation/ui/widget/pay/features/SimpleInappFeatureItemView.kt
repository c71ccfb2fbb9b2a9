/*
 * Shows a fixed drawable for one of three in-app feature names, plus a caption.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import unnamed.DebugLog
import kotterknife.bindView

class SimpleInappFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val imageView by bindView<ImageView>(R.id.image)

    fun bind(name: FeatureName, text: String) {
        val res = when (name) {
            FeatureName.ROCKETS ->  R.drawable.pay_features_rockets
            FeatureName.MINIGAMES ->  R.drawable.pay_features_minigame
            FeatureName.AI_BOT_TALK -> R.drawable.pay_features_ai_bot_talk
            else -> {
                // Any other name is logged and bind returns early. Neither the image nor the
                // caption changes, so the view keeps whatever it showed before.
                DebugLog.logUnhandledCase()
                return
            }
        }

        imageView.setImageResource(res)
        textView.text = text
    }

}
