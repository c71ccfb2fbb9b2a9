/*
 * Static setters that assign each injected dependency to the matching protected field of an
 * InputPhoneFragment; the fields are protected so these same-package setters can reach them.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.foundation.WsSettings;

public final class InputPhoneFragment_MembersInjector {
  public static void injectGson(InputPhoneFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAssetManager(InputPhoneFragment instance, AssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectWsSettings(InputPhoneFragment instance, WsSettings wsSettings) {
    instance.wsSettings = wsSettings;
  }
}
