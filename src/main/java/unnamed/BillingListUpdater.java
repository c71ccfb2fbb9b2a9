/*
 * Callback that takes a list from billing code and shows it in the activity held by a
 * BillingViewModel, with kind choosing the target. Kind 0 writes subscriptions into the
 * subscriptions text view. Any other kind first replaces the view model's inapps list, then
 * updates the inapps text and the consume button. A null list changes nothing, and a null view
 * skips the UI work; both still return Unit.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brirelor.wakiex.presentation.ui.activity.pay.TestBillingActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class BillingListUpdater implements Function1 {
    /**
     * Kind 0 selects subscription rendering; every other value selects in-app rendering, including
     * the consume button handling.
     */
    public final int kind;
    public final BillingViewModel viewModel;

    public BillingListUpdater(BillingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch(kind) {
            case 0: {
                List list = (List) p0;
                Unit result;
                if (list == null) {
                    result = Unit.INSTANCE;
                } else {
                    // The view model's view is null when no activity is attached, so the text
                    // update is skipped but Unit is still returned.
                    TestBillingActivity a = (TestBillingActivity) viewModel.view;
                    if (a != null) {
                        boolean empty = list.isEmpty();
                        ViewProperty subscriptionsView = a.subscriptionsView;
                        // An empty list shows a fixed placeholder; otherwise the items go to
                        // CollectionsKt.D with a newline separator and a TopicErrorCallback as the
                        // per-item formatter.
                        if (empty) {
                            ((TextView) subscriptionsView.getValue(TestBillingActivity.viewProperties[2], a)).setText("No subscription");
                        } else {
                            ((TextView) subscriptionsView.getValue(TestBillingActivity.viewProperties[2], a))
                                    .setText(CollectionsKt.D(list, "\n", null, null, new TopicErrorCallback(0), 30));
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                List list = (List) p0;
                Unit result;
                if (list == null) {
                    result = Unit.INSTANCE;
                } else {
                    // The inapps list is replaced before the view check, so the view model holds
                    // the latest items even when no activity is attached to show them.
                    viewModel.inapps.clear();
                    viewModel.inapps.addAll(list);
                    TestBillingActivity a = (TestBillingActivity) viewModel.view;
                    if (a != null) {
                        ViewProperty consumeInappBtn = a.consumeInappBtn;
                        boolean empty = list.isEmpty();
                        ViewProperty inappsView = a.inappsView;
                        if (empty) {
                            // Slot 4 is read through inappsView and slot 5 through
                            // consumeInappBtn; with nothing listed the button is hidden, so no
                            // consume action is offered.
                            PropertyRef[] viewProperties = TestBillingActivity.viewProperties;
                            ((TextView) inappsView.getValue(viewProperties[4], a)).setText("No inapp");
                            ((View) consumeInappBtn.getValue(viewProperties[5], a)).setVisibility(View.GONE);
                        } else {
                            // Non-empty lists are joined by newline through ItemLabeler and the
                            // consume button is made visible again, undoing a previous empty-list
                            // hide.
                            PropertyRef[] viewProperties = TestBillingActivity.viewProperties;
                            ((TextView) inappsView.getValue(viewProperties[4], a))
                                    .setText(CollectionsKt.D(list, "\n", null, null, new ItemLabeler(29), 30));
                            ((View) consumeInappBtn.getValue(viewProperties[5], a)).setVisibility(View.VISIBLE);
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
