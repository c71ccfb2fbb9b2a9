/*
 * Supplies a VoipCall.Factory to Dagger by forwarding to VoipModule's
 * provideVoipCallFactory$app_release method. The constructor and create() only store the module
 * and six providers. get() resolves the connectivity, telephony, Wi-Fi and power managers, the
 * AudioSwitch and the SipEndpointProvider, then passes them to the static provide method, which
 * rejects a null result. Nothing is cached here, so each get() asks every provider and the module
 * again.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.brirelor.wakiex.presentation.talk.voip.SipEndpointProvider;
import com.brirelor.wakiex.presentation.talk.voip.VoipCall;
import com.twilio.audioswitch.AudioSwitch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VoipModule_ProvideVoipCallFactory$app_releaseFactory implements Factory<VoipCall.Factory> {
  /**
   * Receiver for the module method. It is stored without a check, so a null module surfaces only
   * as a NullPointerException inside get().
   */
  private final VoipModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<AudioSwitch> audioSwitchProvider;

  private final Provider<SipEndpointProvider> sipEndpointProviderProvider;

  /**
   * Stores the module and the providers as given without calling any of them, so no system service
   * is looked up at construction.
   */
  public VoipModule_ProvideVoipCallFactory$app_releaseFactory(VoipModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<PowerManager> powerManagerProvider, Provider<AudioSwitch> audioSwitchProvider, Provider<SipEndpointProvider> sipEndpointProviderProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.audioSwitchProvider = audioSwitchProvider;
    this.sipEndpointProviderProvider = sipEndpointProviderProvider;
  }

  @Override
  public VoipCall.Factory get() {
    // Providers are asked left to right, in the module method's parameter order. If one throws,
    // the later ones are not asked and the module method is not called.
    return provideVoipCallFactory$app_release(module, connectivityManagerProvider.get(), telephonyManagerProvider.get(), wifiManagerProvider.get(), powerManagerProvider.get(), audioSwitchProvider.get(), sipEndpointProviderProvider.get());
  }

  public static VoipModule_ProvideVoipCallFactory$app_releaseFactory create(VoipModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<WifiManager> wifiManagerProvider, Provider<PowerManager> powerManagerProvider, Provider<AudioSwitch> audioSwitchProvider, Provider<SipEndpointProvider> sipEndpointProviderProvider) {
    return new VoipModule_ProvideVoipCallFactory$app_releaseFactory(module, connectivityManagerProvider, telephonyManagerProvider, wifiManagerProvider, powerManagerProvider, audioSwitchProvider, sipEndpointProviderProvider);
  }

  public static VoipCall.Factory provideVoipCallFactory$app_release(VoipModule instance, ConnectivityManager connectivityManager, TelephonyManager telephonyManager, WifiManager wifiManager, PowerManager powerManager, AudioSwitch audioSwitch, SipEndpointProvider sipEndpointProvider) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // callers never receive a null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideVoipCallFactory$app_release(connectivityManager, telephonyManager, wifiManager, powerManager, audioSwitch, sipEndpointProvider));
  }
}
