/*
 * Injects a TopicPeakHourView's wake mode controller and analytics fields, then passes the same
 * object to TopicBaseView's members binding so the inherited controllers are filled as well.
 * attach must run before injectMembers. getDependencies lists the parent binding alongside the two
 * field bindings so the linker resolves all three.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.WakeModeController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TopicPeakHourView$$InjectAdapter extends Binding<TopicPeakHourView> implements MembersInjector<TopicPeakHourView> {

    private Binding<WakeModeController> wakeModeControllerBinding;
    private Binding<Analytics> analyticsBinding;
    private Binding<TopicBaseView> topicBaseViewBinding;

    public TopicPeakHourView$$InjectAdapter() {
        super(null, "members/com.brirelor.android.widget.listitem.TopicPeakHourView", NOT_SINGLETON, TopicPeakHourView.class);
    }

    @Override
    public void attach(Linker linker) {
        wakeModeControllerBinding = (Binding<WakeModeController>) linker.requestBinding("com.brirelor.android.controllers.WakeModeController", TopicPeakHourView.class, getClass().getClassLoader());
        analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", TopicPeakHourView.class, getClass().getClassLoader());
        // The parent class is requested by its members/ key, so only its field injection is used
        // here, not a way of creating instances.
        topicBaseViewBinding = (Binding<TopicBaseView>) linker.requestBinding("members/com.brirelor.android.widget.listitem.TopicBaseView", TopicPeakHourView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(wakeModeControllerBinding);
        injectMembersBindings.add(analyticsBinding);
        injectMembersBindings.add(topicBaseViewBinding);
    }

    @Override
    public void injectMembers(TopicPeakHourView object) {
        object.wakeModeController = wakeModeControllerBinding.get();
        object.analytics = analyticsBinding.get();
        // The parent fields are injected after this class's own fields. The two groups are
        // separate fields, so neither write overwrites the other.
        topicBaseViewBinding.injectMembers(object);
    }

}
