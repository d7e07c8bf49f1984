/*
 * Finds the launcher activity the way the system does, from the package manager's launch intent
 * for this package. It builds that activity through setup() with the local dictionary server
 * running and checks that it is MainActivity with a flat action bar.
 */
package com.tb.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's launcher activity, with the site's stand-in up. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentOpensMainScreenWithFlatActionBar() throws Exception {
        Host.startSite();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest's launcher is not an Activity, so the test fails
        // before any build step.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof MainActivity);
        // Exact match, with a tolerance of 0: the bar's elevation must be set to zero.
        assertEquals(0f, activity.getActionBar().getElevation(), 0f);
    }
}
