/*
 * A dropdown adapter for user mention suggestions that adds a trailing "searching" row while a
 * search query is set. Rows below users.size() are enabled user rows bound to UserMentionItemView.
 * The trailing row shows the query in searching text and is disabled. Filtering goes through a
 * MentionsFilter that is created on the first getFilter call.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.mention.UserMentionItemView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MentionsAdapter extends BaseAdapter implements Filterable {
    public Function1 onSelect;
    public Function0 onDismiss;
    public String searchQuery;

    public final Object lock = new Object();
    public final ArrayList localUsers = new ArrayList();
    public final ArrayList remoteUsers = new ArrayList();
    public final ArrayList suggestions = new ArrayList();
    public final ArrayList users = new ArrayList();
    public final Lazy filterLazy;

    public MentionsAdapter() {
        Function0 function0 = () -> new MentionsFilter(this);
        // NONE mode does no synchronisation, so the first getFilter call should come from a single
        // thread.
        this.filterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, function0);
    }

    public final boolean areAllItemsEnabled() {
        return false;
    }

    public final int getCount() {
        // With 3 users and the query "an" the count is 4, and position 3 is the searching row.
        return this.users.size() + (this.searchQuery == null ? 0 : 1);
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        parent.getClass();
        return getView(position, convertView, parent);
    }

    public final Filter getFilter() {
        return (Filter) this.filterLazy.getValue();
    }

    public final Object getItem(int position) {
        // Valid only for user rows; the searching row's position equals users.size(), which is out
        // of range for the list.
        return (User) this.users.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final int getItemViewType(int position) {
        return position < this.users.size() ? 0 : 1;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        UserMentionItemView userMentionItemView = null;
        parent.getClass();
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            // A recycled view is reused only if it is a mention item view; otherwise a new one is
            // inflated.
            if (convertView instanceof UserMentionItemView) {
                userMentionItemView = (UserMentionItemView) convertView;
            }
            if (userMentionItemView == null) {
                userMentionItemView = (UserMentionItemView) UiHelpers.inflateView(parent, R.layout.list_item_user_mention);
            }
            userMentionItemView.bindUser((User) this.users.get(position));
            return userMentionItemView;
        } else if (itemViewType != 1) {
            Checks.fail();
            return null;
        } else {
            View view = convertView;
            if (view == null) {
                view = UiHelpers.inflateView(parent, R.layout.list_item_user_mention_searching);
            }
            ((TextView) view.findViewById(R.id.text)).setText(view.getContext().getString(R.string.mentions_searching, this.searchQuery));
            return view;
        }
    }

    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Only user rows can be clicked.
     */
    public final boolean isEnabled(int position) {
        return position < this.users.size();
    }
}
