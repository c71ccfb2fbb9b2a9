/*
 * Builds LoginInputEmailFragment and fills its injected fields. attach looks up the controller,
 * the AccountManager and the BaseFragment members binding through the Linker. getDependencies
 * reports all three as members-injection dependencies. get and injectMembers read from those
 * bindings, so attach must run first.
 */
package com.brirelor.android.ui.auth;

import android.accounts.AccountManager;

import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginInputEmailFragment$$InjectAdapter extends Binding<LoginInputEmailFragment> implements MembersInjector<LoginInputEmailFragment>, Provider<LoginInputEmailFragment> {
  private Binding<ProfileController> controllerBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<BaseFragment> baseFragmentBinding;

  public LoginInputEmailFragment$$InjectAdapter() {
    // The provide key is the class name and the members key is the members/-prefixed name; false
    // means no singleton.
    super("com.brirelor.android.ui.auth.LoginInputEmailFragment", "members/com.brirelor.android.ui.auth.LoginInputEmailFragment", false, LoginInputEmailFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    controllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", LoginInputEmailFragment.class, getClass().getClassLoader());
    // The AccountManager is looked up by its plain class name, with no qualifier.
    accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("android.accounts.AccountManager", LoginInputEmailFragment.class, getClass().getClassLoader());
    // This is a members-only request for BaseFragment, so inherited fields are injected too,
    // without requiring the superclass to have injections of its own.
    baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.brirelor.android.ui.BaseFragment", LoginInputEmailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controllerBinding);
    injectMembersBindings.add(accountManagerBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override public LoginInputEmailFragment get() {
    LoginInputEmailFragment result = new LoginInputEmailFragment();
    // Creates the fragment with its no-argument constructor and injects it the same way as a
    // system-created instance.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LoginInputEmailFragment object) {
    object.controller = controllerBinding.get();
    object.accountManager = accountManagerBinding.get();
    // The superclass members are injected after the controller and AccountManager fields.
    baseFragmentBinding.injectMembers(object);
  }

}
