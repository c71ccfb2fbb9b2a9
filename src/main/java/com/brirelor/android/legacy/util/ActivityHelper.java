/*
 * Picks the first activity to start from the stored TAKEOFF response: the first-start screen when
 * no successful response is stored, otherwise the main or no-auth screen depending on its
 * authenticated flag.
 */
package com.brirelor.android.legacy.util;

import android.content.Context;

import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;
import com.brirelor.android.legacy.ui.invite.FirstStartActivity;
import com.brirelor.android.ui.MainActivity;

public class ActivityHelper {

	// выбирает стартовую активность в зависимости от сохранённого ответа TAKEOFF.
	public static Class getActivityClass(Context context) {
		Preferences prefs = new Preferences(context);
		Class activityClass = null;
		TakeOffResponse response = prefs.getTakeOffResponse();
		// проверим, что мы успешно отправили TAKEOFF, если нет, значит первый запуск
		if (response != null && response.isSuccess()) {
			
			// The counter only grows on launches after a successful TAKEOFF; the logged value is
			// the count before this launch, e.g. stored 3 logs 3 and saves 4.
			int launch = prefs.getLaunchTime();
			prefs.setLaunchTime(launch + 1);
			LogUtils.debug(ActivityHelper.class.getName(), "launch time = " + launch);
			if (response.isAuthenticated()) {
				activityClass = MainActivity.class;
			} else {
				// Overwrites the stored profile, so an unauthenticated launch carries no earlier
				// user profile.
				prefs.setProfile(null);
				activityClass = LaunchedNoAuthActivity.class;
			}
			LogUtils.debug(ActivityHelper.class.getName(), "ActivityHelper.getActivityClass = " + activityClass);
		} else {
			activityClass = FirstStartActivity.class;
			LogUtils.debug(ActivityHelper.class.getName(), "ActivityHelper.getActivityClass = " + activityClass);
		}
		
		
		return activityClass;
	}
}
