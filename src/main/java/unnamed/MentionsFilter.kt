package unnamed

import android.text.Spannable
import android.text.SpannableString
import android.widget.Filter
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.widget.mention.UserMentionLink
import com.brirelor.wakiex.presentation.ui.widget.mention.UserMentionSpan

/**
 * Filters the adapter's known users (primary, secondary and core mentions) by the typed mention
 * token. A non-empty token also starts a search: it becomes the adapter's searchQuery (shown as the
 * searching row) and goes to onSelect, whose results come back through addSearchResults.
 */
class MentionsFilter(private val adapter: MentionsAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString() ?: ""
        val found = ArrayList<User>()
        synchronized(adapter.lock) {
            for (list in listOf(adapter.localUsers, adapter.remoteUsers, adapter.suggestions)) {
                for (user in list) {
                    user as User
                    if (user.name?.contains(query, ignoreCase = true) == true && found.none { it.id == user.id }) {
                        found.add(user)
                    }
                }
            }
        }
        val results = FilterResults()
        results.values = found
        results.count = found.size
        return results
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val query = constraint?.toString() ?: ""
        synchronized(adapter.lock) {
            adapter.users.clear()
            (results?.values as? List<User>)?.let { adapter.users.addAll(it) }
        }
        adapter.searchQuery = query.ifEmpty { null }
        adapter.onDismiss?.invoke()
        if (query.isNotEmpty()) {
            adapter.onSelect?.invoke(query)
        }
        if (adapter.count > 0) adapter.notifyDataSetChanged() else adapter.notifyDataSetInvalidated()
    }

    /**
     * A picked user goes into the text as its name under a UserMentionSpan, which
     * MentionableEditText keeps in step with the text.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
        val user = resultValue as? User ?: return super.convertResultToString(resultValue)
        val name = user.name ?: ""
        val text = SpannableString(name)
        text.setSpan(UserMentionSpan(UserMentionLink(user.id, name), false), 0, name.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return text
    }
}
