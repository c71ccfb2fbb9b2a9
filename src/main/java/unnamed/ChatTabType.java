/*
 * Lists the chats screen's tabs in declaration order, each pairing the fragment class to show with
 * the string resource for its title.
 */
package unnamed;

import com.brirelor.android.R;

/**
 * Tabs of the chats screen.
 */
public enum ChatTabType {

    CHATS(ChatsFragment.class, R.string.chats_tab_recent),
    AI_BOT_LIST(AiBotListFragment.class, R.string.chats_tab_ai_bot_list);

    public final Class fragmentClass;
    public final int titleRes;

    ChatTabType(Class fragmentClass, int titleRes) {
        this.fragmentClass = fragmentClass;
        this.titleRes = titleRes;
    }
}
