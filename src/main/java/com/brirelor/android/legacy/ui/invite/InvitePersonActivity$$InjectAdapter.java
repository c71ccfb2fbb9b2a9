package com.brirelor.android.legacy.ui.invite;

import com.brirelor.android.GlobalPreferences;
import com.brirelor.android.controllers.InvitesController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Provides {@link InvitePersonActivity} instances and injects their fields.
 */
public final class InvitePersonActivity$$InjectAdapter extends Binding<InvitePersonActivity>
		implements
		MembersInjector<InvitePersonActivity>,
		Provider<InvitePersonActivity> {

	private Binding<InvitesController> controllerBinding;
	private Binding<InviteActivity> activityBinding;

    private Binding<GlobalPreferences> globalPrefsBinding;

    /**
     * Not a singleton: each get() builds a new activity.
     */
    public InvitePersonActivity$$InjectAdapter() {
		super(
			"com.brirelor.android.legacy.ui.invite.InvitePersonActivity",
			"members/com.brirelor.android.legacy.ui.invite.InvitePersonActivity",
			false,
			InvitePersonActivity.class
		);
	}

	/**
	 * Requests the bindings of the injected fields and of the superclass.
	 *
	 * @param linker The linker which can be used to acquire dependencies
	 */
    @SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {

        globalPrefsBinding = (Binding<GlobalPreferences>)linker
                .requestBinding(
                        "com.brirelor.android.GlobalPreferences",
                        InvitePersonActivity.class,
                        getClass().getClassLoader()
                );

		controllerBinding = (Binding<InvitesController>)linker
			.requestBinding(
				"com.brirelor.android.controllers.InvitesController",
				InvitePersonActivity.class,
				getClass().getClassLoader()
			);
		// The members/ key asks for InviteActivity's members injector rather than an instance.
		// That way the superclass fields are filled on this same object.
		activityBinding = (Binding<InviteActivity>)linker
			.requestBinding(
				"members/com.brirelor.android.legacy.ui.invite.InviteActivity",
				InvitePersonActivity.class,
				getClass().getClassLoader(),
				false,
				true
			);
	}

	/**
	 * Adds the bindings used for members injection to the second set.
	 */
	@Override
	public void getDependencies(
		Set<Binding<?>> getBindings,
		Set<Binding<?>> injectMembersBindings
	) {
        // All three are members-injection dependencies. Nothing goes to a constructor, so the
        // first set stays empty.
        injectMembersBindings.add(globalPrefsBinding);
		injectMembersBindings.add(controllerBinding);
		injectMembersBindings.add(activityBinding);
	}

	/**
	 * Returns a new, fully injected instance.
	 *
	 * @return a fully-injected instance
	 */
	@Override
	public InvitePersonActivity get() {
		InvitePersonActivity result = new InvitePersonActivity();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the fields of the given activity and of its superclass.
	 *
	 * @param object the object whose fields are injected
	 */
	@Override
	public void injectMembers(InvitePersonActivity object) {

        // Own fields are set before the superclass fields. attach must have run first, since the
        // bindings start as null.
        object.globalPrefs = globalPrefsBinding.get();
		object.controller = controllerBinding.get();
		activityBinding.injectMembers(object);
	}
}
