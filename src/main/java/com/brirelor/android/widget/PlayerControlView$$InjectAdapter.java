/*
 * Supplies PlayerControlView's Bus field from the dependency graph. attach looks up the Bus
 * binding by its key, getDependencies reports it so the graph can link it, and injectMembers
 * copies its value into the view's bus field. attach must run before injectMembers, because
 * busBinding is only set there.
 */
package com.brirelor.android.widget;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a field injection. Used to inject values into members of an instance of
 * {@code com.brirelor.android.widget.PlayerControlView}.
 */
public final class PlayerControlView$$InjectAdapter extends Binding<PlayerControlView>
    implements MembersInjector<PlayerControlView> {
  private Binding<Bus> busBinding;

  public PlayerControlView$$InjectAdapter() {
    super(null, "members/com.brirelor.android.widget.PlayerControlView", false, PlayerControlView.class);
  }

  @Override
  public void attach(Linker linker) {
    busBinding = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", PlayerControlView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(busBinding);
  }

  @Override
  public void injectMembers(PlayerControlView object) {
    object.bus = busBinding.get();
  }
}
