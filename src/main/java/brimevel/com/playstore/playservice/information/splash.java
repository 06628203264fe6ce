/*
 * Splash screen that starts an interstitial ad request, then waits on a background thread for up
 * to six seconds. After the wait it returns to the UI thread and either shows the ad and moves to
 * MainActivity when the ad closes, or moves straight to MainActivity. The ad listener cuts the
 * wait short by interrupting the thread, so an interrupted sleep and a normal wake-up both reach
 * the same finally block. onDestroy sets a flag that the UI runnable checks before navigating. Two
 * back presses within two seconds end the process.
 */
package brimevel.com.playstore.playservice.information;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class splash extends AppCompatActivity {

    /**
     * Set by the first back press and cleared by the timer runnable two seconds later.
     */
    boolean doubleBackToExitPressedOnce=false;
    //for admob first for interstistial
    InterstitialAd mInterstitialAd;
    AdRequest adRequest1;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    Boolean checkads=true;
    int myIntValue = 0;
    Thread timerThread;
    boolean check_admob;
    /**
     * Written in onDestroy and read in the runnable posted with runOnUiThread, both on the main
     * thread, so they never race.
     */
    boolean destroyed;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash);
        }
        catch(RuntimeException e)
        {
        }

        sp =  getSharedPreferences("your_prefs", MODE_PRIVATE);
        load_InterstitialAd();
        // A loaded ad, or a failure other than an internal error, interrupts the timer thread so the
        // wait ends early.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                timerThread.interrupt();
                super.onAdLoaded();}
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A no-fill result reloads and, not being an internal error, also reaches the else
                // branch and interrupts the wait; an internal error only reloads.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    load_InterstitialAd();
                }
                if(errorCode==AdRequest.ERROR_CODE_INTERNAL_ERROR)   {
                    load_InterstitialAd();
                }
                else {
                    timerThread.interrupt();
                }
                super.onAdFailedToLoad(errorCode);
            }
        });

        // The finally block runs whether the sleep finishes or is interrupted, so the navigation
        // step follows either way.
        timerThread = new Thread(){
            public void run(){
                try{
                    sleep(6000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }finally{
                    runOnUiThread(new Runnable(){
                        public void run(){
                            // A splash destroyed during the wait, as on rotation, leaves the move
                            // on to the splash that replaced it.
                            if (destroyed) return;
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // The listener is replaced after show so that closing the ad
                                // starts MainActivity and finishes the splash.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        Intent intent1 = new Intent(splash.this, MainActivity.class);
                                        try {
                                            startActivity(intent1);
                                        } catch (RuntimeException e) {
                                        }
                                        finish();
                                    }
                                });
                            } else {
                                Intent intent1 = new Intent(splash.this, MainActivity.class);
                                // NEW_TASK is added only on this path; the post-ad path starts
                                // MainActivity without flags.
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent1);
                                } catch (RuntimeException e) {
                                }
                                finish();
                            }
                        }
                    });
                }
            }
        }; timerThread.start();


    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Interrupting ends the sleep at once; the posted runnable then sees destroyed and returns
        // without navigating.
        timerThread.interrupt();
        super.onDestroy();
    }

    public void onBackPressed() {
        if(doubleBackToExitPressedOnce){
            finish();
            // System.exit terminates the whole process, not just this activity.
            System.exit(0);
            super.onBackPressed(); return;
        } this.doubleBackToExitPressedOnce=true;
        // The first press only sets the flag; a second press within 2000 ms exits, otherwise timer
        // clears it.
        Toast.makeText(this,  "Please click BACK again to exit", Toast.LENGTH_SHORT).show(); new Handler().postDelayed(new timer(), 2000);
    } class timer implements Runnable { @Override public void run() { doubleBackToExitPressedOnce=false; } }


    public void load_InterstitialAd(){

        // Each call builds a new InterstitialAd and replaces the field, so the later isLoaded and
        // show calls act on the most recent instance.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_publisher_interstitial_id));
        adRequest1 = new AdRequest.Builder().build();
        try{
            // With the ads library missing at runtime the load fails with NoClassDefFoundError,
            // and after the six-second wait the splash moves straight to MainActivity.
            mInterstitialAd.loadAd(adRequest1);}
        catch (NoClassDefFoundError | RuntimeException e) {
            // dependency not found
        }

    }

}
