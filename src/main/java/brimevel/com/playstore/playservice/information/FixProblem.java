package brimevel.com.playstore.playservice.information;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Screen of troubleshooting tips rendered as HTML in WebViews, plus buttons that open system
 * settings pages for the Play Store and related apps.
 */
public class FixProblem extends AppCompatActivity {
    //these are method web views for app more tricks
    WebView methodOne, methodTwo, methodThree, methodFour, methodFive, methodSix, methodSeven;
//html viewing web views
    WebView methodsOne, methodsTwo, methodsThree, methodsFour, methodsFive,methodsSix;
//play store buttons
        Button servicesAppInfo, StoreAppInfo, DownloadManager, ServicesFramework,accountSetting,checkUpdate,CheckForUpdates;
  AdView mAdView;
    RelativeLayout relativeAdmob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_problem);
        mAdView = findViewById(R.id.adView);
        relativeAdmob=findViewById(R.id.relative_admob);
        // The banner container stays hidden until an ad actually loads. A failed load, a close, or
        // leaving the app hides it again, so no empty ad space is left on screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                relativeAdmob.setVisibility(View.VISIBLE);
                if(mAdView.getVisibility()==View.GONE){
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
@Override
public void onAdFailedToLoad(int errorCode) {
        relativeAdmob.setVisibility(View.GONE);
        }
        @Override
        public void onAdOpened() {
            }
            @Override
            public void onAdClosed() {
                relativeAdmob.setVisibility(View.GONE);
            }
                @Override
                public void onAdLeftApplication() {
                       relativeAdmob.setVisibility(View.GONE);
                }
        });
        // The test is exact equality, so the banner is requested only when FLAG_ACTIVITY_NEW_TASK
        // is the sole flag on the launching intent. MainActivity sends exactly that when it opens
        // this screen without first showing its interstitial. Any added flag means no ad is
        // requested.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
         //here we are connecting html webview tags
        methodsOne = findViewById(R.id.trics_one);
        methodsTwo = findViewById(R.id.trics_two);
        methodsThree = findViewById(R.id.trics_three);
        methodsFour = findViewById(R.id.trics_four);
        methodsFive = findViewById(R.id.trics_five);
        methodsSix = findViewById(R.id.trics_six);
//here we are connecting first app more tips method
        methodOne = findViewById(R.id.method_one);
        methodTwo = findViewById(R.id.method_two);
        methodThree = findViewById(R.id.method_three);
        methodFour = findViewById(R.id.method_four);
        methodFive = findViewById(R.id.method_five);
        methodSix = findViewById(R.id.method_six);
        methodSeven = findViewById(R.id.method_seven);
//setting first method for more tips for each section
        methodOne.loadData(getString(R.string.tric_one), "text/html", "utf-8");
        methodTwo.loadData(getString(R.string.tric_two), "text/html", "utf-8");
        methodThree.loadData(getString(R.string.tric_three), "text/html", "utf-8");
        methodFour.loadData(getString(R.string.tric_four), "text/html", "utf-8");
        methodFive.loadData(getString(R.string.tric_five), "text/html", "utf-8");
        methodSix.loadData(getString(R.string.method_six), "text/html", "utf-8");
        methodSeven.loadData(getString(R.string.method_seven), "text/html", "utf-8");
//connecting buttons for play store app info
       CheckForUpdates=findViewById(R.id.check_for_update);
        servicesAppInfo = findViewById(R.id.play_services_app_info);
        StoreAppInfo = findViewById(R.id.play_store_app_info);
        DownloadManager = findViewById(R.id.download_manager_app_info);
        ServicesFramework = findViewById(R.id.services_framework_app_info);
        accountSetting = findViewById(R.id.account_setting);
        checkUpdate = findViewById(R.id.check_update);
//loading data for all play store app methods
        methodsOne.loadData(getString(R.string.method_one), "text/html", "utf-8");
        methodsTwo.loadData(getString(R.string.method_two), "text/html", "utf-8");
        methodsThree.loadData(getString(R.string.method_three), "text/html", "utf-8");
        methodsFour.loadData(getString(R.string.method_four), "text/html", "utf-8");
        methodsFive.loadData(getString(R.string.method_five), "text/html", "utf-8");
        methodsSix.loadData(getString(R.string.trics_six), "text/html", "utf-8");
//setting onClick listener for play store app info setting
        StoreAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_APPLICATION_DETAILS_SETTINGS picks the target app from a "package:" URI,
                // and com.android.vending is the Play Store app. If no settings screen handles the
                // intent, the exception is caught and the tap has no visible effect.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:com.android.vending"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException | NullPointerException e) {

                }
            }
        });//end of onClick method for play store app info
        //onClick listener for account settings of your device
        accountSetting.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  try {
                                                      // Opens the system add-account screen. Request code
                                                      // 0 is passed with startActivityForResult.
                                                      Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
                                                      startActivityForResult(intent, 0);
                                                  } catch (ActivityNotFoundException | NullPointerException e) {

                                                  }
                                              }


                                          });//end of onClick method for account setting of your device

        //here we are setting onClick of checkUpdate Button method
        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // From API 23 this uses the raw system-update action string. Older versions
                    // fall back to the device info screen, with a toast telling the user to look
                    // for Software Updates there. In both branches an unresolved intent is caught
                    // and ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
                        startActivityForResult(intent, 0);
                    } else {
                        Toast.makeText(getApplicationContext(), "click on Software Updates check for update", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                } catch (ActivityNotFoundException | NullPointerException e) {

                }
            }
        });
//end of onclick method for checkUpdate Button
//here we are setting onClick of CheckForUpdates Button method
        CheckForUpdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Opens the Play services store listing, and hl=en asks for the English page.
                    // Any ACTION_VIEW handler for https can take this, so it may open in the Play
                    // Store app or in a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }


            }
        });
//end of onclick method for CheckUpdate Button

//onClick method for playservice app info method  button
        servicesAppInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // com.google.android.gms is the Google Play services package.
                intent.setData(Uri.parse("package:com.google.android.gms"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException | NullPointerException e) {

                }
            }
        });
//end of onClick method for playservice app info method button
// onClick method for services framework app info button
        ServicesFramework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                intent.addCategory(Intent.CATEGORY_DEFAULT);

                // com.google.android.gsf is the Google Services Framework package.
                intent.setData(Uri.parse("package:com.google.android.gsf"));


                try {
                    startActivity(intent);

                } catch (ActivityNotFoundException | NullPointerException e) {
                }


            }
        });//end of onClick method for services framework app info button

        DownloadManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                intent.addCategory(Intent.CATEGORY_DEFAULT);

                // com.android.providers.downloads is the system Download Manager package.
                intent.setData(Uri.parse("package:com.android.providers.downloads"));

                try {

                    startActivity(intent);

                } catch (ActivityNotFoundException | NullPointerException e) {
                }


            }
        });


    }
}
