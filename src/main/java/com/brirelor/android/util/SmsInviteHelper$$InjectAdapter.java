/*
 * Dagger binding that builds SmsInviteHelper from three dependencies. attach must run first: it
 * requests the Resources, SmsManager and ProfileController bindings by type-name key,
 * getDependencies reports all three, and get passes their values to the constructor.
 */
package com.brirelor.android.util;

import android.content.res.Resources;
import android.telephony.SmsManager;

import com.brirelor.android.controllers.ProfileController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SmsInviteHelper$$InjectAdapter extends Binding<SmsInviteHelper> implements Provider<SmsInviteHelper> {
  private Binding<Resources> resources;
  private Binding<SmsManager> smsManager;
  private Binding<ProfileController> profileController;

  public SmsInviteHelper$$InjectAdapter() {
    // The false argument marks the binding as not singleton, so each get call constructs a new
    // helper.
    super("com.brirelor.android.util.SmsInviteHelper", "members/com.brirelor.android.util.SmsInviteHelper", false, SmsInviteHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", SmsInviteHelper.class, getClass().getClassLoader());
    smsManager = (Binding<SmsManager>) linker.requestBinding("android.telephony.SmsManager", SmsInviteHelper.class, getClass().getClassLoader());
    profileController = (Binding<ProfileController>) linker.requestBinding("com.brirelor.android.controllers.ProfileController", SmsInviteHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resources);
    getBindings.add(smsManager);
    getBindings.add(profileController);
  }

  @Override
  public SmsInviteHelper get() {
    // The argument order must match SmsInviteHelper's constructor parameters; reordering those
    // parameters needs the same change here.
    SmsInviteHelper result = new SmsInviteHelper(resources.get(), smsManager.get(), profileController.get());
    return result;
  }

}
