/*
 * Builds and fills BrirelorApp objects for the Dagger object graph. The linker first calls attach,
 * which looks up one binding for each injected field by its fully qualified type key.
 * getDependencies then reports those bindings so the graph can link and validate them. Only after
 * that may get or injectMembers run; each one pulls a value from every stored binding and writes
 * it into the matching field. The binding fields are this adapter's only state and are set in
 * attach, so calling get or injectMembers before attach would dereference null bindings.
 */
package com.brirelor.android;

import android.content.SharedPreferences;

import com.brirelor.android.auth.AuthTokenProvider;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.AlarmsController;
import com.brirelor.android.controllers.CommunityController;
import com.brirelor.android.controllers.InvitesController;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.push.gcm.GcmHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that provides {@link BrirelorApp} instances and injects their members.
 */
public final class BrirelorApp$$InjectAdapter extends Binding<BrirelorApp>
    implements MembersInjector<BrirelorApp>, Provider<BrirelorApp> {
  /**
   * One binding per injected field of BrirelorApp; attach fills each one before any injection
   * happens.
   */
  private Binding<AuthTokenProvider> authTokenProvider;
  private Binding<GcmHelper> gcmHelper;
  private Binding<Preferences> prefs;
  private Binding<GlobalPreferences> globalPrefs;
  private Binding<SharedPreferences> sharedPrefs;
  private Binding<CommunityController> communityController;
  private Binding<AlarmsController> alarmsController;
  private Binding<WakeModeController> wakeModeController;
  private Binding<ActivityController> activityController;
  private Binding<ProfileController> profileController;
  private Binding<InvitesController> invitesController;

  public BrirelorApp$$InjectAdapter() {
    // The first key is used for providing BrirelorApp, the second for injecting its members.
    // NOT_SINGLETON makes every get() build a new instance.
    super("com.brirelor.android.BrirelorApp", "members/com.brirelor.android.BrirelorApp", NOT_SINGLETON, BrirelorApp.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a bare, fully qualified type name with no qualifier, so it matches only an
    // unqualified binding of that exact type. BrirelorApp.class is passed as the type that
    // requires the binding, and this adapter's class loader loads the classes behind the keys.
    authTokenProvider = (Binding<AuthTokenProvider>) linker.requestBinding("com.brirelor.android.auth.AuthTokenProvider", BrirelorApp.class, getClass().getClassLoader());
    gcmHelper = (Binding<GcmHelper>) linker.requestBinding("com.brirelor.android.push.gcm.GcmHelper", BrirelorApp.class, getClass().getClassLoader());
    prefs = (Binding<Preferences>) linker.requestBinding("com.brirelor.android.legacy.util.Preferences", BrirelorApp.class, getClass().getClassLoader());
    globalPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.brirelor.android.GlobalPreferences", BrirelorApp.class, getClass().getClassLoader());
    sharedPrefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", BrirelorApp.class, getClass().getClassLoader());
    communityController = (Binding<CommunityController>) linker.requestBinding("com.brirelor.android.controllers.CommunityController", BrirelorApp.class, getClass().getClassLoader());
    alarmsController = (Binding<AlarmsController>) linker.requestBinding("com.brirelor.android.controllers.AlarmsController", BrirelorApp.class, getClass().getClassLoader());
    wakeModeController = (Binding<WakeModeController>) linker.requestBinding("com.brirelor.android.controllers.WakeModeController", BrirelorApp.class, getClass().getClassLoader());
    activityController = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", BrirelorApp.class, getClass().getClassLoader());
    profileController = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", BrirelorApp.class, getClass().getClassLoader());
    invitesController = (Binding<InvitesController>) linker.requestBinding("com.brirelor.android.controllers.InvitesController", BrirelorApp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and nothing into the get set, because BrirelorApp is built
    // with its no-argument constructor.
    injectMembersBindings.add(authTokenProvider);
    // A new injected field in BrirelorApp needs an entry here as well as in attach and
    // injectMembers. Without it, the graph would not link or validate that binding before
    // injectMembers reads it.
    injectMembersBindings.add(gcmHelper);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(globalPrefs);
    injectMembersBindings.add(sharedPrefs);
    injectMembersBindings.add(communityController);
    injectMembersBindings.add(alarmsController);
    injectMembersBindings.add(wakeModeController);
    injectMembersBindings.add(activityController);
    injectMembersBindings.add(profileController);
    injectMembersBindings.add(invitesController);
  }

  @Override
  public BrirelorApp get() {
    // Android creates the Application object itself, so BrirelorApp reaches injectMembers through
    // inject(this) rather than through this method.
    BrirelorApp result = new BrirelorApp();
    // Fields are filled only after the constructor returns, so inside BrirelorApp's constructor
    // every injected field is still null.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BrirelorApp object) {
    // Fields are assigned directly, so BrirelorApp's injected fields must stay non-private and in
    // this package.
    object.authTokenProvider = authTokenProvider.get();
    // Each value comes from the dependency's own binding, so whether calls share one instance
    // depends on how that type is bound, not on this adapter.
    object.gcmHelper = gcmHelper.get();
    object.prefs = prefs.get();
    object.globalPrefs = globalPrefs.get();
    object.sharedPrefs = sharedPrefs.get();
    object.communityController = communityController.get();
    object.alarmsController = alarmsController.get();
    object.wakeModeController = wakeModeController.get();
    object.activityController = activityController.get();
    object.profileController = profileController.get();
    object.invitesController = invitesController.get();
  }
}
