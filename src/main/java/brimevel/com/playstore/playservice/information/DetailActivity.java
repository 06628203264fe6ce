/*
 * Displays, for six fixed packages, the version name, first install time and last update time
 * reported by PackageManager, alongside a banner ad whose container is shown only once an ad
 * loads. onCreate does everything in one pass. It binds views, starts the ad request and registers
 * its listener, reads each package's PackageInfo into fields, then formats those fields into
 * labelled text. The fields carry values from the read phase to the display phase, so a package
 * that is not installed keeps Java defaults of 0 and null.
 */
package brimevel.com.playstore.playservice.information;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailActivity extends AppCompatActivity {

    /**
     * Epoch milliseconds copied from PackageInfo.firstInstallTime and lastUpdateTime; a value
     * stays 0 when its package lookup throws.
     */
    long playStoreFirstUpdate, playStoreLastUpdate, accountMenagerFirstUpdate, accountMenagerLastUpdate,
            servicesFrameworkFirstUpdate, servicesFrameworkLastUpdate, chromeFirstUpdate, chromeLastUpdate,
            systemWebViewFirstUpdate, systemWebViewLastUpdate, youTubeFirstUpdate, youTubeLastUpdate;

    /**
     * PackageInfo.versionName per package; stays null when the lookup fails, and string
     * concatenation then shows it as the text "null".
     */
    String playStoreName, accountMenagerName, servicesFrameworkName, chromeName, systemWebViewName, youTubeName;

    /**
     * One name, install and update view per package; the name view actually receives the version
     * string.
     */
    TextView playStoreFirstUpdateTv, playStoreLastUpdateTv, playStoreNameTv, accountMenagerFirstUpdateTv, accountMenagerLastUpdateTv, accountMenagerNameTv;
    TextView servicesFrameworkFirstUpdateTv, servicesFrameworkLastUpdateTv, servicesFrameworkNameTv;
    TextView chromeFirstUpdateTv, chromeLastUpdateTv, chromeNameTv;
    TextView systemWebViewFirstUpdateTv, systemWebViewLastUpdateTv, systemWebViewNameTv;
    TextView youTubeFirstUpdateTv, youTubeLastUpdateTv, youTubeNameTv;

    /**
     * relativeAdmob is the container whose visibility the ad listener switches; mAdView is the
     * banner inside it.
     */
    RelativeLayout relativeAdmob;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls, otherwise they return null and
        // every later setText throws.
        setContentView(R.layout.activity_detail);
        playStoreNameTv = findViewById(R.id.playstore_name_tv);
        playStoreFirstUpdateTv = findViewById(R.id.playstore_installed_tv);
        playStoreLastUpdateTv = findViewById(R.id.playstore_lastupdated_tv);

        accountMenagerNameTv = findViewById(R.id.accountmenager_name_tv);
        accountMenagerFirstUpdateTv = findViewById(R.id.accountmenager_installed_tv);
        accountMenagerLastUpdateTv = findViewById(R.id.accountmenager_lastupdated_tv);

        servicesFrameworkNameTv = findViewById(R.id.servicesframework_name_tv);
        servicesFrameworkFirstUpdateTv = findViewById(R.id.servicesframework_installed_tv);
        servicesFrameworkLastUpdateTv = findViewById(R.id.servicesframework_lastupdated_tv);

        chromeNameTv = findViewById(R.id.chrome_name_tv);
        chromeFirstUpdateTv = findViewById(R.id.chrome_installed_tv);
        chromeLastUpdateTv = findViewById(R.id.chrome_lastupdated_tv);

        systemWebViewNameTv = findViewById(R.id.systemWebView_name_tv);
        systemWebViewFirstUpdateTv = findViewById(R.id.systemWebView_installed_tv);
        systemWebViewLastUpdateTv = findViewById(R.id.systemWebView_lastupdated_tv);

        youTubeNameTv = findViewById(R.id.youTube_name_tv);
        youTubeFirstUpdateTv = findViewById(R.id.youTube_installed_tv);
        youTubeLastUpdateTv = findViewById(R.id.youTube_lastupdated_tv);

        mAdView = findViewById(R.id.adView_banner);
        relativeAdmob = findViewById(R.id.relative_admob_banner);
        // A default request with no extra parameters; the listener below decides whether the
        // banner area is visible.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The container is hidden when the ad fails to load, is closed, or the user leaves the app
        // from it, and shown again on each successful load.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                relativeAdmob.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                relativeAdmob.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                relativeAdmob.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                relativeAdmob.setVisibility(View.VISIBLE);
                // Also restores the banner view itself if it was GONE, so a visible container
                // never holds a hidden banner.
                if (mAdView.getVisibility() == View.GONE)
                    mAdView.setVisibility(View.VISIBLE);
            }
        });

// PLAY STORE ----------------------------------------------------------
        try {
            // Each field makes its own getPackageInfo call with flags 0 (basic info only). If the
            // package is absent, the first call throws NameNotFoundException and all three fields
            // for that package keep their defaults. Each package has its own try block, so the
            // later packages are still read.
            playStoreFirstUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.android.vending", 0).firstInstallTime;
            playStoreLastUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.android.vending", 0).lastUpdateTime;
            playStoreName = getApplicationContext().getPackageManager().getPackageInfo("com.android.vending", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only logged; the display step below then shows the default values
            // for this package.
            e.printStackTrace();
        }
// ACCOUNTMENAGER ----------------------------------------------------------
        try {
            // This package name and the one in the next block differ only by the ".login" suffix
            // and are separate lookups.
            accountMenagerFirstUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gsf.login", 0).firstInstallTime;
            accountMenagerLastUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gsf.login", 0).lastUpdateTime;
            accountMenagerName = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gsf.login", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
// SERVICES FRAMEWORK ----------------------------------------------------------
        try {
            servicesFrameworkFirstUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gsf", 0).firstInstallTime;
            servicesFrameworkLastUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gsf", 0).lastUpdateTime;
            servicesFrameworkName = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gsf", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
// CHROME ----------------------------------------------------------
        try {
            // Same three-value lookup as above; a device without this package leaves 0, 0 and
            // null.
            chromeFirstUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.android.chrome", 0).firstInstallTime;
            chromeLastUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.android.chrome", 0).lastUpdateTime;
            chromeName = getApplicationContext().getPackageManager().getPackageInfo("com.android.chrome", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
// SYSTEM WEB VIEW ----------------------------------------------------------
        try {
            // Same pattern for the WebView package; a failure leaves only these three fields
            // unset.
            systemWebViewFirstUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.webview", 0).firstInstallTime;
            systemWebViewLastUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.webview", 0).lastUpdateTime;
            systemWebViewName = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
// YOUTUBE ----------------------------------------------------------
        try {
            youTubeFirstUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.youtube", 0).firstInstallTime;
            youTubeLastUpdate = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.youtube", 0).lastUpdateTime;
            youTubeName = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.youtube", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

// Date to String
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM d, yyyy");

// PLAY STORE ----------------------------------------------------------
        try {
            // Each line is a string resource label, a colon with no space, then the value. For
            // example, a missing package gives the label followed by ":null" for the version. A
            // time of 0 shows as "Thu, Jan 1, 1970" in an English locale with a UTC zone.
            playStoreNameTv.setText(getString(R.string.version_activity_tv) + ":" + playStoreName);
            playStoreFirstUpdateTv.setText(getString(R.string.installed_activity_tv) + ":" + formatter.format(new Date(playStoreFirstUpdate)));
            // new Date(long) accepts any millisecond count, so the format call works on defaulted
            // values as well as real ones.
            playStoreLastUpdateTv.setText(getString(R.string.update_activity_tv) + ":" + formatter.format(new Date(playStoreLastUpdate)));
        } catch (RuntimeException e) {

        }
// ACCOUNTMENAGER ----------------------------------------------------------
        // The formatter uses the device's default locale and time zone. Its output is weekday and
        // month abbreviations, an unpadded day and a four-digit year. A time of 0 from a missing
        // package formats as the epoch date, shifted by the local time zone.
        // A RuntimeException here stops only the remaining setText calls of this block. The
        // following packages are still filled in.
        try {
            // If this label or view lookup fails, this package's install and update lines keep
            // their layout text.
            accountMenagerNameTv.setText(getString(R.string.version_activity_tv) + ":" + accountMenagerName);
            accountMenagerFirstUpdateTv.setText(getString(R.string.installed_activity_tv) + ":" + formatter.format(new Date(accountMenagerFirstUpdate)));
            accountMenagerLastUpdateTv.setText(getString(R.string.update_activity_tv) + ":" + formatter.format(new Date(accountMenagerLastUpdate)));
        } catch (RuntimeException e) {

        }
// SERVICES FRAMEWORK ----------------------------------------------------------
        try {
            // Same label-plus-value pattern; the caught exception is discarded without logging.
            servicesFrameworkNameTv.setText(getString(R.string.version_activity_tv) + ":" + servicesFrameworkName);
            servicesFrameworkFirstUpdateTv.setText(getString(R.string.installed_activity_tv) + ":" + formatter.format(new Date(servicesFrameworkFirstUpdate)));
            servicesFrameworkLastUpdateTv.setText(getString(R.string.update_activity_tv) + ":" + formatter.format(new Date(servicesFrameworkLastUpdate)));
        } catch (RuntimeException e) {

        }
// CHROME ----------------------------------------------------------
        try {
            // Version text is concatenated as is, so an empty versionName leaves nothing after the
            // colon.
            chromeNameTv.setText(getString(R.string.version_activity_tv) + ":" + chromeName);
            chromeFirstUpdateTv.setText(getString(R.string.installed_activity_tv) + ":" + formatter.format(new Date(chromeFirstUpdate)));
            chromeLastUpdateTv.setText(getString(R.string.update_activity_tv) + ":" + formatter.format(new Date(chromeLastUpdate)));
        } catch (RuntimeException e) {

        }
// SYSTEM WEB VIEW ----------------------------------------------------------
        try {
            // The formatter instance is shared across all blocks; every date uses the same pattern
            // and zone.
            systemWebViewNameTv.setText(getString(R.string.version_activity_tv) + ":" + systemWebViewName);
            systemWebViewFirstUpdateTv.setText(getString(R.string.installed_activity_tv) + ":" + formatter.format(new Date(systemWebViewFirstUpdate)));
            systemWebViewLastUpdateTv.setText(getString(R.string.update_activity_tv) + ":" + formatter.format(new Date(systemWebViewLastUpdate)));
        } catch (RuntimeException e) {

        }
// YOU TUBE ----------------------------------------------------------
        try {
            // Last display block; after it onCreate returns, and the values are not refreshed
            // until the activity is created again.
            youTubeNameTv.setText(getString(R.string.version_activity_tv) + ":" + youTubeName);
            youTubeFirstUpdateTv.setText(getString(R.string.installed_activity_tv) + ":" + formatter.format(new Date(youTubeFirstUpdate)));
            youTubeLastUpdateTv.setText(getString(R.string.update_activity_tv) + ":" + formatter.format(new Date(youTubeLastUpdate)));
        } catch (RuntimeException e) {

        }

    }

}
