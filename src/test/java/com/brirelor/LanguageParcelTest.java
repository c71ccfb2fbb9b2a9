/*
 * Checks that a Language read by Gson from code, title, title_orig and title_en survives a round
 * trip through a Parcel and its CREATOR, staying equal and keeping its original title.
 */
package com.brirelor;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.app.Application;

import com.brirelor.utils.model.Language;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // these parts are tried alone, without the app's start
public class LanguageParcelTest {

    @Test
    public void languageTravelsThroughParcelAndJson() {
        Language language = new Gson().fromJson(
                "{\"code\":\"de\",\"title\":\"German\",\"title_orig\":\"Deutsch\",\"title_en\":\"German\"}",
                Language.class);
        Parcel parcel = Parcel.obtain();
        language.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would begin reading at the end of the
        // written data.
        parcel.setDataPosition(0);
        Language back = Language.CREATOR.createFromParcel(parcel);
        assertEquals(language, back);
        assertEquals("Deutsch", back.getTitleOrig());
    }
}
