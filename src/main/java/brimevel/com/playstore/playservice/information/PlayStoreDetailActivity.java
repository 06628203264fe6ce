/*
 * Shows the installed version, first-install time and last-update time of the com.android.vending
 * package, read once from the PackageManager in onCreate, and wires three rows to outside screens:
 * the system App info page for that package, a settings activity inside that package, and a help
 * page opened through ACTION_VIEW. A banner ad is requested at start, and its container is shown
 * when the ad loads and hidden on failure, close or leaving the app. Each startActivity call sits
 * in a try block, so a missing target activity is swallowed and the click does nothing visible.
 */
package brimevel.com.playstore.playservice.information;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayStoreDetailActivity extends AppCompatActivity
{
    TextView playStoreNameTv,playStoreFirstUpdateTv,playStoreLastUpdateTv;
    String playStoreName;
    /**
     * Times in milliseconds since the epoch, taken from PackageInfo; they stay 0 when the package
     * lookup fails.
     */
    long playStoreFirstUpdate,playStoreLastUpdate;
    LinearLayout moreDetailPlayStoreLL,helpPlaystoreLL,checkUpdate;
    AdView mAdView;
    RelativeLayout relativeAdmob;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store_detail);

        playStoreNameTv=findViewById(R.id.playstore_name_tv);
        playStoreFirstUpdateTv=findViewById(R.id.playstore_installed_tv);
        playStoreLastUpdateTv=findViewById(R.id.playstore_lastupdated_tv);
        moreDetailPlayStoreLL=findViewById(R.id.moredetail_playstore_ll);
        helpPlaystoreLL=findViewById(R.id.help_playstore_ll);
        checkUpdate=findViewById(R.id.update_playstore_ll);

        //for admob
        mAdView=findViewById(R.id.adView_banner);
        // Wrapper layout whose visibility the ad listener toggles; the AdView itself is only
        // switched from GONE to VISIBLE, never hidden here.
        relativeAdmob=findViewById(R.id.relative_admob_banner);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //for admob
        mAdView.setAdListener(new AdListener()
        {
            public void onAdLoaded()
            {
                relativeAdmob.setVisibility(View.VISIBLE);
                if(mAdView.getVisibility()==View.GONE)
                    mAdView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode)
            {
                relativeAdmob.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed()
            {
                relativeAdmob.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication()
            {
                relativeAdmob.setVisibility(View.GONE);
            }
        });
        //for admob

        try
        {
            // Each of the three lookups queries the PackageManager separately; if the package is
            // absent the first call throws, so playStoreName stays null and both times stay 0.
            playStoreFirstUpdate=getApplicationContext().getPackageManager().getPackageInfo("com.android.vending", 0).firstInstallTime;
            playStoreLastUpdate=getApplicationContext().getPackageManager().getPackageInfo("com.android.vending", 0).lastUpdateTime;
            playStoreName=getApplicationContext().getPackageManager().getPackageInfo("com.android.vending",0).versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The pattern gives an abbreviated weekday, an abbreviated month, an unpadded day and a
        // four-digit year, using the default locale and time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("EEE, MMM d, yyyy");

        try
        {
            // After a failed lookup the version row reads the label followed by "null", and both
            // date rows show the epoch instant in the local time zone.
            playStoreNameTv.setText(getString(R.string.version_activity_tv)+":"+playStoreName);
            playStoreFirstUpdateTv.setText(getString(R.string.installed_activity_tv)+":"+simpleDateFormat.format(new Date(playStoreFirstUpdate)));
            playStoreLastUpdateTv.setText(getString(R.string.update_activity_tv)+":"+simpleDateFormat.format(new Date(playStoreLastUpdate)));
        }
        catch(RuntimeException e)
        {
        }


        //for more details
        moreDetailPlayStoreLL.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The package: URI scheme names the app whose App info screen this settings
                    // action opens.
                    Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent1.addCategory(Intent.CATEGORY_DEFAULT);
                    intent1.setData(Uri.parse("package:" + "com.android.vending"));
                    startActivity(intent1);
                }
                catch(ActivityNotFoundException |NullPointerException e)
                {
                }
            }
        });
        //for more details

        //for check update
        checkUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    Toast.makeText(getApplicationContext(), "scroll down and click on PLAY STORE VERSION check for update", Toast.LENGTH_SHORT).show();
                    // The explicit class name targets an activity inside the com.android.vending
                    // package; if no such activity exists, ActivityNotFoundException is caught and
                    // only the toast appears.
                    Intent intent = new Intent("com.google.android.finsky.activities.SettingsActivity");
                    intent.setClassName("com.android.vending","com.google.android.finsky.activities.SettingsActivity");
                    startActivity(intent);
                }
                catch(ActivityNotFoundException |NullPointerException e)
                {
                }
            }
        });
        //for check update

        helpPlaystoreLL.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // With no app able to handle the https URI, ActivityNotFoundException is
                    // caught and the click does nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/?hl=en#topic=3364260"));
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {

                }

            }
        });
        //help uri
    }
}
