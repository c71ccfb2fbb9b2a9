/*
 * Builds one of four objects on each get() call, chosen by kind: a promo code presenter, a chats
 * presenter, a topic creation presenter, or, for any other kind, a NetworkStateSource. The nine
 * providers fill constructor arguments by position. source supplies input that depends on the
 * kind: request data for kinds 0 and 1, and a provider for kind 2 and the default. get() queries
 * every provider afresh and calls new each time, so this class never returns a cached result
 * itself.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import javax.inject.Provider;
import com.brirelor.wakiex.data.datastore.ChatDataStore;
import com.twilio.audioswitch.AudioSwitch;

public final class ProviderFactory5 implements FactoryInterface {
	/**
	 * Only 0, 1 and 2 have their own branch; any other value builds a NetworkStateSource.
	 */
	public final int kind;
	/**
	 * Cast by kind in get(): PromocodeRequest for 0, ScreenArgs for 1, a TopicComponentProvider
	 * for 2, otherwise a Provider of Context. A mismatch throws ClassCastException.
	 */
	public final Object source;
	public final Provider providerOne;
	public final Provider providerTwo;
	public final Provider providerThree;
	public final Provider providerFour;
	public final Provider providerFive;
	public final Provider providerSix;
	public final Provider providerSeven;
	public final Provider providerEight;
	public final Provider providerNine;

	/**
	 * Stores the arguments as given; source and every provider must already match the types that
	 * kind's branch casts them to.
	 */
	public ProviderFactory5(
			Object source,
			Provider providerOne,
			Provider providerTwo,
			Provider providerThree,
			Provider providerFour,
			Provider providerFive,
			Provider providerSix,
			Provider providerSeven,
			Provider providerEight,
			Provider providerNine,
			int kind
	) {
		this.kind = kind;
		this.source = source;
		this.providerOne = providerOne;
		this.providerTwo = providerTwo;
		this.providerThree = providerThree;
		this.providerFour = providerFour;
		this.providerFive = providerFive;
		this.providerSix = providerSix;
		this.providerSeven = providerSeven;
		this.providerEight = providerEight;
		this.providerNine = providerNine;
	}


	// the first argument is not used; the source is itself a provider here
	public ProviderFactory5(
			Object ignored,
			Provider source,
			Provider providerOne,
			Provider providerTwo,
			Provider providerThree,
			Provider providerFour,
			Provider providerFive,
			Provider providerSix,
			Provider providerSeven,
			Provider providerEight,
			Provider providerNine,
			int kind
	) {
		this.kind = kind;
		this.source = source;
		this.providerOne = providerOne;
		this.providerTwo = providerTwo;
		this.providerThree = providerThree;
		this.providerFour = providerFour;
		this.providerFive = providerFive;
		this.providerSix = providerSix;
		this.providerSeven = providerSeven;
		this.providerEight = providerEight;
		this.providerNine = providerNine;
	}

	@Override
	public final Object get() {
		int kind = this.kind;
		final Provider nine = this.providerNine;
		final Provider eight = this.providerEight;
		final Provider seven = this.providerSeven;
		final Provider six = this.providerSix;
		final Provider five = this.providerFive;
		final Provider four = this.providerFour;
		final Provider tree = this.providerThree;
		final Provider two = this.providerTwo;
		final Provider one = this.providerOne;
		Object source = this.source;

		// Each branch casts providers to its own provider type and passes the results in fixed
		// positions, so reordering the providers changes which argument each one fills.
		switch (kind) {
			case 0: {
				// Providers three and eight are read as ComponentInstanceProvider and the rest as
				// ComponentProvider; the request's link is the last argument.
				PromocodeRequest r = (PromocodeRequest) source;
				return new PromocodePresenter(
						(ProfileManager) ((ComponentProvider) one).get(),
						(com.brirelor.wakiex.presentation.preferences.AppPreferences) ((ComponentProvider) two).get(),
						(AuthTokenProvider2) ((ComponentInstanceProvider) tree).get(),
						(NotificationHelper) ((ComponentProvider) four).get(),
						(ChatCache) ((ComponentProvider) five).get(),
						(SessionController) ((ComponentProvider) six).get(),
						(BillingRepository) ((ComponentProvider) seven).get(),
						(AuthRepository) ((ComponentInstanceProvider) eight).get(),
						(CallController2) ((ComponentProvider) nine).get(),
						r.link
				);
			}
			case 1: {
				// All nine providers are read as ChatComponentProvider; the screen's type and key
				// go last, in that order.
				ScreenArgs r = (ScreenArgs) source;
				return new ChatsPresenter(
						(AnalyticsTracker) ((ChatComponentProvider) one).get(),
						(com.brirelor.wakiex.presentation.preferences.AppPreferences) ((ChatComponentProvider) two).get(),
						(AuthorEventSource) ((ChatComponentProvider) tree).get(),
						(ChatDataStore) ((ChatComponentProvider) four).get(),
						(ProfileManager) ((ChatComponentProvider) five).get(),
						(FilterListController) ((ChatComponentProvider) six).get(),
						(BillingRepository) ((ChatComponentProvider) seven).get(),
						(AuthRepository) ((ChatComponentProvider) eight).get(),
						(ConnectionEventSource) ((ChatComponentProvider) nine).get(),
						r.type,
						r.key
				);
			}
			case 2: {
				// The source is resolved first, then each provider in order; providers two, four
				// and five are read as TopicInstanceProvider.
				TopicRemoteSource r = (TopicRemoteSource) ((TopicComponentProvider) source).get();
				final AuthorEventSource a = (AuthorEventSource) ((TopicComponentProvider) one).get();
				final DataStoreAttachment s = (DataStoreAttachment) ((TopicInstanceProvider) two).get();
				final ProfileManager p = (ProfileManager) ((TopicComponentProvider) tree).get();
				final AlarmStore al = (AlarmStore) ((TopicInstanceProvider) four).get();
				final AuthRepository au = (AuthRepository) ((TopicInstanceProvider) five).get();
				final AnalyticsTracker an = (AnalyticsTracker) ((TopicComponentProvider) six).get();
				final com.brirelor.wakiex.presentation.preferences.AppPreferences ap = (com.brirelor.wakiex.presentation.preferences.AppPreferences) ((TopicComponentProvider) seven).get();
				final FilterListController fli = (FilterListController) ((TopicComponentProvider) eight).get();
				final BillingRepository b = (BillingRepository) ((TopicComponentProvider) nine).get();
				return new TopicCreatePresenter(r, a, s, p, al, au, an, ap, fli, b);
			}
			default: {
				// Here source must yield a Context, and the providers are read through plain
				// Provider.get.
				Context ctx = (Context) ((Provider) source).get();
				ConnectivityManager con = (ConnectivityManager) one.get();
				TelephonyManager tel = (TelephonyManager) two.get();
				WifiManager wifi = (WifiManager) tree.get();
				PowerManager power = (PowerManager) four.get();
				AudioSwitch audioSwitch = (AudioSwitch) five.get();
				CameraManager cam = (CameraManager) six.get();
				SettingsProvider ss = (SettingsProvider) seven.get();
				AnalyticsTracker an = (AnalyticsTracker) eight.get();
				// The ninth provider must yield a Boolean; a null value would throw
				// NullPointerException on unboxing.
				boolean b = (Boolean) nine.get();
				// Every other dependency is null-checked before construction, so a missing one
				// fails here with NullPointerException.
				ctx.getClass();
				con.getClass();
				tel.getClass();
				wifi.getClass();
				power.getClass();
				audioSwitch.getClass();
				cam.getClass();
				ss.getClass();
				an.getClass();
				return new NetworkStateSource(ctx, con, tel, wifi, power, audioSwitch, cam, ss, an, b);
			}
		}
	}
}
