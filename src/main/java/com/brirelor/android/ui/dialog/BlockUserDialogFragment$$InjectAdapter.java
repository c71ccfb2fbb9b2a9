/*
 * Supplies BlockUserDialogFragment instances to Dagger and fills their controller field. attach
 * resolves the CommunityController binding through the linker, getDependencies reports it as a
 * members-injection dependency, and injectMembers copies its current value into the fragment.
 * attach must run before get or injectMembers, since both read the resolved binding.
 */
package com.brirelor.android.ui.dialog;

import com.brirelor.android.controllers.CommunityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BlockUserDialogFragment$$InjectAdapter extends Binding<BlockUserDialogFragment>
		implements MembersInjector<BlockUserDialogFragment>, Provider<BlockUserDialogFragment> {
	private Binding<CommunityController> controller;

	public BlockUserDialogFragment$$InjectAdapter() {
		// The false argument marks the binding as not a singleton, so each get call builds a new
		// fragment.
		super("com.brirelor.android.ui.dialog.BlockUserDialogFragment", "members/com.brirelor.android.ui.dialog.BlockUserDialogFragment", false, BlockUserDialogFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		controller = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController",
				BlockUserDialogFragment.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(controller);
	}

	@Override
	public BlockUserDialogFragment get() {
		BlockUserDialogFragment result = new BlockUserDialogFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BlockUserDialogFragment object) {
		object.controller = controller.get();
	}
}
