/*
 * A single editable poll-option row holds a text input, a delete button and a counter of remaining
 * characters. After inflation, listeners pass delete clicks, every text change and the Enter
 * editor action to the optional callbacks, and each callback receives this view. The counter is
 * recomputed on each text change and on each assignment of titleLengthLimit, so it reflects
 * whichever of the two changed last.
 */
package com.brirelor.wakiex.presentation.ui.widget.attachments

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import kotterknife.bindView
import com.google.android.material.color.MaterialColors

class EditPollOptionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Maximum title length. Assigning it refreshes the counter at once against the current text.
     */
    var titleLengthLimit: Int = -1
        set(value) {
            field = value
            updateSymbolCounter()
        }

    var onEnterKeyDown: ((view: View) -> Unit)? = null
    var onDeleteClick: ((view: View) -> Unit)? = null
    var onTitleChanged: ((view: View, title: String) -> Unit)? = null

    private val inputView: EditText by bindView(R.id.input_text)
    private val deleteBtn: View by bindView(R.id.delete)
    private val symbolCounterView: TextView by bindView(R.id.symbol_counter)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // Single-line mode keeps Enter from inserting a newline. The large line cap and disabled
        // horizontal scrolling then let long text wrap visually.
        inputView.setSingleLine(true)
        inputView.setMaxLines(5000)
        inputView.setHorizontallyScrolling(false)

        deleteBtn.setOnClickListener {
            onDeleteClick?.invoke(this)
        }

        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSymbolCounter()
                // This also fires for text set through setTitle, because setText notifies text
                // watchers.
                onTitleChanged?.invoke(this@EditPollOptionItemView, s.toString())
            }
        })

        // Only IME_NULL, which a plain Enter key press reports, is consumed and forwarded. Any
        // other action returns false so the default handling still runs.
        inputView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL) {
                onEnterKeyDown?.invoke(this)
                true
            } else {
                false
            }
        }
    }

    fun setTitle(title: String) {
        inputView.setText(title)
    }

    fun focusInputEnd() {
        // The caret moves to the end before focusing, so typing continues after the existing text.
        inputView.setSelection(inputView.text.length)
        inputView.requestFocus()
    }

    fun updateSymbolCounter() {
        // Example: a limit of 100 and 85 characters gives 15, which is below 20, so 15 shows in
        // the tertiary colour. With 105 characters the result is -5, which shows in the error
        // colour.
        val counter = titleLengthLimit - inputView.text.length
        // The counter shows once less than 20% of the limit is left
        val counterVisible = counter < titleLengthLimit * 0.2
        if (counterVisible) {
            symbolCounterView.visibility = View.VISIBLE
            symbolCounterView.setTextColor(
                    if (counter < 0) MaterialColors.getColor(symbolCounterView, R.attr.colorError)
                    else MaterialColors.getColor(symbolCounterView, R.attr.textColorTertiaryOnSurface)
            )
            symbolCounterView.text = counter.toString()
        } else {
            symbolCounterView.visibility = View.GONE
        }
    }
}
