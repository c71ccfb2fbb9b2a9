/*
 * Dagger binding that creates GcmIntentService instances and fills their eight injected fields.
 * attach must run first: it asks the Linker for one binding per dependency, keyed by type name,
 * and keys the main-thread Handler by its MainThread qualifier as well. getDependencies reports
 * all eight as members-injection dependencies. get builds the service with its no-argument
 * constructor and then calls injectMembers, which copies each binding's current value into the
 * matching field.
 */
package com.brirelor.android.push.gcm;

import android.os.Handler;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.controllers.WakeModeController;
import com.brirelor.android.network.BrirelorApi;
import com.brirelor.android.push.NotificationHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GcmIntentService$$InjectAdapter extends Binding<GcmIntentService> implements Provider<GcmIntentService>, MembersInjector<GcmIntentService> {
  /**
   * Each of these stays null until attach runs, and injectMembers dereferences all of them, so the
   * adapter must be linked before it injects.
   */
  private Binding<GoogleCloudMessaging> gcm;
  private Binding<NotificationHelper> notificationHelper;
  private Binding<Gson> gson;
  private Binding<Bus> bus;
  private Binding<BrirelorApi> api;
  private Binding<WakeModeController> wakeModeController;
  private Binding<ActivityController> activityController;
  private Binding<Handler> mainThread;

  public GcmIntentService$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; false marks the
    // binding as not singleton, so each get call creates a new service.
    super("com.brirelor.android.push.gcm.GcmIntentService", "members/com.brirelor.android.push.gcm.GcmIntentService", false, GcmIntentService.class);
  }

  @Override
  public void attach(Linker linker) {
    gcm = (Binding<GoogleCloudMessaging>) linker.requestBinding("com.google.android.gms.gcm.GoogleCloudMessaging", GcmIntentService.class, getClass().getClassLoader());
    notificationHelper = (Binding<NotificationHelper>) linker.requestBinding("com.brirelor.android.push.NotificationHelper", GcmIntentService.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", GcmIntentService.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", GcmIntentService.class, getClass().getClassLoader());
    api = (Binding<BrirelorApi>) linker.requestBinding("com.brirelor.android.network.BrirelorApi", GcmIntentService.class, getClass().getClassLoader());
    wakeModeController = (Binding<WakeModeController>) linker.requestBinding("com.brirelor.android.controllers.WakeModeController", GcmIntentService.class, getClass().getClassLoader());
    activityController = (Binding<ActivityController>) linker.requestBinding("com.brirelor.android.controllers.ActivityController", GcmIntentService.class, getClass().getClassLoader());
    // The key puts the qualifier annotation before the type, so only a Handler bound with
    // MainThread matches, not an unqualified Handler.
    mainThread = (Binding<Handler>) linker.requestBinding("@com.brirelor.android.inject.MainThread()/android.os.Handler", GcmIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight go into the members-injection set and none into getBindings, because the service
    // takes no constructor arguments and receives its dependencies only through fields.
    injectMembersBindings.add(gcm);
    injectMembersBindings.add(notificationHelper);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(api);
    injectMembersBindings.add(wakeModeController);
    injectMembersBindings.add(activityController);
    injectMembersBindings.add(mainThread);
  }

  @Override
  public GcmIntentService get() {
    GcmIntentService result = new GcmIntentService();
    // GcmIntentService's constructor also injects itself through BrirelorApp, and the fields are then
    // assigned again here.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GcmIntentService object) {
    // Fields are assigned directly, which works only because they are not private and this class
    // is in the same package as the service.
    object.gcm = gcm.get();
    object.notificationHelper = notificationHelper.get();
    object.gson = gson.get();
    object.bus = bus.get();
    object.api = api.get();
    object.wakeModeController = wakeModeController.get();
    object.activityController = activityController.get();
    object.mainThread = mainThread.get();
  }

}
