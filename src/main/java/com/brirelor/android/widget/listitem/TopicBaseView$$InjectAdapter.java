/*
 * Supplies a TopicBaseView's community and profile controllers through Dagger members injection.
 * attach looks up one binding per controller by its key, getDependencies reports both as
 * members-injection dependencies, and injectMembers writes each binding's value into the view's
 * package-visible fields. attach has to run before injectMembers, because both binding fields stay
 * null until then.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TopicBaseView$$InjectAdapter extends Binding<TopicBaseView> implements MembersInjector<TopicBaseView> {

    private Binding<CommunityController> communityControllerBinding;
    private Binding<ProfileController> profileControllerBinding;

    public TopicBaseView$$InjectAdapter() {
        // The members/ key marks this as a members-only binding. No provider key is given, and
        // NOT_SINGLETON means no injected instance is cached.
        super(null, "members/com.brirelor.android.widget.listitem.TopicBaseView", NOT_SINGLETON, TopicBaseView.class);
    }

    @Override
    public void attach(Linker linker) {
        communityControllerBinding = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController", TopicBaseView.class, getClass().getClassLoader());
        profileControllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", TopicBaseView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(communityControllerBinding);
        injectMembersBindings.add(profileControllerBinding);
    }

    @Override
    public void injectMembers(TopicBaseView object) {
        object.communityController = communityControllerBinding.get();
        object.profileController = profileControllerBinding.get();
    }

}
