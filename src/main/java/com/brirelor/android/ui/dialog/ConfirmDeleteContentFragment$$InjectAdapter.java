/*
 * Supplies ConfirmDeleteContentFragment instances to Dagger and injects their two controllers.
 * attach resolves the CommunityController and ActivityController bindings by key through the
 * linker, getDependencies reports both as members-injection dependencies, and injectMembers copies
 * their values into the matching fields. get builds a fresh fragment and injects it, so attach
 * must already have run.
 */
package com.brirelor.android.ui.dialog;

import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.CommunityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfirmDeleteContentFragment$$InjectAdapter extends Binding<ConfirmDeleteContentFragment>
		implements MembersInjector<ConfirmDeleteContentFragment>, Provider<ConfirmDeleteContentFragment> {
	private Binding<CommunityController> communityController;
	private Binding<ActivityController> activityController;

	public ConfirmDeleteContentFragment$$InjectAdapter() {
		// The first key names the type for provision and the second its members injection; false
		// means the binding is not a singleton.
		super("com.brirelor.android.ui.dialog.ConfirmDeleteContentFragment", "members/com.brirelor.android.ui.dialog.ConfirmDeleteContentFragment", false, ConfirmDeleteContentFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		communityController = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController",
				ConfirmDeleteContentFragment.class, getClass().getClassLoader());
		// Both lookups use the same class loader as this adapter.
		activityController = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController",
				ConfirmDeleteContentFragment.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(communityController);
		injectMembersBindings.add(activityController);
	}

	@Override
	public ConfirmDeleteContentFragment get() {
		ConfirmDeleteContentFragment result = new ConfirmDeleteContentFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ConfirmDeleteContentFragment object) {
		object.communityController = communityController.get();
		object.activityController = activityController.get();
	}
}
