/*
 * Home screen that shows the installed Google Play services version and its install and update
 * dates, and sends taps on its tiles to detail screens, the fix-problem screen, the store listing
 * and the privacy page. Two interstitial ads start loading in onCreate. The Play services and
 * fix-problem tiles show one if it is ready and open their screen when it closes, then load a
 * fresh ad; otherwise they open the screen at once with FLAG_ACTIVITY_NEW_TASK. Back presses go
 * through a rating dialog whose answer is stored under rating_check, and through a two-second
 * double-press window before exiting.
 */
package brimevel.com.playstore.playservice.information;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    RelativeLayout appinfoRL;
    TextView versionTV;
    //add play store information section
    LinearLayout playStoreLL,PlayServicesLL,rateUsLL,apkMirrorLL ,overviewLL,moreDetailLL,fixProblemLL,infoRLButton;
    TextView installTv,updateTv;
    String name;
    AlertDialog alertDialog;
    long firstupdate, lastupdate;
    Context context;
     /**
      * Set by a first back press and cleared two seconds later by ResetBackPressRunnable; a back
      * press while it is true exits.
      */
     boolean doubleBackToExitPressedOnce = false;
    /**
     * 1 means the rating dialog is shown on back press, which is also the default when nothing is
     * stored; 2 means it is skipped, after Rate now or No thanks.
     */
    int ratingCheck;
    SharedPreferences.Editor editor;
    SharedPreferences sp;
    Boolean check_intertestial=false;
    AdView mAdView;
    /**
     * Each loader replaces these fields with a new InterstitialAd, so a listener set on an earlier
     * instance stays with that instance.
     */
    InterstitialAd mInterstitialAd,moreTipsInterstitialAd;
    AdRequest moreTipsAdRequest;
    AdRequest adRequest1;
    boolean splashinterCheck;
    RelativeLayout relativeAdmob;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A RuntimeException while inflating the layout is caught and ignored, so onCreate carries
        // on to the view lookups.
        try{
            setContentView(R.layout.activity_main);
        }catch (RuntimeException e){}
        context=MainActivity.this;
        // Both interstitials start loading before any tile can be tapped, so isLoaded can already
        // be true on the first tap.
        load_InterstitialAd();
        load_moretips_InterstitialAd();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // "your_prefs" is the same file that onBackPressed and the rating listeners use for
        // "rating_check".
        sp=getSharedPreferences("your_prefs",MODE_PRIVATE);
        splashinterCheck= sp.getBoolean("check_intertestial",false);
        //connecting views
        versionTV = findViewById(R.id.version_tv);
        installTv = findViewById(R.id.installed_tv);
        updateTv = findViewById(R.id.updated_tv);
        playStoreLL = findViewById(R.id.play_store_activity_main_ll);
        moreDetailLL = findViewById(R.id.infoLLButton);
        PlayServicesLL = findViewById(R.id.play_services_activity_main_ll);
        rateUsLL = findViewById(R.id.rate_us_activity_main_ll);
        appinfoRL = findViewById(R.id.app_info_rl);
        fixProblemLL=findViewById(R.id.more_trics_activity_main_ll);
        mAdView = findViewById(R.id.adView_banner);
        relativeAdmob=findViewById(R.id.relative_admob_banner);
        // Exact equality: the banner is requested only when FLAG_ACTIVITY_NEW_TASK is the only
        // flag on the intent that started this activity.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner container is shown only after an ad has loaded; a failure, a close or
                // leaving the app hides it again.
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
            public void onAdClosed() {
                relativeAdmob.setVisibility(View.GONE);
            }
            @Override
            public void onAdLeftApplication() {
                relativeAdmob.setVisibility(View.GONE);
            }
        });

        fixProblemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With an ad ready, navigation waits for it to be dismissed, and the listener below
               // opens FixProblem with no extra flags, so that screen does not request its own
               // banner.
               if (moreTipsInterstitialAd.isLoaded()) {
                   moreTipsInterstitialAd.show();
                   moreTipsInterstitialAd.setAdListener(new AdListener() {
                       @Override
                       public void onAdClosed() {
                           try {
                               Intent intent = new Intent(MainActivity.this, FixProblem.class);
                               startActivity(intent);
                           } catch (ActivityNotFoundException | NullPointerException e) {

                           }
                           // A new interstitial is created and loaded after each close, so the
                           // next tap has a fresh ad to check.
                           load_moretips_InterstitialAd();
                       }
                   });
               } else {
                   Intent intent = new Intent(MainActivity.this, FixProblem.class);
                   // A freshly built intent carries no flags, so after addFlags its flags equal
                   // exactly FLAG_ACTIVITY_NEW_TASK, the value FixProblem compares against before
                   // loading its banner.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   try {
                       startActivity(intent);
                   } catch (ActivityNotFoundException | NullPointerException e) {

                   }
                   load_moretips_InterstitialAd();
               }
                                           }
        });

        //task to calculate and show version,installed and update time of play services
        try {
            // The three values come from separate getPackageInfo calls for the same package; if it
            // is not installed, the exception leaves name null and both times at 0.
            lastupdate =  getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).lastUpdateTime;
            firstupdate =  getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).firstInstallTime;
            name = getApplicationContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The pattern gives weekday, short month, day and four-digit year in the default locale.
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, yyyy");
         // A null name means the package lookup failed, so the whole info block is hidden instead
         // of showing empty values.
         if (name != null) {
             // Version names longer than 23 characters that hold a space between words are split on
             // spaces. The first two pieces go on separate lines and the rest is dropped.
             if (name.length() > 23 && name.trim().contains(" ")) {
                 // The trimmed check guarantees a space between words, so string has at least two
                 // elements. Example: a 30-character name with two inner spaces splits into three
                 // pieces, and only the first two are shown.
                 String[] string = name.split(" ");
                 try {
                     versionTV.setText(getString(R.string.version_activity_tv)+":" + string[0] + "\n" + string[1]);
                 }catch (NullPointerException e){
                     try{
                         versionTV.setText("");
                     }
         catch (RuntimeException ea){}
                 }

             } else {
                 try {
                     versionTV.setText(getString(R.string.version_activity_tv)+":" + name);
                 }
                 catch (NullPointerException e){
                     try{
                         versionTV.setText("");
                     }
                     catch (RuntimeException ea){}
                 }
             }
             try {
                 // firstInstallTime and lastUpdateTime are epoch milliseconds, turned into a Date
                 // and formatted with df.
                 installTv.setText(getString(R.string.installed_activity_tv)+":" + df.format(new Date(firstupdate)));
             }catch (RuntimeException e){}
             try {
                 updateTv.setText(getString(R.string.update_activity_tv)+":" + df.format(new Date(lastupdate)));
             }catch (RuntimeException e){}

         } else {
             try {
                 appinfoRL.setVisibility(View.GONE);
             }catch (RuntimeException e){}
         }

        playStoreLL.setOnClickListener(new PlayStoreClickListener());
        moreDetailLL.setOnClickListener(new DetailClickListener());
        PlayServicesLL.setOnClickListener(new PlayServicesClickListener());
        rateUsLL.setOnClickListener(new RateUsClickListener());

    }


    @Override
    public void onBackPressed() {
        // rating_check is read again on every press, so a choice saved by a dialog button takes
        // effect on the next back press.
        sp= getSharedPreferences("your_prefs",MODE_PRIVATE);
        ratingCheck= sp.getInt("rating_check",1);
        AlertDialog.Builder builder= new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.rate_heading));
        builder.setMessage(getString(R.string.rate_message));
        builder.setPositiveButton(getString(R.string.rate_now), new RateNowClickListener());
        builder.setNegativeButton(getString(R.string.no_thanks), new NoThanksClickListener());
        builder.setNeutralButton(getString(R.string.later), new LaterClickListener());


        alertDialog= builder.create();
        // Example with rating_check 1: the first press shows the dialog and the toast and sets the
        // flag; a second press within two seconds shows the dialog again and then exits through
        // the check below. With rating_check 2 the dialog is skipped and only the double-press
        // exit applies.
        if (ratingCheck==1){
            alertDialog.show();}else {
            if (doubleBackToExitPressedOnce) {

                super.onBackPressed();
                return;
            }

        }
        if (doubleBackToExitPressedOnce) {

            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();



        // After 2000 ms the flag is cleared, so a later press counts as a first press again.
        new Handler().postDelayed(new ResetBackPressRunnable(), 2000);
    }
    /**
     * Saves rating_check as 1, so the dialog appears again on the next back press, then closes
     * this activity.
     */
    class LaterClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            alertDialog.cancel();
            ratingCheck=1;
            editor = sp.edit();
            editor.putInt("rating_check", ratingCheck );
            editor.apply();
            finish();
        }
    }
    /**
     * Saves rating_check as 2, so later back presses skip the dialog and use only the double-press
     * exit, then closes this activity.
     */
    class NoThanksClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            alertDialog.cancel();
            ratingCheck=2;
            editor = sp.edit();
            editor.putInt("rating_check", ratingCheck );
            editor.apply();
            finish();
        }
    }
    /**
     * Saves 2 before opening the store listing, so the dialog stays off even if no app can open
     * the link; the activity finishes either way.
     */
    class RateNowClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ratingCheck=2;
            editor = sp.edit();
            editor.putInt("rating_check", ratingCheck );
            editor.apply();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=brimevel.com.playstore.playservice.information"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            finish();
        }
    }
    class ResetBackPressRunnable implements Runnable {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    }

    /**
     * Each call replaces mInterstitialAd with a new instance and starts loading it; the Play
     * services tile calls it after every shown or skipped ad.
     */
    public void load_InterstitialAd(){

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_MAIN_INTERSTITIAL_AD_UNIT_ID");
        adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

    }
    public void load_moretips_InterstitialAd(){

        moreTipsInterstitialAd = new InterstitialAd(this);
        moreTipsInterstitialAd.setAdUnitId("YOUR_MORE_TIPS_INTERSTITIAL_AD_UNIT_ID");
         moreTipsAdRequest = new AdRequest.Builder()
                .build();
        moreTipsInterstitialAd.loadAd(moreTipsAdRequest);

    }
    /**
     * Writes the same moreTipsInterstitialAd and moreTipsAdRequest fields as
     * load_moretips_InterstitialAd, so whichever loader ran last decides which ad unit the
     * fix-problem tile shows.
     */
    public void load_Detail_InterstitialAd(){

        moreTipsInterstitialAd = new InterstitialAd(this);
        moreTipsInterstitialAd.setAdUnitId("YOUR_DETAIL_INTERSTITIAL_AD_UNIT_ID");
        moreTipsAdRequest = new AdRequest.Builder()
                .build();
        moreTipsInterstitialAd.loadAd(moreTipsAdRequest);

    }

    /**
     * Opens PlayStoreDetailActivity directly, with no interstitial and no extra flags.
     */
    class PlayStoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
                Intent intent= new Intent(MainActivity.this, PlayStoreDetailActivity.class);
                try{
                    startActivity(intent);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }catch (RuntimeException e){
                    e.printStackTrace();
                }
        }
    }
    class DetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
           Intent intent= new Intent(MainActivity.this, DetailActivity.class);
            try{
                startActivity(intent);
            }catch (NullPointerException e){
                e.printStackTrace();
            }catch (RuntimeException e){
                e.printStackTrace();
            }

        }
            }

    /**
     * Logs a select_content analytics event with a fixed item id and name before navigating,
     * whether or not an ad is shown.
     */
    class PlayServicesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "developer guide release");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // Same flow as the fix-problem tile but with mInterstitialAd: with an ad ready,
                // PlayServicesDetailActivity opens only when the ad is closed; otherwise it opens
                // at once with FLAG_ACTIVITY_NEW_TASK. Either way a new ad is loaded afterwards.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent= new Intent(MainActivity.this, PlayServicesDetailActivity.class);
                            try{
                                startActivity(intent);
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }catch (RuntimeException e){
                                e.printStackTrace();
                            }

                            load_InterstitialAd();
                        }
                    });


                } else {
                    Intent intent = new Intent(MainActivity.this, PlayServicesDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }catch (RuntimeException e){
                        e.printStackTrace();
                    }
                    load_InterstitialAd();
                }
            } catch (ActivityNotFoundException | SecurityException | NullPointerException e){}
        }
    }
    class RateUsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Opens this app's own store listing; if no app can handle the link, the tap does
                // nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=brimevel.com.playstore.playservice.information"));
                startActivity(intent);
            } catch (ActivityNotFoundException|NullPointerException e) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.privacypolicy:
                // Opens the privacy policy page in whichever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/policy")));

                return true;



            default:
                // Any other item goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

}
