/*
 * Lists for Dagger the classes whose members RootModule may inject and the three modules it pulls
 * in. It contributes no bindings of its own, so every type those classes request must come from
 * AndroidModule, BootstrapModule or NetworkModule.
 */
package com.brirelor.android;

import dagger.internal.ModuleAdapter;

/**
 * Describes the injected types and included modules of RootModule.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  /**
   * Keys carry the members/ prefix; the last one lets the graph inject fields of a Gson instance,
   * matching Gson.class in RootModule's injects list.
   */
  private static final String[] INJECTS = { "members/com.brirelor.android.widget.listitem.AlarmView", "members/com.brirelor.android.widget.listitem.TopicNormalPostView", "members/com.brirelor.android.widget.listitem.TopicBudistOfView", "members/com.brirelor.android.widget.listitem.TopicNewUserView", "members/com.brirelor.android.widget.listitem.TopicPeakHourView", "members/com.brirelor.android.widget.listitem.CommentView", "members/com.brirelor.android.widget.listitem.ActivityEventGreetingView", "members/com.brirelor.android.widget.listitem.ActivityEventNewCommentView", "members/com.brirelor.android.widget.listitem.ActivityEventVoicemailView", "members/com.brirelor.android.widget.listitem.ActivityEventRatingView", "members/com.brirelor.android.widget.PlayerControlView", "members/com.brirelor.android.receivers.AlarmsUtilityBroadcastReceiver", "members/com.brirelor.android.receivers.ChangeWakeModeReceiver", "members/com.brirelor.android.ui.UserProfileActivity", "members/com.brirelor.android.legacy.ui.StartActivity", "members/com.brirelor.android.ui.SettingsActivity", "members/com.brirelor.android.ui.SettingsFragment", "members/com.brirelor.android.ui.HelpActivity", "members/com.brirelor.android.ui.WebViewActivity", "members/com.brirelor.android.push.gcm.GcmIntentService", "members/com.google.gson.Gson" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Including NetworkModule here is what adds its bindings and its own injects list to any graph
   * built from RootModule.
   */
  private static final Class<?>[] INCLUDES = { AndroidModule.class, BootstrapModule.class, NetworkModule.class, };

  public RootModule$$ModuleAdapter() {
    // Unlike NetworkModule, this module is complete and not a library: a dependency of any listed
    // class that the included modules cannot satisfy is an error when the graph is checked.
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public RootModule newModule() {
    return new RootModule();
  }
}
