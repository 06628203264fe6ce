/*
 * Robolectric tests for the main screen: the Play services info panel, the ad banner, the tiles
 * and menu, and the back-button rating dialog. Packages are installed into the shadow package
 * manager before an activity is set up. The static helpers and constants here are shared with
 * DetailScreensTest, so changing them changes what both classes expect.
 */
package brimevel.com.playstore.playservice.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fixed epoch milliseconds used as every fake package's install and update times.
     */
    static final long FIRST = 1709380800000L, LAST = 1795000000000L;
    /**
     * Same pattern as the screens use, formatted in the test's default locale and time zone so
     * expected and shown text match.
     */
    static final SimpleDateFormat FORMAT = new SimpleDateFormat("EEE, MMM d, yyyy");

    /**
     * Casts without checking, so an id that is not a TextView fails with ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The three "label:value" lines of a package installed at FIRST and updated at LAST. */
    static void assertInfo(android.app.Activity activity, int version, int installed, int updated, String versionName) {
        assertEquals("Version:" + versionName, text(activity, version));
        assertEquals("Installed:" + FORMAT.format(new Date(FIRST)), text(activity, installed));
        assertEquals("Last updated:" + FORMAT.format(new Date(LAST)), text(activity, updated));
    }

    @Test
    public void panelSplitsALongVersionNameAtASpaceAndShowsTheDates() {
        // A version name containing a space is shown split at that space onto two lines, "24.48.13
        // (190400-705592033)" becoming "24.48.13\n(190400-705592033)"; the second install below
        // has no space and stays on one line.
        AppStart.install("com.google.android.gms", "24.48.13 (190400-705592033)", FIRST, LAST);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertInfo(activity, R.id.version_tv, R.id.installed_tv, R.id.updated_tv, "24.48.13\n(190400-705592033)");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_info_rl).getVisibility());

        AppStart.install("com.google.android.gms", "24.48.13-190400-705592033", FIRST, LAST);
        activity = Robolectric.setupActivity(MainActivity.class);
        assertInfo(activity, R.id.version_tv, R.id.installed_tv, R.id.updated_tv, "24.48.13-190400-705592033");
    }

    @Test
    public void panelIsHiddenWithoutPlayServices() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With no Play services package installed, the info panel is removed from layout rather
        // than left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.app_info_rl).getVisibility());
    }

    @Test
    public void bannerIsHiddenOnNoFill() {
        // Only create is run, so the test can force the banner visible before the looper runs the
        // ad stub's posted no-fill answer that hides it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).create();
        View banner = controller.get().findViewById(R.id.relative_admob_banner);
        banner.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void playServicesTileOpensItsScreen() throws Exception {
        AppStart.install("com.google.android.gms", "24.48.13", FIRST, LAST);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.play_services_activity_main_ll).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayServicesDetailActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal NEW_TASK exactly; any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());

        // Builds and sets up the started activity from the intent itself, as the app would launch
        // it.
        android.app.Activity screen = AppStart.start(next);
        assertInfo(screen, R.id.playservices_name_tv, R.id.playservices_installed_tv, R.id.playservices_lastupdated_tv, "24.48.13");
    }

    @Test
    public void rateUsTileAndPrivacyPolicyOpenTheirPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rate_us_activity_main_ll).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=brimevel.com.playstore.playservice.information",
                rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.privacypolicy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy-policy.example/policy", policy.getDataString());
    }

    @Test
    public void ratingDialogButtonsStoreTheChoiceAndClose() {
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        // Positive and negative buttons both store 2 and neutral stores 1; each pass uses a fresh
        // activity.
        int[] stored = {2, 2, 1};
        for (int i = 0; i < buttons.length; i++) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // The stored choice is cleared first so the back press shows the rating dialog instead
            // of taking the already-rated path.
            activity.getSharedPreferences("your_prefs", 0).edit().remove("rating_check").commit();
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(stored[i], activity.getSharedPreferences("your_prefs", 0).getInt("rating_check", 0));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void onceRatedBackTwiceExits() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With 2 stored, the first back press shows no dialog and does not finish; only a second
        // press finishes.
        activity.getSharedPreferences("your_prefs", 0).edit().putInt("rating_check", 2).commit();
        activity.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
