/*
 * RoboSpice service that takes its Retrofit RestAdapter.Builder from dependency injection instead
 * of building one itself.
 */
package com.brirelor.android.network;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.brirelor.android.BrirelorApp;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class CustomRetrofitGsonSpiceService extends RetrofitGsonSpiceService {

    // DI
    @Inject RestAdapter.Builder restAdapterBuilder;

    @Override
    protected String getServerUrl() {
        return "https://service.example";
    }

    @Override
    public void onCreate() {
        // Injection must come before super.onCreate(), which builds the adapter from
        // createRestAdapterBuilder(); before injection that field is null.
        BrirelorApp.getInstance().injectObject(this);
        super.onCreate();
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        return restAdapterBuilder;
    }
}
