/*
 * Shows a message plus one tappable text row per dialog option. Each row is inflated from an item
 * layout and appended to this LinearLayout, and a tap reports that row's option back through the
 * callback.
 */
package com.brirelor.wakiex.presentation.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class OptionChooserDialogContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val messageView: TextView by bindView(R.id.message)

    /**
     * Rows are only appended, so a second call adds another full set after the first.
     */
    fun showOptions(message: String, options: List<DialogOption<*>>, onClick: ((DialogOption<*>) -> Unit)?) {
        messageView.text = message

        for (option in options) {
            val optionView = inflateChild<TextView>(R.layout.list_item_dialog_option)
            optionView.text = option.text
            optionView.setOnClickListener { onClick?.invoke(option) }

            addView(optionView)
        }
    }

}
