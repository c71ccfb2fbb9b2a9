/*
 * A language row whose three checkable options set how well the user knows that language.
 * setLanguage keeps the UserLanguage, shows its title and checks the option for its level. A click
 * maps the view id to a level, writes it into that same object, redraws the checks and then calls
 * onLanguageLevelChanged. Both setLanguage and the callback must be set before the first click,
 * because both are lateinit.
 */
package com.brirelor.wakiex.presentation.ui.widget.language

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import kotterknife.bindView

class LanguageLevelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView by bindView<TextView>(R.id.title)
    private val levelUnknownView by bindView<CheckedTextView>(R.id.level_unknown)
    private val levelRwView by bindView<CheckedTextView>(R.id.level_rw)
    private val levelSpeakView by bindView<CheckedTextView>(R.id.level_speak)

    private lateinit var userLanguage: UserLanguage
    /**
     * Receives the same UserLanguage instance that was passed to setLanguage, already changed in
     * place.
     */
    lateinit var onLanguageLevelChanged: (UserLanguage) -> Unit

    /**
     * For a non-null level, exactly one option ends up checked. A null level checks none and
     * activates the title instead, as a "no level chosen" state.
     */
    fun updateLevelSelection(level: UserLanguageLevel?) {
        if (level == null) {
            titleView.isActivated = true

            levelUnknownView.isChecked = false
            levelRwView.isChecked = false
            levelSpeakView.isChecked = false

        } else {
            titleView.isActivated = false
            when (level) {
                UserLanguageLevel.UNKNOWN -> {
                    levelUnknownView.isChecked = true

                    levelRwView.isChecked = false
                    levelSpeakView.isChecked = false
                }
                UserLanguageLevel.RW -> {
                    levelRwView.isChecked = true

                    levelUnknownView.isChecked = false
                    levelSpeakView.isChecked = false
                }
                UserLanguageLevel.SPEAK -> {
                    levelSpeakView.isChecked = true

                    levelUnknownView.isChecked = false
                    levelRwView.isChecked = false
                }
                else -> {
                    // Any value outside the three handled levels is rejected rather than leaving
                    // the old checks in place.
                    throw IllegalArgumentException("Wrong language level: level = $level")
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor no listeners are attached.
        if (isInEditMode) return

        levelUnknownView.setOnClickListener { onClick(it) }
        levelRwView.setOnClickListener { onClick(it) }
        levelSpeakView.setOnClickListener { onClick(it) }
    }

    /**
     * Passes the state on to the title and each option. A disabled option does not deliver clicks,
     * so onClick cannot change the level while the row is disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        titleView.isEnabled = enabled
        levelUnknownView.isEnabled = enabled
        levelRwView.isEnabled = enabled
        levelSpeakView.isEnabled = enabled
    }

    fun setLanguage(language: UserLanguage) {
        this.userLanguage = language
        titleView.text = language.titleOrig
        updateLevelSelection(language.level)
    }

    private fun onClick(clickedView: View) {
        // The ids must match the three options bound above; a listener on any other view throws
        // here.
        val level = when (clickedView.id) {
            R.id.level_unknown -> UserLanguageLevel.UNKNOWN
            R.id.level_rw      -> UserLanguageLevel.RW
            R.id.level_speak   -> UserLanguageLevel.SPEAK
            else -> {
                throw IllegalArgumentException("Wrong view with id = ${clickedView.id}")
            }
        }
        // Changes the stored object before the callback, so the caller sees the new level on the
        // instance it passed in.
        userLanguage.level = level
        updateLevelSelection(level)
        onLanguageLevelChanged(userLanguage)
    }
}
