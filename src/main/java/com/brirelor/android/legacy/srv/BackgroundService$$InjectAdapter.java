/*
 * Builds BackgroundService objects for the Dagger object graph and fills in their Bus field.
 * attach must run first to resolve the Bus binding, because get, injectMembers and createInstance
 * all read busBinding.
 */
package com.brirelor.android.legacy.srv;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates BackgroundService instances and injects their Bus.
 */
public final class BackgroundService$$InjectAdapter extends Binding<BackgroundService>
    implements MembersInjector<BackgroundService>, Provider<BackgroundService> {
  private Binding<Bus> busBinding;

  @Override public BackgroundService get() {
    return createInstance();
  }

  @Override public void injectMembers(BackgroundService t) {
      injectFields(t);
  }

  public BackgroundService$$InjectAdapter() {
    // Registers the provider key and the members-injection key for BackgroundService, both built
    // from the class's full name.
    super("com.brirelor.android.legacy.srv.BackgroundService", "members/com.brirelor.android.legacy.srv.BackgroundService", false, BackgroundService.class);
  }

  @Override public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BackgroundService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Only a members binding is reported, since the service is built with its no-argument
    // constructor and receives the Bus only by field injection.
    injectMembersBindings.add(busBinding);
  }

  public BackgroundService createInstance() {
    BackgroundService result = new BackgroundService();
    injectFields(result);
    return result;
  }

  public void injectFields(BackgroundService object) {
    object.bus = busBinding.get();
  }
}
