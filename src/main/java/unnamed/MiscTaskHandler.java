/*
 * A single class that implements several unrelated callback interfaces. The kind set at
 * construction picks the behaviour of the shared convert and get methods. Static helpers build
 * gift argument bundles and subscription popup intents, and collect stored crash reports for
 * upload. The prebuilt static instances supply measurement configuration flag values. The
 * remaining interface methods are fixed stubs that return empty or false, do nothing, or throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.presentation.model.SubscriptionAction;
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;

public final class MiscTaskHandler implements FlagSupplier, Fetcher, MenuPresenterCallback, WebViewFactoryProvider, ConsumerCallback, CrashlyticsEventLogger, Interceptor2 {
	public static MiscTaskHandler instance;

	/**
	 * Kind 2 converts response bodies in convert. Kinds 17 to 20 each read one flag in get, and
	 * kind 21 reaches the boolean flag through the default branch of get.
	 */
	public static final MiscTaskHandler responseBodyConverter = new MiscTaskHandler(2), stringFlagProvider = new MiscTaskHandler(17),
									longFlagProvider = new MiscTaskHandler(18), intFlagProvider = new MiscTaskHandler(19),
									longTimeProvider = new MiscTaskHandler(20), booleanFlagProvider = new MiscTaskHandler(21);

	/**
	 * Only 2, 17, 18, 19 and 20 have their own cases. Any other value, including 2 when passed to
	 * get and 17 to 21 when passed to convert, goes to the default branch.
	 */
	public final int kind;

	public MiscTaskHandler(int kind) {
		this.kind = kind;
	}

	/**
	 * Each string argument is stored under its own ARG_ key. A null string is stored as a null
	 * entry rather than being left out.
	 */
	@SuppressWarnings("SameParameterValue")
	public static Bundle createGiftBundle(
			Gift gift,
			String giftId,
			String userId,
			String scenario,
			String icebreakerId,
			String screenKey,
			boolean fromWishlist) {
		Bundle bundle = new Bundle();
		bundle.putString("ARG_GIFT_ID", giftId);
		bundle.putParcelable("ARG_GIFT", gift);
		bundle.putBoolean("ARG_FROM_WISHLIST", fromWishlist);
		bundle.putString("ARG_USER_ID", userId);
		bundle.putString(KEY_SCENARIO, scenario);
		bundle.putString(KEY_ICEBREAKER_ID, icebreakerId);
		bundle.putString(KEY_SCREEN, screenKey);
		return bundle;
	}

	/**
	 * The scenario goes under the same ARG_SCENARIO key that createGiftBundle uses.
	 */
	public static Intent createPayPopupIntent(
			Context context,
			PopupType popupType,
			SubscriptionAction action,
			String scenario) {
		Intent intent = new Intent(context, SubscriptionPayPopupActivity.class)
				.putExtra(KEY_TYPE, popupType)
				.putExtra(KEY_ACTION, action)
				.putExtra(KEY_SCENARIO, scenario);
		return intent;
	}

	public static void cleanupCrashReports() {
		// Returns before touching the disk when reporting is disabled.
		if (LogLevelNames.isReportingDisabled()) return;

		File reportDir = CoroutineLauncher.getCrashReportDir();
		File[] crashFiles;
		// A missing directory and a failed listFiles both become an empty array, so the method
		// still calls sendReports, just with an empty JSON array.
		if (reportDir == null) {
			crashFiles = new File[0];
		} else {
			crashFiles = reportDir.listFiles(new ReportFileFilter(5));
			if (crashFiles == null) {
				crashFiles = new File[0];
			}
		}

		ArrayList crashReports = new ArrayList<>(crashFiles.length);

		for (File crashFile : crashFiles) {
			// Every file is parsed into a report; reports that fail isValid are dropped in the
			// next loop.
			crashReports.add(CommonUtils.reportFromFile(crashFile));
		}

		ArrayList validReports = new ArrayList<>();
		for (Object crashReport : crashReports) {
			CrashReport report = (CrashReport) crashReport;
			if (report.isValid()) {
				validReports.add(crashReport);
			}
		}

		// Example: with 8 valid sorted reports, indices 0 to 4 go into the JSON array, while the
		// upload callback still receives all 8 sorted reports.
		List sortedReports = CollectionsKt.sortedWith(validReports, new MultiComparator(2));
		JSONArray reportsArray = new JSONArray();
		// At most the first five reports are sent.
		Iterator iterator = RangeUtils.until(0, Math.min(sortedReports.size(), 5)).iterator();

		// hasNext is read as a field through IntStepIterator and nextInt is called through
		// IntValueIterator, so the iterator returned by until must be both types.
		while(((IntStepIterator) iterator).hasNext) {
			Object o = sortedReports.get(((IntValueIterator) iterator).nextInt());
			reportsArray.put(o);
		}

		CoroutineLauncher.sendReports("crash_reports", reportsArray, new ReportUploadCallback(1, sortedReports));
	}

	/**
	 * Kind 2 parses the whole response body text as a decimal integer and throws
	 * NumberFormatException on anything else. Other kinds map an Integer to its ProtoEnum2
	 * constant, and an unknown number becomes UNRECOGNIZED instead of null.
	 */
	@Override
	public Object convert(Object value) {
		switch (kind) {
			case 2:
				ResponseBody respBody = (ResponseBody) value;
				return Integer.valueOf(respBody.string());
			default:
				Integer sub = (Integer) value;
				ProtoEnum2 protoSub = ProtoEnum2.forNumber(sub);
				if (protoSub == null) {
					return ProtoEnum2.UNRECOGNIZED;
				}
				return protoSub;
		}
	}

	/**
	 * Each branch calls ConfigProvider.INSTANCE.get() and then builds its flag anew on every call
	 * before reading it.
	 */
	@Override
	public Object get() {
		switch (kind) {
			case 17:
				List defaultFlags = FlagList.DEFAULTS;
				ConfigProvider provider = ConfigProvider.INSTANCE;
				provider.get();
				Flag flag = FlagFactory.INSTANCE.createString(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp");
				return (String) flag.get();
			case 18:
				List defaultFlags2 = FlagList.DEFAULTS;
				ConfigProvider provider2 = ConfigProvider.INSTANCE;
				provider2.get();
				Flag flag2 = FlagFactory.INSTANCE.createLong(5, "measurement.config.cache_time", 86400000L);
				return (Long) flag2.get();
			case 19:
				List defaultFlags3 = FlagList.DEFAULTS;
				ConfigProvider provider3 = ConfigProvider.INSTANCE;
				provider3.get();
				Flag flag3 = FlagFactory.INSTANCE.createLong(21, "measurement.experiment.max_ids", 50L);
				// The long flag is narrowed with an int cast, which keeps only the low 32 bits, so
				// values outside the int range change sign or magnitude.
				return Integer.valueOf((int) ((Long) flag3.get()).longValue());
			case 20:
				List defaultFlags4 = FlagList.DEFAULTS;
				ConfigProvider provider4 = ConfigProvider.INSTANCE;
				provider4.get();
				Flag flag4 = FlagFactory.INSTANCE.createLong(11, "45769094", 3600000L);
				return (Long) flag4.get();
			default:
				// The cast of the holder's value throws ClassCastException if the holder holds
				// anything other than GbraidCampaignFlags; the boolean itself is read from the
				// static gbraidFlag.
				GbraidCampaignFlags flags = (GbraidCampaignFlags) GserviceHolder.INSTANCE.supplier.value;
				boolean boolValue = ((Boolean) GbraidCampaignFlags.gbraidFlag.get()).booleanValue();
				return Boolean.valueOf(boolValue);
		}
	}

	/**
	 * Returns its argument unchanged after RuntimeChecks.INSTANCE.verify(). An argument that is
	 * not a Subscription2 fails the cast before verify runs.
	 */
	@Override
	public Object passThrough(Object object) {
		Subscription2 subscription = (Subscription2) object;
		RuntimeChecks.INSTANCE.verify();
		return subscription;
	}

	@Override
	public void onSessionChanged(ClubMessageMenu session, boolean active) {

	}

	/**
	 * Always returns the shared zero-length array, so callers see no features.
	 */
	@Override
	public String[] getFeatures() {
		return emptyArray;
	}

	/**
	 * Both boundary getters always throw UnsupportedOperationException, so any code path that
	 * reaches them fails at once.
	 */
	@Override
	public StaticsBoundaryInterface getStatics() {
		throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
	}

	@Override
	public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
		throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
	}

	/**
	 * Reports every session as unsupported.
	 */
	@Override
	public boolean isSupported(ClubMessageMenu session) {
		return false;
	}

	/**
	 * The bundle is thrown away; a debug line is written only when the FirebaseCrashlytics tag is
	 * loggable at DEBUG level.
	 */
	@Override
	public void onBundle(Bundle bundle) {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
		}
	}

	/**
	 * Extra and argument keys for the two static factory helpers; ARG_SCENARIO is used by both.
	 */
	private static final String KEY_TYPE = "ARG_TYPE";
	private static final String KEY_ACTION = "ARG_ACTION";
	private static final String KEY_SCENARIO = "ARG_SCENARIO";
	private static final String KEY_ICEBREAKER_ID = "ARG_ICEBREAKER_ID";
	private static final String KEY_SCREEN = "ARG_SCREEN_KEY";

	/**
	 * One shared empty array, so getFeatures allocates nothing per call.
	 */
	public static final String[] emptyArray = new String[0];
	private static final String TAG = "FirebaseCrashlytics";
}
