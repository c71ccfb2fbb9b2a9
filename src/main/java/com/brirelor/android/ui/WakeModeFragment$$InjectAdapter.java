/*
 * Supplies WakeModeFragment instances to Dagger and fills the injected fields of existing ones.
 * The linker first calls attach to look up bindings for the controller, the GCM helper, the debug
 * preferences and BaseFragment's members, and getDependencies then reports all four as
 * members-injection dependencies. Injection through get, newInstance or injectMembers reads one
 * value from each binding, and BaseFragment's binding injects the inherited fields last.
 */
package com.brirelor.android.ui;

import com.brirelor.android.DebugPreferences;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.push.gcm.GcmHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a class's dependencies.
 */
final public class WakeModeFragment$$InjectAdapter extends Binding<WakeModeFragment> implements Provider<WakeModeFragment>, MembersInjector<WakeModeFragment> {

    private Binding<WakeModeController> controllerBinding;
    private Binding<GcmHelper> gcmHelperBinding;
    private Binding<DebugPreferences> debugPrefsBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public WakeModeFragment$$InjectAdapter() {
        // Registers both the provide key and the members-only key for WakeModeFragment and marks
        // it as not a singleton, so each get builds a new fragment.
        super("com.brirelor.android.ui.WakeModeFragment", "members/com.brirelor.android.ui.WakeModeFragment", false,
                WakeModeFragment.class);
    }

    @Override
    final public WakeModeFragment get() {
        return newInstance();
    }

    /**
     * Creates a new instance of the class referred to by this injector and injects its fields.
     *
     * @return the injected instance
     */
    public WakeModeFragment newInstance() {
        WakeModeFragment result = new WakeModeFragment();
        injectFields(result);
        return result;
    }

    @Override
    final public void injectMembers(WakeModeFragment fragment) {
        injectFields(fragment);
    }

    /**
     * Injects the supplied <tt>fragment</tt> instance's fields.
     *
     * @param fragment the instance whose fields to inject.
     */
    public void injectFields(WakeModeFragment fragment) {
        // Every binding field stays null until attach has run, so injecting before linking fails.
        fragment.controller = controllerBinding.get();
        fragment.gcmHelper = gcmHelperBinding.get();
        fragment.debugPrefs = debugPrefsBinding.get();
        // Inherited fields are filled last through the superclass's members binding, which injects
        // into the existing object instead of creating one.
        baseFragmentBinding.injectMembers(fragment);
    }

    @Override
    final public void attach(Linker linker) {
        controllerBinding = (Binding<WakeModeController>) linker.requestBinding("com.brirelor.android.controllers.WakeModeController", WakeModeFragment.class, getClass().getClassLoader());
        gcmHelperBinding = (Binding<GcmHelper>) linker.requestBinding("com.brirelor.android.push.gcm.GcmHelper", WakeModeFragment.class, getClass().getClassLoader());
        debugPrefsBinding = (Binding<DebugPreferences>) linker.requestBinding("com.brirelor.android.DebugPreferences", WakeModeFragment.class, getClass().getClassLoader());
        // The members-only key asks the base class to inject fields only, never to construct an
        // instance.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseFragment", WakeModeFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    final public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(controllerBinding);
        injectMembersBindings.add(gcmHelperBinding);
        injectMembersBindings.add(debugPrefsBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

}
