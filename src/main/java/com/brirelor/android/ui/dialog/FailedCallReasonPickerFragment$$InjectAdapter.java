/*
 * Supplies FailedCallReasonPickerFragment instances to Dagger and injects their event bus and
 * Analytics fields. attach resolves both bindings through the linker, getDependencies lists them
 * as members-injection dependencies, and injectMembers copies their current values into the
 * fragment. get creates a new fragment per call and injects it, relying on attach having run
 * first.
 */
package com.brirelor.android.ui.dialog;

import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FailedCallReasonPickerFragment$$InjectAdapter extends Binding<FailedCallReasonPickerFragment>
		implements MembersInjector<FailedCallReasonPickerFragment>, Provider<FailedCallReasonPickerFragment> {
	private Binding<Bus> bus;
	private Binding<Analytics> analytics;

	public FailedCallReasonPickerFragment$$InjectAdapter() {
		super("com.brirelor.android.ui.dialog.FailedCallReasonPickerFragment", "members/com.brirelor.android.ui.dialog.FailedCallReasonPickerFragment", false, FailedCallReasonPickerFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		// The Otto Bus is looked up by its fully qualified class name, the same key form used for
		// Analytics below.
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
				FailedCallReasonPickerFragment.class, getClass().getClassLoader());
		analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics",
				FailedCallReasonPickerFragment.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(bus);
		injectMembersBindings.add(analytics);
	}

	@Override
	public FailedCallReasonPickerFragment get() {
		FailedCallReasonPickerFragment result = new FailedCallReasonPickerFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FailedCallReasonPickerFragment object) {
		object.bus = bus.get();
		object.analytics = analytics.get();
	}
}
