/*
 * A LinearLayout subclass that adds only the standard view constructors and no behavior of its
 * own.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PreviewAirListenerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
