/*
 * Dagger binding that builds SplashFirstConversationActivity and fills its five injected fields:
 * the notification manager, activity and profile controllers, preferences and media player
 * controller. attach resolves one binding per field plus the members binding of
 * BaseSplashActivity. getDependencies lists all six as member-injection needs and none as
 * construction needs, because the activity is built with its no-argument constructor.
 * injectMembers assigns the fields and then delegates to the supertype, so inherited fields are
 * filled too.
 */
package com.brirelor.android.ui.splash;

import android.app.NotificationManager;

import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.util.MediaPlayerController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SplashFirstConversationActivity$$InjectAdapter extends Binding<SplashFirstConversationActivity> implements Provider<SplashFirstConversationActivity>, MembersInjector<SplashFirstConversationActivity> {
  private Binding<NotificationManager> notificationManager;
  private Binding<ActivityController> activityController;
  private Binding<ProfileController> profileController;
  private Binding<Preferences> prefs;
  private Binding<MediaPlayerController> playerController;
  private Binding<BaseSplashActivity> supertype;

  public SplashFirstConversationActivity$$InjectAdapter() {
    // The false argument makes the binding unscoped, so every get() returns a new activity rather
    // than a cached one.
    super("com.brirelor.android.ui.splash.SplashFirstConversationActivity", "members/com.brirelor.android.ui.splash.SplashFirstConversationActivity", false, SplashFirstConversationActivity.class);
  }

  /**
   * Must run before get() or injectMembers; until then every binding field here is null, and using
   * one throws NullPointerException.
   */
  @Override
  public void attach(Linker linker) {
    notificationManager = (Binding<NotificationManager>) linker.requestBinding("android.app.NotificationManager", SplashFirstConversationActivity.class, getClass().getClassLoader());
    activityController = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", SplashFirstConversationActivity.class, getClass().getClassLoader());
    profileController = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", SplashFirstConversationActivity.class, getClass().getClassLoader());
    prefs = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", SplashFirstConversationActivity.class, getClass().getClassLoader());
    playerController = (Binding<MediaPlayerController>) linker.requestBinding("com.brirelor.android.util.MediaPlayerController", SplashFirstConversationActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection on BaseSplashActivity, not for a way to
    // construct it. The false flag lets that class have no injected fields.
    supertype = (Binding<BaseSplashActivity>) linker.requestBinding("members/com.brirelor.android.ui.splash.BaseSplashActivity", SplashFirstConversationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(notificationManager);
    injectMembersBindings.add(activityController);
    injectMembersBindings.add(profileController);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(playerController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SplashFirstConversationActivity get() {
    // get() builds the activity with its no-argument constructor and returns it only after every
    // field, own and inherited, is set.
    SplashFirstConversationActivity result = new SplashFirstConversationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashFirstConversationActivity object) {
    // Each field gets whatever its binding provides; if that binding is a singleton, every
    // activity shares the same instance.
    object.notificationManager = notificationManager.get();
    object.activityController = activityController.get();
    object.profileController = profileController.get();
    object.prefs = prefs.get();
    object.playerController = playerController.get();
    supertype.injectMembers(object);
  }

}
