/*
 * Describes BootstrapModule to the injector without reflection: which types it can inject, how to
 * create the module, and which provider adapters it contributes. newModule supplies the instance
 * that getBindings then hands to all four adapters, so every binding shares one BootstrapModule.
 */
package com.brirelor.android;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class BootstrapModule$$ModuleAdapter extends ModuleAdapter<BootstrapModule> {
  /**
   * Holds the same classes as the injects list on BootstrapModule, in the same order, each as a
   * members/ key. The key names the class by its binary name, so a nested class appears with a $,
   * as in WrongCountryActivity$FeedbackDialogFragment. The two lists must stay in step.
   */
  private static final String[] INJECTS = { "members/com.brirelor.android.BrirelorApp", "members/com.brirelor.android.legacy.srv.BackgroundService", "members/com.brirelor.android.ui.debug.DebugVoipActivity", "members/com.brirelor.android.ui.DialerActivity", "members/com.brirelor.android.ui.IncomingAlarmActivity", "members/com.brirelor.android.ui.push.SleepyFoundActivity", "members/com.brirelor.android.ui.push.InviteRequestActivity", "members/com.brirelor.android.ui.UserInfoInputActivity", "members/com.brirelor.android.ui.WrongCountryActivity", "members/com.brirelor.android.ui.auth.LoginActivity", "members/com.brirelor.android.ui.ReportActivityAbuseActivity", "members/com.brirelor.android.ui.ProfileDeleteActivity", "members/com.brirelor.android.ui.splash.SplashSetFirstAlarmActivity", "members/com.brirelor.android.ui.splash.SplashInviteViaSmsActivity", "members/com.brirelor.android.ui.splash.SplashTurnOffVoicemailActivity", "members/com.brirelor.android.ui.splash.SplashTakeSelfieActivity", "members/com.brirelor.android.ui.splash.SplashFirstConversationActivity", "members/com.brirelor.android.ui.InputGenderBirthdayFragment", "members/com.brirelor.android.ui.UserInputPhoneFragment", "members/com.brirelor.android.ui.UserInputConfirmCodeFragment", "members/com.brirelor.android.ui.auth.LoginInputEmailFragment", "members/com.brirelor.android.ui.auth.LoginInputPhoneFragment", "members/com.brirelor.android.ui.auth.LoginInputConfirmCodeFragment", "members/com.brirelor.android.ui.InputNickNameFragment", "members/com.brirelor.android.ui.dialog.FailedCallReasonPickerFragment", "members/com.brirelor.android.ui.dialog.BlockUserDialogFragment", "members/com.brirelor.android.ui.dialog.RateAppDialogFragment", "members/com.brirelor.android.ui.WrongCountryActivity$FeedbackDialogFragment", "members/com.brirelor.android.ui.dialog.ConfirmDeleteContentFragment", "members/com.brirelor.android.legacy.ui.invite.friends.FriendsListFragment", "members/com.brirelor.android.legacy.ui.invite.friends.ContactsListFragment", "members/com.brirelor.android.legacy.ui.invite.friends.ContactsCursorAdapter", "members/com.brirelor.android.legacy.ui.invite.friends.ContactsAdapter" };
  private static final Class<?>[] INCLUDES = {  };
  private static final Class<?>[] OVERRIDES = {  };

  public BootstrapModule$$ModuleAdapter() {
    // The last two flags mirror complete = false and library = true on the @dagger.Module
    // annotation. The module may therefore rely on bindings it does not provide, such as Context,
    // and may hold bindings that no injected class uses.
    super(BootstrapModule.class, INJECTS, INCLUDES, false, OVERRIDES, false, true);
  }

  @Override public BootstrapModule newModule() {
    return new BootstrapModule();
  }

  @Override public void getBindings(BindingsGroup map, BootstrapModule module) {
    // Each key string must equal the key the adapter passes to its own super constructor; a
    // mismatch would register the binding under a name that no request asks for.
    map.contributeProvidesBinding("com.squareup.otto.Bus", new BootstrapModule$$ModuleAdapter$ProvideOttoBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.dalnoria.dalnoria.DalnoriaAPI", new BootstrapModule$$ModuleAdapter$ProvideDalnoriaApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new BootstrapModule$$ModuleAdapter$ProvideGCMProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.analytics.tracking.android.EasyTracker", new BootstrapModule$$ModuleAdapter$ProvideTrackerProvidesAdapter(module));
  }
}
