/*
 * A comparator whose ordering is chosen by the kind passed at construction, so one class serves
 * many sort sites. Each case casts both arguments to the type that kind expects, and other types
 * throw ClassCastException. Cases that pass obj2 before obj to compareValues give the reverse of
 * the order the same call gives with obj first. Several kinds repeat another kind's ordering
 * exactly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.wakiex.domain.model.SavedUserToken;
import com.brirelor.wakiex.domain.model.chat.SuggestedChat;
import com.brirelor.wakiex.domain.model.club.ClubItemExtended;

import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.WeakHashMap;

import kotlin.Pair;

import org.pjsip.pjsua2.MediaFormatVideo;

public final class SortKeyComparator implements Comparator {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = 0;
        switch (this.kind) {
            // Kind 0 and any unlisted kind both order by SortableItem key, with obj first.
            case 0:
                return ComparableUtils.compareValues(((SortableItem) obj).key, ((SortableItem) obj2).key);
            case 1:
                return ComparableUtils.compareValues(((InappDetails) obj).product.getSortKey(), ((InappDetails) obj2).product.getSortKey());
            // Kinds 2 and 6 to 10 share this reversed ordering on air participants.
            case 2:
                return ComparableUtils.compareValues(((ClubItemExtended) obj2).getAirParticipants(), ((ClubItemExtended) obj).getAirParticipants());
            case 3:
                return ComparableUtils.compareValues(((ServiceProvider) obj2).getVersion(), ((ServiceProvider) obj).getVersion());
            case 4:
                // Reversed ordering on the d component cast to Integer; kind 18 does the same on e
                // cast to Float.
                return ComparableUtils.compareValues((Integer) ((Pair) obj2).d, (Integer) ((Pair) obj).d);
            case 5:
                return ComparableUtils.compareValues(((SuggestedChat) obj).getSort(), ((SuggestedChat) obj2).getSort());
            case 6:
                return ComparableUtils.compareValues(((ClubItemExtended) obj2).getAirParticipants(), ((ClubItemExtended) obj).getAirParticipants());
            case 7:
                return ComparableUtils.compareValues(((ClubItemExtended) obj2).getAirParticipants(), ((ClubItemExtended) obj).getAirParticipants());
            case 8:
                return ComparableUtils.compareValues(((ClubItemExtended) obj2).getAirParticipants(), ((ClubItemExtended) obj).getAirParticipants());
            case 9:
                return ComparableUtils.compareValues(((ClubItemExtended) obj2).getAirParticipants(), ((ClubItemExtended) obj).getAirParticipants());
            case 10:
                return ComparableUtils.compareValues(((ClubItemExtended) obj2).getAirParticipants(), ((ClubItemExtended) obj).getAirParticipants());
            case 11:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap viewMap = ViewRegistry.viewMap;
                // The higher value from ViewDepth.getZ sorts first: a view at 8 comes before one
                // at 2, and equal values tie.
                float depth = ViewDepth.getZ(view);
                float depth2 = ViewDepth.getZ(view2);
                if (depth > depth2) {
                    return -1;
                }
                return depth < depth2 ? 1 : 0;
            case 12:
                TimedEntry first = (TimedEntry) obj;
                TimedEntry second = (TimedEntry) obj2;
                long firstTime = first.getTime();
                long secondTime = second.getTime();
                // Explicit comparisons give -1, 0 or 1 in ascending time order, without
                // subtracting the two longs.
                if (firstTime < secondTime) {
                    result = -1;
                } else if (firstTime == secondTime) {
                    result = 0;
                } else if (firstTime > secondTime) {
                    result = 1;
                }
                return result;
            case 13:
                RankedItem rankedItem = (RankedItem) obj;
                RankedItem rankedItem2 = (RankedItem) obj2;
                // Ascending by rank: ranks 3 and 7 give -4, so the first item sorts earlier. Kinds
                // 16 and 23 do the same with index and order.
                return rankedItem.rank - rankedItem2.rank;
            case 14:
                // Longer words come first: "horse" against "cat" gives 3 - 5 = -2, so "horse"
                // sorts earlier.
                return ((WordEntry) obj2).word.length() - ((WordEntry) obj).word.length();
            case 15:
                PrefetchJob job = (PrefetchJob) obj;
                PrefetchJob job2 = (PrefetchJob) obj2;
                RecyclerView jobView = job.view;
                // Jobs with a view come before jobs without one. Next, immediate jobs come before
                // others, then higher viewVelocity first, then smaller distanceToItem first. Two
                // jobs that both lack a view still go through the immediate, velocity and distance
                // checks.
                if ((jobView == null) != (job2.view == null)) {
                    if (jobView == null) {
                        return 1;
                    }
                } else {
                    boolean immediate = job.immediate;
                    if (immediate == job2.immediate) {
                        int velocityDiff = job2.viewVelocity - job.viewVelocity;
                        if (velocityDiff != 0) {
                            return velocityDiff;
                        }
                        int distanceDiff = job.distanceToItem - job2.distanceToItem;
                        if (distanceDiff != 0) {
                            return distanceDiff;
                        }
                        return 0;
                    } else if (!immediate) {
                        return 1;
                    }
                }
                return -1;
            case 16:
                IndexedItem indexedItem = (IndexedItem) obj;
                IndexedItem indexedItem2 = (IndexedItem) obj2;
                return indexedItem.index - indexedItem2.index;
            case 17:
                Charset charset = (Charset) obj;
                // A null charset or name throws NullPointerException; otherwise charsets sort by
                // their canonical name strings.
                charset.getClass();
                String charsetName = charset.name();
                charsetName.getClass();
                Charset charset2 = (Charset) obj2;
                charset2.getClass();
                String charsetName2 = charset2.name();
                charsetName2.getClass();
                return ComparableUtils.compareValues(charsetName, charsetName2);
            case 18:
                return ComparableUtils.compareValues((Float) ((Pair) obj2).e, (Float) ((Pair) obj).e);
            case 19:
                // Kinds 1, 19 and 20 all order by the product's sort key, with obj first.
                return ComparableUtils.compareValues(((InappDetails) obj).product.getSortKey(), ((InappDetails) obj2).product.getSortKey());
            case 20:
                return ComparableUtils.compareValues(((InappDetails) obj).product.getSortKey(), ((InappDetails) obj2).product.getSortKey());
            case 21:
                return ComparableUtils.compareValues((String) obj, (String) obj2);
            case 22:
                // Natural ordering; both arguments must implement Comparable.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 23:
                OrderedEntry orderedEntry = (OrderedEntry) obj;
                OrderedEntry orderedEntry2 = (OrderedEntry) obj2;
                return orderedEntry.order - orderedEntry2.order;
            case 24:
                DelegateValue delegate = ((TrackListener) obj).delegate;
                PropertyRef[] properties = TrackListener.properties;
                // Compares the float value that each listener's delegate gives for the fourth
                // entry of TrackListener.properties, with obj first.
                return ComparableUtils.compareValues(((Number) delegate.getValue(properties[3])).floatValue(), ((Number) ((TrackListener) obj2).delegate.getValue(properties[3])).floatValue());
            case 25:
                // Kinds 25 and 26 give a reversed ordering on last-auth time in milliseconds.
                return ComparableUtils.compareValues(((SavedUserToken) obj2).getLastAuthTime().toMillis(false), ((SavedUserToken) obj).getLastAuthTime().toMillis(false));
            case 26:
                return ComparableUtils.compareValues(((SavedUserToken) obj2).getLastAuthTime().toMillis(false), ((SavedUserToken) obj).getLastAuthTime().toMillis(false));
            case 27:
                // Kinds 27 and 28 compare video format widths, with obj first.
                return ComparableUtils.compareValues(((MediaFormatVideo) obj).getWidth(), ((MediaFormatVideo) obj2).getWidth());
            case 28:
                return ComparableUtils.compareValues(((MediaFormatVideo) obj).getWidth(), ((MediaFormatVideo) obj2).getWidth());
            default:
                return ComparableUtils.compareValues(((SortableItem) obj).key, ((SortableItem) obj2).key);
        }
    }
}
