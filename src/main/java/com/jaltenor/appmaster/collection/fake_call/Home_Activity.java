/*
 * Runs the home screen: onCreate loads a native ad and an interstitial, sets up the three-column
 * ad grid and, when online, requests its banner list asynchronously through the Retrofit AdsApi,
 * then runs ExitDialogController in the background. The Start button shows progressDialog and
 * after 2000 ms opens Calling_Activity, shows the interstitial and finishes. handler is shared
 * with onDestroy, so a pending start is dropped when the screen goes. Back opens ExitDialog, and
 * MoreApp opens this app's store page.
 */
package com.jaltenor.appmaster.collection.fake_call;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.GridBannersCallback;
import utils.NetworkUtil;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import app.ads2.AdsGridAdapter;
import app.ads2.ApiClient;
import app.ads2.AdsApi;
import app.ads2.ExitDialog;
import app.ads2.ExitDialogController;

public class Home_Activity extends AppCompatActivity {
    public RecyclerView adRecycler;
    public AdsGridAdapter adapter;
    public ProgressDialog progressDialog;
    public ExitDialog exitHelper;
    public InterstitialAdManager interstitialAd;
    public RelativeLayout relativeLayout;
    public Handler handler = new Handler();


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        new NativeAdManager(this).loadFacebookNativeAd(
                findViewById(R.id.facebook_native_lay),
                findViewById(R.id.google_native_lay),
                findViewById(R.id.ads),
                getString(R.string.Fb_start_Native_Ad)
        );

        relativeLayout = findViewById(R.id.relative);

        exitHelper = new ExitDialog(this);
        interstitialAds();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");

        adRecycler = findViewById(R.id.adrecycle);
        // Three columns; nested scrolling is off so the grid scrolls with its parent instead of on
        // its own.
        adRecycler.setLayoutManager(new GridLayoutManager(Home_Activity.this, 3));
        adRecycler.setNestedScrollingEnabled(false);
        // When offline, no request is made and the grid stays as set up here.
        if (NetworkUtil.isOnline(Home_Activity.this)) {
            try {
                // enqueue runs the request off the main thread, and Retrofit delivers the outcome
                // to GridBannersCallback, which gets this activity, on the main thread.
                ApiClient.getRetrofit().create(AdsApi.class).fetchGridBanners("abcdef123456", "65").enqueue(new GridBannersCallback(Home_Activity.this));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Runs on the shared thread pool instead of the default serial executor, so it doesn't
        // wait behind other AsyncTasks; no parameters are passed.
        new ExitDialogController(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

    }

    private void interstitialAds() {
        interstitialAd = new InterstitialAdManager(this,getString(R.string.fb_Home_Activity_interstitialAd1));
        interstitialAd.loadAdMobInterstitial();
        interstitialAd.loadFacebookInterstitial();
    }


    /**
     * Public with a single View parameter, the signature a layout's onClick attribute needs; a
     * device with no handler for the store link gets a toast instead of a crash.
     */
    public void MoreApp(View view) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open the store page", Toast.LENGTH_SHORT).show();
        }
    }

    public void Start(View view) {
        progressDialog.show();

        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the UI calls in run() are allowed. Leaving earlier cancels it in onDestroy.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Order: start Calling_Activity, show the interstitial over it, finish this
                // screen, then dismiss the dialog.
                startActivity(new Intent(Home_Activity.this, Calling_Activity.class));
                interstitialAd.showInterstitial();
                finish();
                progressDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        exitHelper.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, here the Start runnable, so it can't launch
        // after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
    }
}
