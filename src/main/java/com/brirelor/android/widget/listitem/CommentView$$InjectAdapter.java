/*
 * Fills CommentView's CommunityController field through Dagger. attach resolves the binding by the
 * controller's fully qualified name, getDependencies lists it for members injection, and
 * injectMembers assigns its value. attach must come before injectMembers, because the binding
 * field is null until then.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.controllers.CommunityController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class responsible for injecting dependencies.
 */
public final class CommentView$$InjectAdapter extends Binding<CommentView> implements MembersInjector<CommentView> {
  private Binding<CommunityController> communityController;

  public CommentView$$InjectAdapter() {
    // This is a members-only binding with no provide key, so it fills the fields of an existing
    // CommentView rather than creating one.
    super(null, "members/com.brirelor.android.widget.listitem.CommentView", false, CommentView.class);
  }

  /**
   * Used internally link bindings/provision methods.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    communityController = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController", CommentView.class, getClass().getClassLoader());
  }

  /**
   * Used internally to gather dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(communityController);
  }

  /**
   * Used internally to inject dependencies.
   */
  @Override
  public void injectMembers(CommentView object) {
    object.communityController = communityController.get();
  }

}
