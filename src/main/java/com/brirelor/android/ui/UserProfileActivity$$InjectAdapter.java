package com.brirelor.android.ui;

import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.ProfileController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation that returns instances of
 * a particular class, injecting its {@code @Inject} annotated members.
 * <p/>
 * This object must be {@linkplain #attach(Linker) attached} to its
 * {@link Linker} before {@code #get()} is called. This is necessary so
 * that the provider can delegate to other bindings.
 */
public final class UserProfileActivity$$InjectAdapter extends Binding<UserProfileActivity>
        implements MembersInjector<UserProfileActivity>, Provider<UserProfileActivity> {
  /**
   * Bindings are null until attach() runs.
   */
  private Binding<ProfileController> profileControllerBinding;
  private Binding<CommunityController> communityControllerBinding;
  private Binding<BaseActivity> supertypeBinding;

  public UserProfileActivity$$InjectAdapter() {
    // Keys are the class name as a string, so renaming or moving UserProfileActivity must update
    // them. false marks the binding as not a singleton.
    super("com.brirelor.android.ui.UserProfileActivity", "members/com.brirelor.android.ui.UserProfileActivity", false, UserProfileActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    profileControllerBinding = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", UserProfileActivity.class, getClass().getClassLoader());
    communityControllerBinding = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController", UserProfileActivity.class, getClass().getClassLoader());
    // "members/" asks for BaseActivity's field injector, not a provider. The last two arguments
    // mark it as not required to have injections and as library-provided.
    supertypeBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.brirelor.android.ui.BaseActivity", UserProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member injections; nothing is constructor-injected, so getBindings stays
    // empty.
    injectMembersBindings.add(profileControllerBinding);
    injectMembersBindings.add(communityControllerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Returns a fully injected instance of {@code UserProfileActivity}.
   */
  @Override public UserProfileActivity get() {
    UserProfileActivity result = new UserProfileActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying their dependencies.
   */
  @Override public void injectMembers(UserProfileActivity object) {
    object.profileController = profileControllerBinding.get();
    object.communityController = communityControllerBinding.get();
    // BaseActivity's own fields are filled after this class's fields.
    supertypeBinding.injectMembers(object);
  }
}
