/*
 * Fills three gift image views with randomly chosen gift images and sets the caption.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import kotterknife.bindViews

class InappGiftsFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val giftViews by bindViews<SimpleDraweeView>(R.id.gift1, R.id.gift2, R.id.gift3)

    fun bind(title: String, urls: List<String>) {
        // Shuffling gives a new random set and order on each bind, and each URL's {size}
        // placeholder becomes 300. urls needs at least three entries, or sizedUrls[index] fails
        // below.
        val sizedUrls = urls.shuffled().take(giftViews.size).map {
            it.replace("{size}", "300")
        }
        giftViews.forEachIndexed { index, view ->
            view.setImageURI(Uri.parse(sizedUrls[index]))
        }

        textView.text = title
    }

}
