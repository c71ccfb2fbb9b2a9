package com.brirelor.wakiex.presentation;

import static org.junit.Assert.assertTrue;

import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A signed-up person opens the app and lands on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("main");
        AppRun.signedUp(backend, "Ann", "female");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @Test
    public void aSignedUpPersonLandsOnTheMainScreen() throws Exception {
        MainActivity main = AppRun.signedIn();
        assertTrue(main.findViewById(com.brirelor.android.R.id.bottomNavigation) != null);
    }
}
