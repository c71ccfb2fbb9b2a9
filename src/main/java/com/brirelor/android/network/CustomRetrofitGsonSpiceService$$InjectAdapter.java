/*
 * Dagger binding for CustomRetrofitGsonSpiceService. attach looks up the RestAdapter.Builder
 * binding and the members binding of the superclass, and getDependencies reports both. get builds
 * a new service and fills it through injectMembers. attach must run before get or injectMembers,
 * since both read the bindings it stores.
 */
package com.brirelor.android.network;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Binding that provides and injects CustomRetrofitGsonSpiceService.
 */
public final class CustomRetrofitGsonSpiceService$$InjectAdapter extends Binding<CustomRetrofitGsonSpiceService>
    implements Provider<CustomRetrofitGsonSpiceService>, MembersInjector<CustomRetrofitGsonSpiceService> {
  private Binding<RestAdapter.Builder> restAdapterBuilderBinding;
  private Binding<RetrofitGsonSpiceService> supertypeBinding;

  public CustomRetrofitGsonSpiceService$$InjectAdapter() {
    // The first key provides instances and the members/ key injects existing ones. false marks the
    // binding as not a singleton, so each get() constructs a fresh service.
    super("com.brirelor.android.network.CustomRetrofitGsonSpiceService", "members/com.brirelor.android.network.CustomRetrofitGsonSpiceService", false, CustomRetrofitGsonSpiceService.class);
  }


  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restAdapterBuilderBinding = (Binding<RestAdapter.Builder>) linker.requestBinding("retrofit.RestAdapter$Builder", CustomRetrofitGsonSpiceService.class, getClass().getClassLoader());
    // Requests the members binding of RetrofitGsonSpiceService so injection also covers the
    // superclass's injectable fields.
    supertypeBinding = (Binding<RetrofitGsonSpiceService>) linker.requestBinding("members/com.octo.android.robospice.retrofit.RetrofitGsonSpiceService", CustomRetrofitGsonSpiceService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because the service is built with a no-argument constructor;
    // nothing is added to getBindings.
    injectMembersBindings.add(restAdapterBuilderBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public CustomRetrofitGsonSpiceService get() {
    CustomRetrofitGsonSpiceService result = new CustomRetrofitGsonSpiceService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CustomRetrofitGsonSpiceService object) {
    object.restAdapterBuilder = restAdapterBuilderBinding.get();
    supertypeBinding.injectMembers(object);
  }

}
