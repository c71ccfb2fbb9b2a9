/*
 * Row view for picking a game. Its logo and description children are found by id in the inflated
 * layout, and bind fills them from a BytesunGame, with Fresco loading the logo from the game's
 * image URL.
 */
package com.brirelor.wakiex.presentation.ui.widget.bytesun

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame

import kotterknife.bindView

class BytesunGameChooserItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val logoView: SimpleDraweeView by bindView(R.id.logo)
    private val descriptionView: TextView by bindView(R.id.description)

    /**
     * Call only once the layout holding the logo and description ids is inflated, because
     * kotterknife resolves those views on first access.
     */
    fun bind(bytesunGame: BytesunGame) {
        logoView.setImageURI(Uri.parse(bytesunGame.imageUrl))
        descriptionView.text = bytesunGame.description
    }

}
