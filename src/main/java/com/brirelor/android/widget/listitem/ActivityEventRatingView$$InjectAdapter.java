/*
 * Dagger members-injection binding for the rating row. attach resolves the controller, media
 * player controller and analytics bindings plus the base view's members binding; getDependencies
 * reports all four; injectMembers sets the row's three fields and then lets the base binding
 * inject the inherited ones. attach must run first, since injectMembers reads the resolved
 * bindings.
 */
package com.brirelor.android.widget.listitem;

import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.util.MediaPlayerController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ActivityEventRatingView$$InjectAdapter extends Binding<ActivityEventRatingView> implements MembersInjector<ActivityEventRatingView> {
  /**
   * Targets the controller field declared in ActivityEventRatingView, which hides the base class's
   * field of the same name; the base binding fills that other field separately, so both end up
   * set.
   */
  private Binding<ActivityController> controller;
  private Binding<MediaPlayerController> playerController;
  private Binding<Analytics> analytics;
  private Binding<ActivityEventBaseView> baseViewBinding;

  public ActivityEventRatingView$$InjectAdapter() {
    super(null, "members/com.brirelor.android.widget.listitem.ActivityEventRatingView", NOT_SINGLETON, ActivityEventRatingView.class);
  }

  @Override
  public void attach(Linker linker) {
    controller = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", ActivityEventRatingView.class, getClass().getClassLoader());
    // onFinishInflate hands this controller to the player view, so injection must finish before
    // that call.
    playerController = (Binding<MediaPlayerController>) linker.requestBinding("com.brirelor.android.util.MediaPlayerController", ActivityEventRatingView.class, getClass().getClassLoader());
    analytics = (Binding<Analytics>) linker.requestBinding("com.brirelor.android.analytics.Analytics", ActivityEventRatingView.class, getClass().getClassLoader());
    baseViewBinding = (Binding<ActivityEventBaseView>) linker.requestBinding("members/com.brirelor.android.widget.listitem.ActivityEventBaseView", ActivityEventRatingView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(controller);
    injectMembersBindings.add(playerController);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(baseViewBinding);
  }

  @Override
  public void injectMembers(ActivityEventRatingView object) {
    object.controller = controller.get();
    object.playerController = playerController.get();
    object.analytics = analytics.get();
    // Runs last, so the inherited controller field is set after this class's own fields.
    baseViewBinding.injectMembers(object);
  }

}
