/*
 * Dagger binding that builds and members-injects ProfileController. attach resolves one binding
 * per constructor argument plus a members binding for BaseController. getDependencies reports the
 * six constructor bindings as get-time dependencies and the BaseController binding as an injection
 * dependency. get calls createInstance, which reads the six providers, passes their values to the
 * constructor, then runs BaseController's member injection on the new object. attach must run
 * before get or injectMembers, because every binding field stays null until then.
 */
package com.brirelor.android.controllers;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.legacy.util.Preferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * ProfileController$$InjectAdapter bindings.
 */
public final class ProfileController$$InjectAdapter extends Binding implements MembersInjector, Provider {

    /**
     * Resolved from a "members/" key, so it injects BaseController's fields into an object that
     * already exists rather than providing an instance.
     */
    private Binding<BaseController> baseControllerBinding;

    private Binding<Analytics> analyticsBinding;
    private Binding<AssetManager> assetManagerBinding;
    private Binding<Preferences> preferencesBinding;
    private Binding<Bus> busBinding;
    private Binding<SpiceManager> spiceManagerBinding;
    private Binding<Gson> gsonBinding;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object o) {
        injectFields((ProfileController) o);
    }

    /**
     * Creates a new Binding for {@link ProfileController}
     */
    public ProfileController$$InjectAdapter() {
        // Registers both the provider key and the members key for ProfileController; the true flag
        // marks the binding as a singleton, in line with the class's @Singleton.
        super("com.brirelor.android.controllers.ProfileController", "members/com.brirelor.android.controllers.ProfileController", true, ProfileController.class);
    }

    @Override
    public void attach(Linker linker) {
        spiceManagerBinding  = (Binding<SpiceManager>) linker.requestBinding("com.octo.android.robospice.SpiceManager", ProfileController.class, getClass().getClassLoader());
        busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ProfileController.class, getClass().getClassLoader());
        assetManagerBinding = (Binding<AssetManager>) linker.requestBinding("android.content.res.AssetManager", ProfileController.class, getClass().getClassLoader());
        gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ProfileController.class, getClass().getClassLoader());
        preferencesBinding = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", ProfileController.class, getClass().getClassLoader());
        analyticsBinding = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", ProfileController.class, getClass().getClassLoader());
        baseControllerBinding = (Binding<BaseController>) linker.requestBinding("members/com.brirelor.android.controllers.BaseController", ProfileController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectBindings) {
        getBindings.add(spiceManagerBinding);
        getBindings.add(busBinding);
        getBindings.add(assetManagerBinding);
        getBindings.add(gsonBinding);
        getBindings.add(preferencesBinding);
        getBindings.add(analyticsBinding);
        injectBindings.add(baseControllerBinding);
    }

    public ProfileController createInstance() {
        // Argument order must match the @Inject constructor: SpiceManager, Bus, AssetManager,
        // Gson, Preferences, Analytics. attach requests them in a different order, which has no
        // effect because each binding is held in its own field.
        ProfileController controller = new ProfileController(spiceManagerBinding.get(), busBinding.get(), assetManagerBinding.get(), gsonBinding.get(), preferencesBinding.get(), analyticsBinding.get());
        injectFields(controller);
        return controller;
    }

    public void injectFields(ProfileController object) {
        baseControllerBinding.injectMembers(object);
    }
}
