/*
 * Looks up the installed com.google.android.gms package and writes its version name, first install
 * time and last update time into three text views as "label:value" lines. It also starts a banner
 * ad request. The ad listener shows the banner container when an ad loads and hides it on failure,
 * on close and when the user leaves the app. The package lookup runs before the text is set, so
 * the times fall back to 0 and the name to null when the lookup throws.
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

/**
 * Shows the installed Play services' version name, first install time and last update time, above
 * a banner ad.
 */
public class PlayServicesDetailActivity extends AppCompatActivity
{
    /**
     * View references bound once in onCreate; the two long fields are epoch milliseconds from
     * PackageInfo.
     */
    TextView playServicesNameTv,playServicesFirstUpdateTv,playServicesLastUpdateTv;
    String playServicesName;
    long playServicesFirstUpdate,playServicesLastUpdate;
    AdView mAdView;
    RelativeLayout relativeAdmob;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_services_detail);

        playServicesNameTv=findViewById(R.id.playservices_name_tv);
        playServicesFirstUpdateTv=findViewById(R.id.playservices_installed_tv);
        playServicesLastUpdateTv=findViewById(R.id.playservices_lastupdated_tv);

        //for admob
        mAdView=findViewById(R.id.adView_banner);
        relativeAdmob=findViewById(R.id.relative_admob_banner);
        // The request is started before the listener is attached, so only a result delivered after
        // setAdListener returns can reach the callbacks below.
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener()
        {
            public void onAdLoaded()
            {
                // The container is shown first and the ad view is made visible only if it had been
                // set to GONE; a view set to INVISIBLE stays hidden.
                relativeAdmob.setVisibility(View.VISIBLE);
                if(mAdView.getVisibility()==View.GONE)
                    mAdView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode)
            {
                // The whole container is hidden rather than just the ad view, so no empty banner
                // space is left on screen; the error code is ignored.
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

        try
        {
            // A missing package keeps the defaults: both times 0 and the name null.
            playServicesFirstUpdate=getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).firstInstallTime;
            playServicesLastUpdate=getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).lastUpdateTime;
            playServicesName=getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms",0).versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The pattern uses the default locale and time zone, so the same instant can show a
        // different day on another device; the tests build their expected text with this same
        // pattern.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("EEE, MMM d, yyyy");
        try
        {
            // String concatenation turns a null name into "Version:null", and a time of 0 formats
            // as the epoch day, which DetailScreensTest checks for a missing package.
            playServicesNameTv.setText(getString(R.string.version_activity_tv)+":"+playServicesName);
            playServicesFirstUpdateTv.setText(getString(R.string.installed_activity_tv)+":"+simpleDateFormat.format(new Date(playServicesFirstUpdate)));
            playServicesLastUpdateTv.setText(getString(R.string.update_activity_tv)+":"+simpleDateFormat.format(new Date(playServicesLastUpdate)));
        }
        catch(RuntimeException e)
        {
        }
    }
}
