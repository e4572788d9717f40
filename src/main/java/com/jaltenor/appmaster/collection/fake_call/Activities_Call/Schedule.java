/*
 * Lets the user pick one of ten delays before a fake incoming call and passes that delay to
 * MyService. Each option writes the delay in milliseconds into the static MyService.duration,
 * stops and restarts the service so a fresh instance reads it, shows a toast and closes the
 * screen. Four options do this at once from their own lambdas. The other six go through onClick,
 * which shows a progress dialog during a 1.5 second timer and then, in onFinish, schedules the
 * call, closes the screen and shows the interstitial loaded in onCreate. onDestroy cancels a
 * pending timer and removes the dialog.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.appmaster.collection.fake_call.R;
import com.jaltenor.appmaster.collection.fake_call.Service.MyService;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

public class Schedule extends AppCompatActivity implements View.OnClickListener {
    /**
     * Clickable rows, one per delay. The ten-second, thirty-second, one, five, fifteen and thirty
     * minute rows use this activity as their listener; the other four get lambdas in onCreate.
     */
    public RelativeLayout oneMinLayout, fiveMinLayout, fifeenMinLayout,
            thirtyMinLayout, hourLayout, tenMinLayout, twentyMinLayout,
            twentyFiveMinLayout, tenSecLayout, thirtySecLayout;
    /**
     * Created and loaded for both networks in onCreate, well before any delayed option calls
     * showInterstitial from its onFinish.
     */
    public InterstitialAdManager interstitialAd;
    /**
     * Shown while a delayed option's timer runs, then dismissed in that timer's onFinish and again
     * in onDestroy.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds the most recently started delay timer. It stays null until one of the six delayed
     * options is clicked, which is why onDestroy checks it before cancelling.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // FLAG_FULLSCREEN is OR-ed in so the window's
        // other flags are kept.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.activity_schedule);

        LinearLayout googleNativeLayout = findViewById(R.id.google_native_lay);
        RelativeLayout addLayout = findViewById(R.id.ads2);
        LinearLayout facebookNativeLayout = findViewById(R.id.facebook_native_lay);

        // The Facebook container, the Google container and the extra ads layout are passed along
        // with the Caller_Native_ad string resource.
        new NativeAdManager(this).loadFacebookNativeAd(facebookNativeLayout,googleNativeLayout,addLayout,getString(R.string.Caller_Native_ad));
        interstitialAd = new InterstitialAdManager(this, getString(R.string.Caller_InterstitialAd));
        interstitialAd.loadAdMobInterstitial();
        interstitialAd.loadFacebookInterstitial();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");

        hourLayout = findViewById(R.id.hours);
        twentyFiveMinLayout = findViewById(R.id.twentee_five_min);
        twentyMinLayout = findViewById(R.id.twentee_min);
        tenMinLayout = findViewById(R.id.ten_min);
        tenSecLayout = findViewById(R.id.ten_sec);
        thirtySecLayout = findViewById(R.id.thirty_sec);
        oneMinLayout = findViewById(R.id.one_min);
        fiveMinLayout = findViewById(R.id.five_min);
        fifeenMinLayout = findViewById(R.id.fifteen_min);
        thirtyMinLayout = findViewById(R.id.thirty_min);

        // Only these six ids appear in onClick's switch, so a row registered here without a
        // matching case would do nothing.
        tenSecLayout.setOnClickListener(this);
        thirtySecLayout.setOnClickListener(this);
        oneMinLayout.setOnClickListener(this);
        fiveMinLayout.setOnClickListener(this);
        fifeenMinLayout.setOnClickListener(this);
        thirtyMinLayout.setOnClickListener(this);

        hourLayout.setOnClickListener(view -> {
            // 60 * 60 * 1000 = 3,600,000 ms, which is one hour. Every duration in this class fits
            // well within int range.
            MyService.duration = 60*60*1000;
            // Stopping first matters: a service's onCreate runs only when a new instance is
            // created, so starting one that is already running would not read the new duration.
            stopService(new Intent(getApplicationContext(), MyService.class));
            startService(new Intent(getApplicationContext(), MyService.class));
            Toast.makeText(getApplicationContext(), "You will recieve a call in 1 Hour!", Toast.LENGTH_LONG).show();
            // The screen closes right after the start. The service runs on its own and opens the
            // call screen when its timer ends.
            finish();
        });
        twentyFiveMinLayout.setOnClickListener(view -> {
            // 25 * 60 * 1000 = 1,500,000 ms.
            MyService.duration = 25*60*1000;
            stopService(new Intent(getApplicationContext(), MyService.class));
            startService(new Intent(getApplicationContext(), MyService.class));
            Toast.makeText(getApplicationContext(), "You will recieve a call in 25 Minutes!", Toast.LENGTH_LONG).show();
            finish();
        });
        twentyMinLayout.setOnClickListener(view -> {
            // 20 * 60 * 1000 = 1,200,000 ms.
            MyService.duration = 20*60*1000;
            stopService(new Intent(getApplicationContext(), MyService.class));
            startService(new Intent(getApplicationContext(), MyService.class));
            Toast.makeText(getApplicationContext(), "You will recieve a call in 20 Minutes!", Toast.LENGTH_LONG).show();
            finish();
        });
        tenMinLayout.setOnClickListener(view -> {
            // 10 * 60 * 1000 = 600,000 ms.
            MyService.duration = 10*60*1000;
            stopService(new Intent(getApplicationContext(), MyService.class));
            startService(new Intent(getApplicationContext(), MyService.class));
            Toast.makeText(getApplicationContext(), "You will recieve a call in 10 Minutes!", Toast.LENGTH_LONG).show();
            finish();
        });
        ActionBar actionBar = getSupportActionBar();
        // Calling getClass() on a null reference throws NullPointerException, so a theme without
        // an action bar fails here instead of on the next line.
        actionBar.getClass();
        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public void onClick( View view) {
        // Handles the six delayed options; each case differs only in its duration and toast text.
        switch (view.getId()) {
            case R.id.ten_sec:
                progressDialog.show();
                // The timer runs 1500 ms with a 1000 ms interval. onTick does nothing, so only
                // onFinish matters, and it runs about 1.5 seconds after start().
                countDownTimer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // 10000 ms = 10 seconds. The same stop-then-start sequence as the lambda
                        // options makes a new service instance read it.
                        MyService.duration = 10000;
                        stopService(new Intent(getApplicationContext(), MyService.class));
                        startService(new Intent(getApplicationContext(), MyService.class));
                        Toast.makeText(getApplicationContext(), "You will recieve a call in 10 Seconds !", Toast.LENGTH_LONG).show();
                        // finish() only asks the activity to close, so the interstitial is still
                        // shown and the dialog dismissed within this same callback.
                        finish();
                        interstitialAd.showInterstitial();
                        progressDialog.dismiss();
                    }
                };
                // This overwrites countDownTimer, so onDestroy cancels this latest timer.
                countDownTimer.start();
                break;
            case R.id.thirty_sec:
                progressDialog.show();
                countDownTimer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // 30000 ms = 30 seconds.
                        MyService.duration = 30000;
                        stopService(new Intent(getApplicationContext(), MyService.class));
                        startService(new Intent(getApplicationContext(), MyService.class));
                        Toast.makeText(getApplicationContext(), "You will recieve a call in 30 Seconds !", Toast.LENGTH_LONG).show();
                        finish();
                        interstitialAd.showInterstitial();
                        progressDialog.dismiss();
                    }
                };
                countDownTimer.start();
                break;
            case R.id.one_min:
                progressDialog.show();
                countDownTimer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        // 60000 ms = one minute.
                        MyService.duration = 60000;
                        stopService(new Intent(getApplicationContext(), MyService.class));
                        startService(new Intent(getApplicationContext(), MyService.class));
                        Toast.makeText(getApplicationContext(), "You will recieve a call in 1 Minute!", Toast.LENGTH_LONG).show();
                        finish();
                        interstitialAd.showInterstitial();
                        progressDialog.dismiss();
                    }
                };
                countDownTimer.start();
                break;
            case R.id.five_min:
                progressDialog.show();
                countDownTimer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // 1000 * 60 * 5 = 300,000 ms.
                        MyService.duration = 1000 * 60 * 5;
                        stopService(new Intent(getApplicationContext(), MyService.class));
                        startService(new Intent(getApplicationContext(), MyService.class));
                        Toast.makeText(getApplicationContext(), "You will recieve a call in 5 Minutes!", Toast.LENGTH_LONG).show();
                        finish();
                        interstitialAd.showInterstitial();
                        progressDialog.dismiss();
                    }
                };
                countDownTimer.start();
                break;
            case R.id.fifteen_min:
                progressDialog.show();
                countDownTimer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // 1000 * 60 * 15 = 900,000 ms.
                        MyService.duration = 1000 * 60 * 15;
                        stopService(new Intent(getApplicationContext(), MyService.class));
                        startService(new Intent(getApplicationContext(), MyService.class));
                        Toast.makeText(getApplicationContext(), "You will recieve a call in 15 Minutes!", Toast.LENGTH_LONG).show();
                        finish();
                        interstitialAd.showInterstitial();
                        progressDialog.dismiss();
                    }
                };
                countDownTimer.start();
                break;
            case R.id.thirty_min:
                progressDialog.show();
                countDownTimer = new CountDownTimer(1500, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // 1,800,000 ms = 30 * 60 * 1000, which is thirty minutes.
                        MyService.duration = 1800000;
                        stopService(new Intent(getApplicationContext(), MyService.class));
                        startService(new Intent(getApplicationContext(), MyService.class));
                        Toast.makeText(getApplicationContext(), "You will recieve a call in 30 Minutes!", Toast.LENGTH_LONG).show();
                        finish();
                        interstitialAd.showInterstitial();
                        progressDialog.dismiss();
                    }
                };
                countDownTimer.start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delay still running when the screen goes is cancelled with its dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // This runs whether or not the dialog is showing, including after an onFinish that already
        // dismissed it.
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like Back. Returning true marks the item as handled; any other
            // item goes to the superclass.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
