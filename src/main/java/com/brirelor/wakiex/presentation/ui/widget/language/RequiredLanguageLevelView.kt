/*
 * Hosts two pickers in one sliding panel: a list of native languages shown through
 * RequiredNativeLanguagesAdapter, and three checkable level options for one language.
 * showNativePicker and showLevelPicker each make the view visible, store the caller's callbacks in
 * the public fields and show one area while hiding the other. Clicks read those fields when they
 * happen, so animateSlideOut, which nulls them and hides the view once its animation ends, cuts
 * off input from an outgoing panel. onFinishInflate must run before either picker because it
 * creates nativeAdapter.
 */
package com.brirelor.wakiex.presentation.ui.widget.language

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel
import com.brirelor.wakiex.presentation.ui.adapter.language.RequiredNativeLanguagesAdapter
import java.util.Locale
import kotterknife.bindView
import unnamed.SpanUtils.colorMarkup

class RequiredLanguageLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var nativeAdapter: RequiredNativeLanguagesAdapter

    var nativeContextualCallback: (() -> Unit)? = null
    var nativeSelectCallback: ((Int) -> Unit)? = null
    var levelSelectListener: ((UserLanguageLevel) -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null

    private val titleView by bindView<TextView>(R.id.title)
    private val recyclerView by bindView<RecyclerView>(R.id.recycler_list)
    private val levelContainerView by bindView<View>(R.id.level_container)
    private val levelUnknownView by bindView<CheckedTextView>(R.id.level_unknown)
    private val levelRwView by bindView<CheckedTextView>(R.id.level_rw)
    private val levelSpeakView by bindView<CheckedTextView>(R.id.level_speak)

    /**
     * True when the direction string reads RTL; it flips which animation both slide methods load.
     * It is computed once on first use, with no synchronization.
     */
    private val rightSlideLazy = lazy(LazyThreadSafetyMode.NONE) { context.getString(R.string.direction).uppercase(Locale.ENGLISH) == "RTL" }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout previews stop here, so nativeAdapter stays uninitialized and no click listeners
        // are set.
        if (isInEditMode) { return }

        // The callback fields are read when the event fires, not captured here, so clearing them
        // in animateSlideOut silences clicks. The position is one in the list showNativePicker
        // last set.
        nativeAdapter = RequiredNativeLanguagesAdapter(
                onItemClick = { position -> nativeSelectCallback?.invoke(position) },
                onAddLanguageClick = { nativeContextualCallback?.invoke() })
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = nativeAdapter

        levelUnknownView.setText(R.string.required_fields_language_level_unknown)
        levelRwView.setText(R.string.required_fields_language_level_rw)

        levelUnknownView.setOnClickListener { selectUnknownLevel() }
        levelRwView.setOnClickListener { selectRwLevel() }
        levelSpeakView.setOnClickListener { selectSpeakLevel() }
    }

    /**
     * Runs whatever dismissCallback holds when an animation on this view finishes. In this class
     * only animateSlideOut sets it, to hide the view, and animateSlideIn clears it.
     */
    override fun onAnimationEnd() {
        super.onAnimationEnd()
        dismissCallback?.invoke()
    }

    /**
     * Cancels a running slide and its pending action, then slides in from the side matching
     * animateSlideOut of the view it replaces.
     */
    fun animateSlideIn(slideLeft: Boolean) {
        clearAnimation()
        dismissCallback = null
        // Example: with an LTR direction string the lazy value is false, so slideLeft = true loads
        // slide_in_right and false loads slide_in_left; under RTL the two choices swap.
        startAnimation(AnimationUtils.loadAnimation(context,
                if (slideLeft == rightSlideLazy.value) R.anim.slide_in_left else R.anim.slide_in_right))
    }

    fun animateSlideOut(slideRight: Boolean) {
        // The callbacks are cleared first so that taps during the exit animation reach no handler;
        // a show method must set them again.
        nativeContextualCallback = null
        nativeSelectCallback = null
        levelSelectListener = null
        clearAnimation()

        // This is set after clearAnimation so it belongs to the new slide. onAnimationEnd runs it
        // to hide the view, and it stays set until animateSlideIn clears it.
        dismissCallback = {
            visibility = View.GONE
        }
        startAnimation(AnimationUtils.loadAnimation(context,
                if (slideRight == rightSlideLazy.value) R.anim.slide_out_right else R.anim.slide_out_left))
    }

    /**
     * Switches to the level area and checks the option that matches the language's current level.
     * onSelect gets every later level tap until animateSlideOut or another call replaces it.
     */
    fun showLevelPicker(targetLanguage: UserLanguage, onSelect: (UserLanguageLevel) -> Unit) {
        visibility = View.VISIBLE
        levelSelectListener = onSelect

        recyclerView.visibility = View.GONE
        levelContainerView.visibility = View.VISIBLE

        val title = resources.getString(R.string.required_fields_language_level_title, targetLanguage.titleOrig)
        titleView.text = colorMarkup(resources.getColor(R.color.yellow), title)

        levelSpeakView.text = resources.getString(R.string.required_fields_language_level_speak)

        when (targetLanguage.level) {
            UserLanguageLevel.UNKNOWN -> {
                levelUnknownView.isChecked = true
                levelRwView.isChecked = false
                levelSpeakView.isChecked = false
            }
            UserLanguageLevel.RW -> {
                levelUnknownView.isChecked = false
                levelRwView.isChecked = true
                levelSpeakView.isChecked = false
            }
            UserLanguageLevel.SPEAK -> {
                levelUnknownView.isChecked = false
                levelRwView.isChecked = false
                levelSpeakView.isChecked = true
            }
            // A language with no level shows all three options unchecked.
            null -> {
                levelUnknownView.isChecked = false
                levelRwView.isChecked = false
                levelSpeakView.isChecked = false
            }
            else -> {}
        }
    }

    /**
     * Positions passed to itemClickedCallback, languageChanged and languageInserted refer to this
     * list. The whole list is redrawn on each call.
     */
    fun showNativePicker(nativeLanguages: MutableList<UserLanguage>, addCallback: () -> Unit, itemClickedCallback: (Int) -> Unit) {
        visibility = View.VISIBLE
        nativeContextualCallback = addCallback
        nativeSelectCallback = itemClickedCallback

        nativeAdapter.languages = nativeLanguages
        nativeAdapter.notifyDataSetChanged()

        recyclerView.visibility = View.VISIBLE
        levelContainerView.visibility = View.GONE

        val title = resources.getString(R.string.required_fields_language_native_title)
        titleView.text = colorMarkup(resources.getColor(R.color.yellow), title)
    }

    fun languageChanged(position: Int) {
        nativeAdapter.notifyItemChanged(position)
    }

    /**
     * From the tenth language on the add button row goes away, so the whole list is redrawn.
     */
    fun languageInserted(position: Int) {
        // Example: position 9, the tenth language, redraws everything; position 3 animates a
        // single insertion.
        if (position >= 9) {
            nativeAdapter.notifyDataSetChanged()
        } else {
            nativeAdapter.notifyItemInserted(position)
        }
    }

    /**
     * Each select method reports the level first and then sets the checks itself, so the three
     * options act as a single choice. After animateSlideOut the checks still move, but nothing is
     * reported.
     */
    private fun selectUnknownLevel() {
        levelSelectListener?.invoke(UserLanguageLevel.UNKNOWN)
        levelUnknownView.isChecked = true
        levelRwView.isChecked = false
        levelSpeakView.isChecked = false
    }

    private fun selectRwLevel() {
        levelSelectListener?.invoke(UserLanguageLevel.RW)
        levelUnknownView.isChecked = false
        levelRwView.isChecked = true
        levelSpeakView.isChecked = false
    }

    private fun selectSpeakLevel() {
        levelSelectListener?.invoke(UserLanguageLevel.SPEAK)
        levelUnknownView.isChecked = false
        levelRwView.isChecked = false
        levelSpeakView.isChecked = true
    }
}
