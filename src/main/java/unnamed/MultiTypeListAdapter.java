/*
 * Endless RecyclerView adapter whose layout, view holder and binding all depend on the kind fixed
 * at construction: 0 languages, 1 likers, 2 profile clubs, 3 carousel recent topics, 4 recent
 * topics, and any other value topic participants. Every kind reports no header or footer views and
 * one layout regardless of position, and onCreateViewHolder inflates its view-type argument as a
 * layout. Binding casts the item at the position to the kind's model, shows it in the row and
 * stores it as the row view's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.domain.model.club.ProfileClubItem;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.topic.TopicParticipant;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.club.ProfileClubItemView;
import com.brirelor.wakiex.presentation.ui.widget.mark.LikerItemView;
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicParticipantItemView;
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedCarouselPromoCardAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class MultiTypeListAdapter extends EndlessRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Selects the list variant; every value above 4 behaves as topic participants.
     */
    public final int kind;

    public MultiTypeListAdapter(RecyclerView recyclerView, int kind) {
        super(recyclerView);
        this.kind = kind;
    }

    /**
     * Every kind, including the default, reports no header views.
     */
    @Override
    public final int getHeaderViewCount(int i) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return 0;
        }
    }

    /**
     * Likewise, no kind reports footer views.
     */
    @Override
    public final int getFooterViewCount(int i) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                return 0;
        }
    }

    /**
     * One layout resource per kind, independent of position, so each adapter instance shows a
     * single row type.
     */
    @Override
    public final int getItemViewTypeInternal(int i) {
        switch (this.kind) {
            case 0:
                return R.layout.list_item_language;
            case 1:
                return R.layout.list_item_liker;
            case 2:
                return R.layout.list_item_profile_club;
            case 3:
                return R.layout.list_item_carousel_recent_topic_simple;
            case 4:
                return R.layout.list_item_recent_topic;
            default:
                return R.layout.list_item_topic_participant;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder gVar, int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 writes the language title into the view found under the first id in the
                // holder's binding and tags the row with the Language.
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) gVar;
                languageViewHolder.getClass();
                Object item = getItem(i);
                // getClass on the item throws if the position holds null, so kinds 0, 3 and 4
                // require non-null items, unlike kind 2.
                item.getClass();
                Language language = (Language) item;
                ((TextView) languageViewHolder.binding.find(LanguageViewHolder.VIEW_IDS[0], languageViewHolder)).setText(language.getTitle());
                languageViewHolder.itemView.setTag(language);
                break;
            case 1:
                gVar.getClass();
                // Kind 1 binds only rows whose view type is the liker layout; any other row is
                // left untouched.
                if (getItemViewType(i) != R.layout.list_item_liker) {
                    break;
                } else {
                    // A fresh listener replaces the previous one on each bind, and the row is
                    // tagged with the item before the User is bound into the view.
                    gVar.itemView.setOnClickListener(new ClickListener(29, this));
                    gVar.itemView.setTag(getItem(i));
                    View view = gVar.itemView;
                    view.getClass();
                    ((LikerItemView) view).bindUser((User) getItem(i));
                    break;
                }
            case 2:
                gVar.getClass();
                ProfileClubItem profileClubItem = (ProfileClubItem) getItem(i);
                // For kind 2, a null item leaves the row unbound, and its click listener is
                // attached once in onCreateViewHolder, not on each bind.
                if (profileClubItem != null) {
                    View view2 = gVar.itemView;
                    view2.getClass();
                    ((ProfileClubItemView) view2).bind(profileClubItem);
                    gVar.itemView.setTag(profileClubItem);
                    break;
                }
                break;
            case 3:
                gVar.getClass();
                // Kind 3 treats the whole row view as the TextView, passes the title through
                // TextHighlighter.highlight with false, and gives the listener the holder's
                // adapter field.
                FeedCarouselPromoCardAdapter.TopicViewHolder topicViewHolder = (FeedCarouselPromoCardAdapter.TopicViewHolder) gVar;
                Object item2 = getItem(i);
                item2.getClass();
                Topic topic = (Topic) item2;
                View view3 = topicViewHolder.itemView;
                view3.getClass();
                TextView textView = (TextView) view3;
                String title = topic.getTitle();
                title.getClass();
                textView.setText(TextHighlighter.highlight(title, false));
                View view4 = topicViewHolder.itemView;
                view4.setOnClickListener(new DispatchingClickListener(24, topicViewHolder.adapter));
                topicViewHolder.itemView.setTag(topic);
                break;
            case 4:
                gVar.getClass();
                // Kind 4 works like kind 3, but the title view is looked up through the holder's
                // binding.
                RecentTopicViewHolder recentTopicViewHolder = (RecentTopicViewHolder) gVar;
                Object item3 = getItem(i);
                item3.getClass();
                Topic topic2 = (Topic) item3;
                TextView textView2 = (TextView) recentTopicViewHolder.binding.find(RecentTopicViewHolder.VIEW_IDS[0], recentTopicViewHolder);
                String title2 = topic2.getTitle();
                title2.getClass();
                textView2.setText(TextHighlighter.highlight(title2, false));
                View view5 = recentTopicViewHolder.itemView;
                view5.setOnClickListener(new DispatchingClickListener(25, recentTopicViewHolder.adapter));
                recentTopicViewHolder.itemView.setTag(topic2);
                break;
            default:
                gVar.getClass();
                // The default kind mirrors kind 1 for topic participants, checking for the
                // participant layout before attaching the listener, tag and data.
                if (getItemViewType(i) != R.layout.list_item_topic_participant) {
                    break;
                } else {
                    gVar.itemView.setOnClickListener(new TopicParticipantClickListener(4, this));
                    gVar.itemView.setTag(getItem(i));
                    View view6 = gVar.itemView;
                    view6.getClass();
                    ((TopicParticipantItemView) view6).bindParticipant((TopicParticipant) getItem(i));
                    break;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the layout passed as the view type. Kinds 1 and 2 and the default use a
        // FallbackViewHolder; kinds 0, 3 and 4 use holders constructed with this adapter.
        switch (this.kind) {
            case 0:
                viewGroup.getClass();
                return new LanguageViewHolder(this, UiHelpers.inflateView(viewGroup, i));
            case 1:
                viewGroup.getClass();
                return new FallbackViewHolder(UiHelpers.inflateView(viewGroup, i));
            case 2:
                viewGroup.getClass();
                View viewInflateView = UiHelpers.inflateView(viewGroup, i);
                // The listener is attached only here, and only when the inflated view is a
                // ProfileClubItemView.
                if (viewInflateView instanceof ProfileClubItemView) {
                    viewInflateView.setOnClickListener(new DispatchingClickListener(18, this));
                }
                return new FallbackViewHolder(viewInflateView);
            case 3:
                viewGroup.getClass();
                return new FeedCarouselPromoCardAdapter.TopicViewHolder(this, UiHelpers.inflateView(viewGroup, i));
            case 4:
                viewGroup.getClass();
                return new RecentTopicViewHolder(this, UiHelpers.inflateView(viewGroup, i));
            default:
                viewGroup.getClass();
                return new FallbackViewHolder(UiHelpers.inflateView(viewGroup, i));
        }
    }
}
