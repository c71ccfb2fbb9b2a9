/*
 * Dagger binding that builds Preferences from an injected Context; attach must resolve the Context
 * binding before get or newInstance is called.
 */
package com.brirelor.android.legacy.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class Preferences$$InjectAdapter extends Binding<Preferences>
        implements Provider<Preferences> {
    private Binding<Context> contextBinding;

    public Preferences$$InjectAdapter() {
        // The false flag marks the binding as not singleton, so each get returns a new
        // Preferences.
        super("com.brirelor.android.legacy.util.Preferences", "members/com.brirelor.android.legacy.util.Preferences", false, Preferences.class);
    }

    @Override
    public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", Preferences.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        // Context is declared only as a constructor dependency; no members are injected.
        getBindings.add(contextBinding);
    }

    @Override
    public Preferences get() {
        return newInstance();
    }

    public Preferences newInstance() {
        return new Preferences(contextBinding.get());
    }

}
