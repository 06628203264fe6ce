/*
 * Robolectric tests for the store detail, multi-app detail and troubleshooting screens. Each test
 * installs fake packages through AppStart.install before the activity is set up, then checks the
 * "label:value" lines with MainActivityTest's shared FIRST, LAST, FORMAT and assertInfo. Taps are
 * made on real views, and the intent each one starts is read back from the shadow activity.
 */
package brimevel.com.playstore.playservice.information;

import static brimevel.com.playstore.playservice.information.MainActivityTest.FIRST;
import static brimevel.com.playstore.playservice.information.MainActivityTest.LAST;
import static brimevel.com.playstore.playservice.information.MainActivityTest.assertInfo;
import static brimevel.com.playstore.playservice.information.MainActivityTest.FORMAT;
import static brimevel.com.playstore.playservice.information.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Returns the intent recorded by the tap, or null if the tap started nothing; a null makes the
     * following assertOpens or getComponent call throw.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks both the action and the data URI string; pass null as data for settings screens that
     * open without a URI.
     */
    static void assertOpens(String action, String data, Intent intent) {
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void playStoreScreenShowsItsVersionAndOpensItsShortcuts() {
        AppStart.install("com.android.vending", "46.3.21-31", FIRST, LAST);
        PlayStoreDetailActivity activity = Robolectric.setupActivity(PlayStoreDetailActivity.class);
        assertInfo(activity, R.id.playstore_name_tv, R.id.playstore_installed_tv, R.id.playstore_lastupdated_tv, "46.3.21-31");

        assertOpens(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.android.vending",
                click(activity, R.id.moredetail_playstore_ll));
        // The update shortcut is recognised by the target component's class name, and it also
        // posts the toast checked next.
        assertEquals("com.google.android.finsky.activities.SettingsActivity",
                click(activity, R.id.update_playstore_ll).getComponent().getClassName());
        assertEquals("scroll down and click on PLAY STORE VERSION check for update", ShadowToast.getTextOfLatestToast());
        assertOpens(Intent.ACTION_VIEW, "https://support.google.com/googleplay/?hl=en#topic=3364260",
                click(activity, R.id.help_playstore_ll));
    }

    @Test
    public void detailScreenShowsInstalledAppsAndNullForMissingOnes() {
        AppStart.install("com.android.chrome", "131.0.6778.200", FIRST, LAST);
        AppStart.install("com.android.vending", "46.3.21-31", FIRST, LAST);
        DetailActivity activity = Robolectric.setupActivity(DetailActivity.class);
        assertInfo(activity, R.id.playstore_name_tv, R.id.playstore_installed_tv, R.id.playstore_lastupdated_tv, "46.3.21-31");
        assertInfo(activity, R.id.chrome_name_tv, R.id.chrome_installed_tv, R.id.chrome_lastupdated_tv, "131.0.6778.200");
        // The YouTube package is never installed here, so its version prints as "null" and its
        // install line shows the epoch day, Date(0), in FORMAT.
        assertEquals("Version:null", text(activity, R.id.youTube_name_tv));
        assertEquals("Installed:" + FORMAT.format(new Date(0)), text(activity, R.id.youTube_installed_tv));
    }

    @Test
    public void fixProblemShowsTheTipsAndOpensTheSettings() {
        FixProblem activity = Robolectric.setupActivity(FixProblem.class);
        // Each pair is a WebView id and the string resource that view must have loaded; some ids
        // and resource names do not match by number (method_one holds tric_one), and the table
        // records the pairing as the screen uses it.
        int[][] tips = {
                {R.id.method_one, R.string.tric_one}, {R.id.method_two, R.string.tric_two},
                {R.id.method_three, R.string.tric_three}, {R.id.method_four, R.string.tric_four},
                {R.id.method_five, R.string.tric_five}, {R.id.method_six, R.string.method_six},
                {R.id.method_seven, R.string.method_seven}, {R.id.trics_one, R.string.method_one},
                {R.id.trics_two, R.string.method_two}, {R.id.trics_three, R.string.method_three},
                {R.id.trics_four, R.string.method_four}, {R.id.trics_five, R.string.method_five},
                {R.id.trics_six, R.string.trics_six}};
        for (int[] tip : tips) {
            WebView view = activity.findViewById(tip[0]);
            // getLastLoadData reports only the most recent loadData call, so this checks the final
            // content of each view.
            assertEquals(activity.getString(tip[1]), shadowOf(view).getLastLoadData().data);
        }

        String details = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        assertOpens(details, "package:com.android.vending", click(activity, R.id.play_store_app_info));
        assertOpens(details, "package:com.google.android.gms", click(activity, R.id.play_services_app_info));
        assertOpens(details, "package:com.google.android.gsf", click(activity, R.id.services_framework_app_info));
        assertOpens(details, "package:com.android.providers.downloads", click(activity, R.id.download_manager_app_info));
        // Account and system-update settings open by action alone, so their expected data is null.
        assertOpens(Settings.ACTION_ADD_ACCOUNT, null, click(activity, R.id.account_setting));
        assertOpens("android.settings.SYSTEM_UPDATE_SETTINGS", null, click(activity, R.id.check_update));
        assertOpens(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en",
                click(activity, R.id.check_for_update));
    }
}
