/*
 * Registers the six provides methods of NetworkModule with a Dagger object graph and names the
 * classes whose members this module may inject. getBindings creates one ProvidesBinding per
 * method, each holding the same NetworkModule instance, so every module call goes through one
 * object.
 */
package com.brirelor.android;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for NetworkModule.
 */
public final class NetworkModule$$ModuleAdapter extends ModuleAdapter<NetworkModule> {
  /**
   * Each entry is a members-injection key, the prefix members/ followed by a class name; the list
   * holds the same classes as the injects attribute on NetworkModule, in the same order.
   */
  private static final String[] INJECTS = { "members/com.brirelor.android.legacy.api.BrirelorAPI", "members/com.brirelor.android.legacy.ui.invite.InvitePersonActivity", "members/com.brirelor.android.legacy.ui.invite.FirstStartActivity", "members/com.brirelor.android.ui.MovieActivity", "members/com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity", "members/com.brirelor.android.legacy.ui.invite.friends.FriendsListActivity", "members/com.brirelor.android.ui.MainActivity", "members/com.brirelor.android.ui.CommunityFragment", "members/com.brirelor.android.ui.AlarmsFragment", "members/com.brirelor.android.ui.WakeModeFragment", "members/com.brirelor.android.ui.ActivityFragment", "members/com.brirelor.android.ui.MoreFragment", "members/com.brirelor.android.ui.AlarmEditActivity", "members/com.brirelor.android.ui.CommunityTopicActivity", "members/com.brirelor.android.ui.DialerActivity", "members/com.brirelor.android.ui.ProfileEditActivity", "members/com.brirelor.android.ui.CommunityCreateTopicActivity", "members/com.brirelor.android.network.CustomRetrofitGsonSpiceService" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NetworkModule$$ModuleAdapter() {
    // The booleans follow the module annotation: false for overrides, then false for complete so
    // that bindings such as Context can come from other modules, then true for library so that
    // bindings no listed class uses are not reported.
    super(NetworkModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Supplies the instance when the graph needs a NetworkModule it was not handed, for example when
   * the module is pulled in through RootModule's includes.
   */
  @Override public NetworkModule newModule() {
    return new NetworkModule();
  }

  /**
   * Each key here must equal the one the other adapters request in attach, with a dollar sign for
   * the nested RestAdapter.Builder; linking follows those requested keys, not the order of these
   * calls.
   */
  @Override
  public void getBindings(BindingsGroup map, final NetworkModule module) {
    map.contributeProvidesBinding("com.octo.android.robospice.SpiceManager", new NetworkModule$$ModuleAdapter$ProvideSpiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.brirelor.android.network.BrirelorApi", new NetworkModule$$ModuleAdapter$ProvideBrirelorApiProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new NetworkModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter$Builder", new NetworkModule$$ModuleAdapter$ProvideRestAdapterBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new NetworkModule$$ModuleAdapter$ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RequestInterceptor", new NetworkModule$$ModuleAdapter$ProvideHeadersProvidesAdapter(module));
  }
}
