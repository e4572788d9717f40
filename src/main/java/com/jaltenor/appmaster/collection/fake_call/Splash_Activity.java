/*
 * Runs the splash screen: it goes full screen without an action bar, initializes both ad SDKs and
 * starts an interstitial load. After 4000 ms it opens Home_Activity, hides the progress bar and
 * shows the interstitial before finishing.
 */
package com.jaltenor.appmaster.collection.fake_call;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.InterstitialAdManager;

public class Splash_Activity extends AppCompatActivity {
    public InterstitialAdManager interstitialAd;
    public ProgressBar progressBar;
    /**
     * Main-thread handler shared by the delayed launch and onDestroy.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_splas);
        getSupportActionBar().hide();
        progressBar = findViewById(R.id.progress);

        // Both SDKs are initialized before interstitialAds() starts loading.
        AudienceNetworkAds.initialize(this);
        googleAdsInitialization();
        interstitialAds();

        new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();

        // The interstitial loaded above has 4000 ms to become ready before showInterstitial().
        // finish() keeps the splash off the back stack. Leaving earlier cancels it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), Home_Activity.class);
                startActivity(intent);
                progressBar.setVisibility(View.GONE);
                interstitialAd.showInterstitial();
                finish();
            }
        }, 4000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) clears every pending post on this handler, including
        // the launch runnable.
        handler.removeCallbacksAndMessages(null);
    }

    private void googleAdsInitialization() {
        // The completion listener is empty, so nothing waits for initialization to finish and the
        // interstitial load starts right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    private void interstitialAds() {
        // Uses the same interstitial ad-unit string as Home_Activity and loads on both networks.
        interstitialAd = new InterstitialAdManager(this, getString(R.string.fb_Home_Activity_interstitialAd1));
        interstitialAd.loadAdMobInterstitial();
        interstitialAd.loadFacebookInterstitial();
    }
}
