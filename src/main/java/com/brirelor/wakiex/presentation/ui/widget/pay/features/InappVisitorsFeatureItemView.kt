package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet

/**
 * Inherits all behaviour from VisitorsFeatureItemView unchanged.
 */
class InappVisitorsFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VisitorsFeatureItemView(context, attrs, defStyle) {

}
