/*
 * Robolectric test of the launcher screen found through the package's launch intent. A first
 * launch shows a "Preparing First Run" toast and writes "0" to five files. Leaving the screen
 * before its splashThread ends must start nothing. A second launch shows no toast and, once its
 * thread ends, opens KahaniList on category 0 at page one of two.
 */
package com.nornedor.mullanasruddin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    @SuppressWarnings("unchecked")
    public void firstRunPreparesFilesOnceAndOpensTheListUnlessLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the launch intent, so the test follows whichever screen
        // the manifest makes the launcher.
        Class<Splash> launcher = (Class<Splash>) Class.forName(launch.getComponent().getClassName());
        ActivityController<Splash> splash = Robolectric.buildActivity(launcher, launch).setup();

        assertEquals("Preparing First Run", ShadowToast.getTextOfLatestToast());
        for (String file : new String[] {"chapternumber", "chaptertitle", "shlokanum", "shlokaname", "currentPosition"})
            assertEquals("0", new String(Files.readAllBytes(app.getFileStreamPath(file).toPath())));

        // Pausing before joining the thread tests the case where the user leaves during the
        // splash.
        splash.pause();
        splash.get().splashThread.join();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Resetting the recorded toasts makes the next count cover only the second launch.
        ShadowToast.reset();
        Splash again = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(0, ShadowToast.shownToastCount());
        // Joining waits for the thread, so the started intent is already recorded when it is read.
        again.splashThread.join();
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(KahaniList.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("CategoryNumber", -1));
        KahaniList shown = Robolectric.buildActivity(KahaniList.class, list).setup().get();
        assertEquals("पृष्ठ 1 / 2", ((TextView) shown.findViewById(R.id.page)).getText().toString());
    }
}
