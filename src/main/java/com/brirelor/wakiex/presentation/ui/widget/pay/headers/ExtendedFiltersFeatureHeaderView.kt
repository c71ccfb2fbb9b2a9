/*
 * Header for the extended filters pay feature: a relative layout whose flag image view is looked
 * up by id lazily, on first access after inflation.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R

import kotterknife.bindView

class ExtendedFiltersFeatureHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val flagView: SimpleDraweeView by bindView(R.id.flag)
}
