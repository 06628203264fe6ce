/*
 * Checks that the launcher intent resolves to the splash screen and that the splash moves on to
 * the main screen with NEW_TASK and finishes. The wait ends as soon as the stub interstitial
 * answers no fill, rather than running until a timeout.
 */
package brimevel.com.playstore.playservice.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherOpensMainActivityOnceTheAdHasNoFill() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent confirms which activity the manifest makes the entry
        // point.
        assertEquals(splash.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name);

        long start = System.currentTimeMillis();
        splash activity = Robolectric.buildActivity(splash.class, launch).setup().get();
        // Polls the main looper for up to ten seconds; a null result would make the later
        // getComponent call throw.
        Intent next = AppStart.nextStarted(activity);
        // The no-fill answer ends the wait before the splash's six-second bound.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal NEW_TASK exactly.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }
}
