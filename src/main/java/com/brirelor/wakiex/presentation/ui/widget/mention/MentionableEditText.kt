/*
 * A text field that offers user mentions through MentionsAdapter and keeps each UserMentionSpan in
 * line with the name it stands for. Each constructor registers the view itself as the framework's
 * text watcher and installs MentionTokenizer and a new MentionsAdapter. Watchers added from
 * outside go into a private list and are called only by this class. afterTextChanged trims or
 * deletes broken mentions before passing the event on, and the other methods fill the adapter's
 * user lists under adapter.lock and then refresh it.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import com.brirelor.android.R
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.brirelor.wakiex.domain.model.users.User
import com.google.gson.Gson
import com.google.gson.JsonObject
import unnamed.MentionsAdapter

class MentionableEditText : AppCompatMultiAutoCompleteTextView, TextWatcher {

    /**
     * super.addTextChangedListener skips the override below, so this view, not the watchers list,
     * receives the framework's text events.
     */
    constructor(context: Context) : super(context, null, R.attr.autoCompleteTextViewStyle) {
        super.addTextChangedListener(this)
        setTokenizer(MentionTokenizer())
        setAdapter(MentionsAdapter())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.autoCompleteTextViewStyle) {
        super.addTextChangedListener(this)
        setTokenizer(MentionTokenizer())
        setAdapter(MentionsAdapter())
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        super.addTextChangedListener(this)
        setTokenizer(MentionTokenizer())
        setAdapter(MentionsAdapter())
    }

    /**
     * The list is created on the first addTextChangedListener call; while it is null, no events
     * are forwarded.
     */
    private var watchers: MutableList<TextWatcher>? = null
    /**
     * Holds the mention span count seen by the last afterTextChanged; a larger count means a
     * mention was just inserted.
     */
    private var previousSpanCount = 0

    /**
     * Results for a query other than the adapter's current one are dropped. New users are added by
     * id: with listed ids 1 and 2 and results 2, 3 and 4, where 4 hides its name, only 3 is added.
     * Clearing searchQuery afterwards makes a repeat delivery for that query be ignored.
     */
    fun addSearchResults(searchQuery: String, users: List<User>) {
        val adapter = adapter as MentionsAdapter
        if (searchQuery != adapter.searchQuery) { return }

        synchronized(adapter.lock) {
            val listed = adapter.users.users()
            val diff = users.filter { user ->
                listed.firstOrNull { it.id == user.id } == null
            }
            listed.addAll(diff.filter { !it.isNameHidden })
        }

        adapter.searchQuery = null
        adapter.notifyDataSetChanged()
    }

    /**
     * The watcher is only stored here; it hears events through the forwarding methods of this
     * class.
     */
    override fun addTextChangedListener(watcher: TextWatcher) {
        watchers = watchers ?: ArrayList<TextWatcher>()
        watchers!!.add(watcher)
    }

    override fun afterTextChanged(s: Editable) {
        val spans = s.getSpans(0, s.length, UserMentionSpan::class.java)
        var changed = false
        var spanOverrideIndex = -1

        if (spans.size > previousSpanCount) {
            // remove spans from auto completion
            s.getSpans(0, s.length, Any::class.java)
                    .filter { it.javaClass.name == "android.text.method.QwertyKeyListener\$Replaced" }
                    .forEach { s.removeSpan(it) }
        }
        previousSpanCount = spans.size

        // Example for a span linked to Anna: the text Anna is kept. Ann is shorter than the name,
        // so the text is deleted. Annax starts with the name, so the span shrinks to its first
        // four characters, and xAnna shrinks to its last four. Any other text loses the span but
        // keeps the text.
        for (span in spans) {
            val spanStart = s.getSpanStart(span)
            val spanEnd = s.getSpanEnd(span)
            val spanText = s.subSequence(spanStart, spanEnd).toString()
            val user = span.mentionLink
            if (user.name == spanText) {
                continue
            }
            s.removeSpan(span)
            if (spanText.length < user.name.length) {
                s.replace(spanStart, spanEnd, "")
                changed = true
                if (spanOverrideIndex < 0) {
                    spanOverrideIndex = spanStart
                }
            } else if (spanText.startsWith(user.name)) {
                s.setSpan(span, spanStart, spanStart + user.name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            } else if (spanText.endsWith(user.name)) {
                s.setSpan(span, spanEnd - user.name.length, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        // setText with a copy raises a fresh round of watcher events on the repaired text, and
        // that round forwards to the outside watchers. Returning here keeps them from being told
        // twice, and the cursor goes to where the first deleted mention began.
        if (changed) {
            setText(SpannableStringBuilder(s))
            if (spanOverrideIndex >= 0) {
                setSelection(spanOverrideIndex)
            }
            return
        }

        watchers?.forEach {
            it.afterTextChanged(s)
        }
    }

    /**
     * Refreshes in place the first user with the JSON's id in each of the three lists. Nothing is
     * redrawn, and adapter.users is left as it is.
     */
    fun updateMentionUser(json: JsonObject, gson: Gson) {
        val adapter = adapter as MentionsAdapter
        val userId = json.get("id")?.asString
        synchronized(adapter.lock) {
            adapter.localUsers.users().firstOrNull { it.id == userId }?.populateFromJson(json, gson)
            adapter.suggestions.users().firstOrNull { it.id == userId }?.populateFromJson(json, gson)
            adapter.remoteUsers.users().firstOrNull { it.id == userId }?.populateFromJson(json, gson)
        }
    }

    /**
     * The adapter's lists hold only users.
     */
    @Suppress("UNCHECKED_CAST")
    private fun java.util.ArrayList<*>.users(): MutableList<User> = this as MutableList<User>

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        watchers?.forEach {
            it.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        watchers?.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        watchers?.remove(watcher)
    }

    /**
     * This setter and the two contextual ones share one pattern: they replace one list under the
     * lock, drop users whose name is hidden, then redraw outside the lock.
     */
    fun setCoreMentions(users: List<User>) {
        val adapter = adapter as MentionsAdapter
        synchronized(adapter.lock) {
            adapter.suggestions.clear()
            adapter.suggestions.users().addAll(users.filter { !it.isNameHidden })
        }
        adapter.notifyDataSetChanged()
    }

    fun setOnMentionsInputChangedLitener(listener: (() -> Unit)) {
        val adapter = adapter as MentionsAdapter
        adapter.onDismiss = listener
    }

    fun setOnMentionsSearchStringChangedLitener(listener: ((String) -> Unit)) {
        val adapter = adapter as MentionsAdapter
        adapter.onSelect = listener
    }

    fun setPrimaryContextualMentions(users: List<User>) {
        val adapter = adapter as MentionsAdapter
        synchronized(adapter.lock) {
            adapter.localUsers.clear()
            adapter.localUsers.users().addAll(users.filter { !it.isNameHidden })
        }
        adapter.notifyDataSetChanged()
    }

    fun setSecondaryContextualMentions(users: List<User>) {
        val adapter = adapter as MentionsAdapter
        synchronized(adapter.lock) {
            adapter.remoteUsers.clear()
            adapter.remoteUsers.users().addAll(users.filter { !it.isNameHidden })
        }
        adapter.notifyDataSetChanged()
    }
}
