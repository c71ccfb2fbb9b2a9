package com.brirelor.wakiex.presentation.fragment.auth;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;

/**
 * Static setters that assign each injected dependency to the matching protected field of a
 * SignUpFragment; the fields are protected so these same-package setters can reach them.
 */
public final class SignUpFragment_MembersInjector {
  public static void injectGson(SignUpFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAssetManager(SignUpFragment instance, AssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectWsSettings(SignUpFragment instance, WsSettings wsSettings) {
    instance.wsSettings = wsSettings;
  }
}
