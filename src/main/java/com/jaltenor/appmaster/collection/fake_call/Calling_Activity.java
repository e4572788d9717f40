/*
 * Drives the fake-call menu screen: onCreate loads native, banner and interstitial ads, configures
 * the shared ImageLoader, builds recordingPath under the external cache directory and starts the
 * storage-then-microphone permission chain. Each tile either shows progressDialog and starts a
 * helper timer kept in tileTimer, or opens CallNow directly, and the network-bound tiles only show
 * a toast when offline. The voice and ringtone dialogs can also be opened from outside through the
 * static openVoiceDialog and openRingtoneDialog. They share the recorder, player and recordingPath
 * fields, and the ringtone choice is stored in default preferences under custom_ring_selected and
 * ringtone_path. Permissions cycle between checkPermissions, onRequestPermissionsResult and
 * showPermissionDialog until both are granted or the user chooses DONT ALLOW.
 */
package com.jaltenor.appmaster.collection.fake_call;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import utils.CallerTimer;
import utils.CharacterTimer;
import utils.NetworkUtil;
import utils.RingtoneTimer;
import utils.ScheduleTimer;
import utils.VoiceTimer;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.jaltenor.appmaster.collection.fake_call.Activities_Call.CallNow;

import app.ads.AdContextHolder;
import app.ads.FacebookBannerAdListener;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import app.ads2.ExitDialog;

import java.io.File;
import java.io.IOException;

public class Calling_Activity extends AppCompatActivity {
    /**
     * Full path of the single recording file, <external cache>/Fake Call/audiorecordtest.3gp, set
     * in onCreate; the recorder writes it and the player reads it, so each new recording replaces
     * the last one.
     */
    public static String recordingPath;
    /**
     * Non-null only from a start tap until the stop tap or cancel calls stop(), release() and
     * clears it; isRecording mirrors that state.
     */
    public MediaRecorder recorder = null;
    /**
     * Created on each play tap, then released and nulled on the next tap, on cancel, or when the
     * file can't be opened; isPlaying mirrors that state.
     */
    public MediaPlayer recordingPlayer;
    /**
     * Boxed flags read through booleanValue(), so they start at false rather than null to keep
     * that unboxing from throwing.
     */
    public Boolean isRecording = false;
    public Boolean isPlaying = false;
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    public ExitDialog exitHelper;
    public InterstitialAdManager interstitialAd;
    /**
     * Timer from the most recent tile tap; each tap overwrites the reference, so onDestroy can
     * cancel only the latest one.
     */
    public CountDownTimer tileTimer;

    /**
     * Reads the boolean stored under str in the private AUDIO_PREF file, false when absent;
     * checkPermissions asks it about ALLOWED to choose between showPermissionDialog and a system
     * request.
     */
    public static Boolean isAllowed(Context context, String str) {
        return Boolean.valueOf(context.getSharedPreferences("AUDIO_PREF", Context.MODE_PRIVATE).getBoolean(str, false));
    }

    /**
     * Static forward to the instance dialog method, for callers that hold only the activity
     * reference.
     */
    public static void openVoiceDialog(Calling_Activity activity) {
        activity.voiceRecordingDialog();
    }

    public static void openRingtoneDialog(Calling_Activity activity) {
        activity.ringtonedialog();
    }

    /**
     * Non-cancelable, so one of the two buttons must be pressed: DONT ALLOW ends the activity,
     * ALLOW runs checkPermissions again, which issues the next system request, or shows this
     * dialog again while AUDIO_PREF holds ALLOWED as true.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setCancelable(false);
        builder.setMessage("App needs to access Permissions");

        builder.setNegativeButton("DONT ALLOW", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        builder.setPositiveButton("ALLOW", (dialog, which) -> {
            dialog.dismiss();
            checkPermissions();
        });


        builder.show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Hides the status bar for the whole activity window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_main);

        exitHelper = new ExitDialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");

        // Fills the native-ad slot; the manager gets both network containers, the ads1 view and
        // the ad-unit string, and decides which one to use.
        new NativeAdManager(this).loadFacebookNativeAd(
                findViewById(R.id.facebook_native_lay),
                findViewById(R.id.google_native_lay),
                findViewById(R.id.ads1),
                getString(R.string.MainActivity_Native_ad)
        );

        // Starts loading the interstitial on both ad networks for the Main_InterstitialAd unit.
        interstitialAd = new InterstitialAdManager(this,getString(R.string.Main_InterstitialAd));
        interstitialAd.loadAdMobInterstitial();
        interstitialAd.loadFacebookInterstitial();

        //Initialize Facebook Native Banner Ad load
        initFbNativeBannerAd(
                findViewById(R.id.relative),
                findViewById(R.id.banner_container20),
                findViewById(R.id.adView20)
        );

        // Default preferences, shared by ringtonedialog and onActivityResult for the ringtone
        // choice.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Image loader setup
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();
        // Disk cache limit 104857600 bytes is 100 × 1024 × 1024, 100 MiB, capped at 100 files; the
        // memory cache takes 13% of the app's memory and keeps images decoded at up to 480 × 800;
        // loading uses three threads at priority 3, below the normal 5.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(this)))
                .threadPriority(3)
                .threadPoolSize(3)
                .diskCacheSize(104857600)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .imageDecoder(new BaseImageDecoder(true))
                .writeDebugLogs();
        // ImageLoader is a process-wide singleton whose init keeps the first configuration, so a
        // recreated activity does not replace it.
        ImageLoader.getInstance().init(configBuilder.build());

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim);

        //Get the Path where the call recording is saved
        recordingPath = getExternalCacheDir().getAbsolutePath();
        recordingPath = recordingPath + "/Fake Call";
        // mkdir() returns false both when the folder already exists and when it can't be made;
        // only a message is printed, and execution continues either way.
        try {
            System.out.println(new File(recordingPath).mkdir() ? "Directory created" : "Directory is not created");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file name is added only after mkdir so that mkdir targets the folder, giving
        // <cache>/Fake Call/audiorecordtest.3gp.
        recordingPath = recordingPath + "/audiorecordtest.3gp";

        // Permissions are checked only above API 21 (LOLLIPOP); older devices skip the chain.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            checkPermissions();
        }

        RelativeLayout call_voice = findViewById(R.id.lout_voice);
        RelativeLayout call_ringtone = findViewById(R.id.lout_rington);
        RelativeLayout call_character = findViewById(R.id.lout_character);
        RelativeLayout call_schedule = findViewById(R.id.lout_schedul);
        RelativeLayout call_now = findViewById(R.id.lout_call_now);
        RelativeLayout call_caller = findViewById(R.id.lout_caller);

        // Each tile with a dialog shows progressDialog and starts a timer of 1500 ms with 1000 ms
        // ticks, handing it this activity; the reference goes to tileTimer so onDestroy can cancel
        // it.
        call_ringtone.setOnClickListener(v -> {
            progressDialog.show();
            tileTimer = new RingtoneTimer(Calling_Activity.this, 1500, 1000).start();
        });

        call_voice.setOnClickListener(v -> {
            progressDialog.show();
            tileTimer = new VoiceTimer(Calling_Activity.this, 1500, 1000).start();
        });

        // This tile and the schedule and caller tiles need a connection; when offline they only
        // show a toast and start no timer.
        call_character.setOnClickListener(v -> {
            if (NetworkUtil.isOnline(getApplicationContext())) {
                progressDialog.show();
                tileTimer = new CharacterTimer(Calling_Activity.this, 1500, 1000).start();
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        });

        call_schedule.setOnClickListener(v -> {
            if (NetworkUtil.isOnline(getApplicationContext())) {
                progressDialog.show();
                tileTimer = new ScheduleTimer(Calling_Activity.this, 1500, 1000).start();
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        });

        // Opens CallNow straight away, without the progress dialog or a timer, and only when
        // online.
        call_now.setOnClickListener(v -> {
            if (NetworkUtil.isOnline(getApplicationContext())) {
                startActivity(new Intent(getApplicationContext(), CallNow.class));
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        });

        call_caller.setOnClickListener(v -> {
            if (NetworkUtil.isOnline(getApplicationContext())) {
                progressDialog.show();
                tileTimer = new CallerTimer(Calling_Activity.this, 1500, 1000).start();
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Shows the outer layout before loading. What ends up in bannerContainer or adView once the
     * load finishes is left to FacebookBannerAdListener, which gets both views and the ad.
     */
    private void initFbNativeBannerAd(RelativeLayout relativeLayout, RelativeLayout bannerContainer, AdView adView) {
        relativeLayout.setVisibility(View.VISIBLE);
        AdContextHolder adContextHolder = new AdContextHolder(this);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(adContextHolder.context, getString(R.string.MainActivity_NativeBanner));
        nativeBannerAd.setAdListener(new FacebookBannerAdListener(adContextHolder, nativeBannerAd, adView, bannerContainer));
        nativeBannerAd.loadAd();
    }

    /**
     * Asks for at most one permission per call: storage first and RECORD_AUDIO only once storage
     * is granted, with request codes 300 and 200 routed back through onRequestPermissionsResult.
     * When AUDIO_PREF holds ALLOWED as true, it shows showPermissionDialog instead of a request.
     * On a fresh install with the flag false: request 300, grant, checkPermissions again, storage
     * now granted so request 200, grant, and a third call finds both granted and does nothing.
     */
    public final void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (isAllowed(this, "ALLOWED").booleanValue()) {
                    showPermissionDialog();
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 300);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 300);
                    }
                }
            }
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            if (isAllowed(this, "ALLOWED").booleanValue()) {
                showPermissionDialog();
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 200);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 200);
                }
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void voiceRecordingDialog() {
        // Built fresh on every call, so each opening binds new listeners to the same recorder,
        // player and flag fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        View inflate = LayoutInflater.from(this).inflate(R.layout.voice_recording, (ViewGroup) findViewById(R.id.main));
        inflate.setMinimumWidth(100);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        try {
            // With a transparent ColorDrawable, only the inflated layout's own background
            // shows.
            create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception unused) {
        }
        create.show();
        // Back or a tap outside runs the same clean-up as the cancel button.
        create.setOnCancelListener(d -> inflate.findViewById(R.id.cancel).performClick());
        // Stops recording and playback before dismissing, so the microphone and player are
        // released whenever the dialog closes by this button, back or an outside tap.
        inflate.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (isRecording.booleanValue()) {
                isRecording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
            }
            if (isPlaying.booleanValue()) {
                ((TextView) inflate.findViewById(R.id.txt_play)).setText("Play Recording");
                isPlaying = false;
                recordingPlayer.release();
                recordingPlayer = null;
            }
            create.dismiss();
        });
        RelativeLayout relativeLayout = inflate.findViewById(R.id.lout_select_ringtone);
        RelativeLayout relativeLayout2 = inflate.findViewById(R.id.lout_default);
        TextView textView = inflate.findViewById(R.id.txt_start);
        TextView textView2 = inflate.findViewById(R.id.txt_play);
        // Record toggle. While recording, a tap stops, releases and resets the label. Otherwise a
        // new MediaRecorder is set up in the order MediaRecorder requires (source, format, output
        // file, encoder, then prepare and start) and writes to recordingPath, overwriting any
        // earlier recording.
        relativeLayout.setOnClickListener(v -> {
            if (isRecording.booleanValue()) {
                textView.setText("Start Recording");
                isRecording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
                return;
            }
            textView.setText("Stop Recording");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setOutputFile(recordingPath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                recorder.prepare();
            } catch (IOException unused) {
            }
            recorder.start();
            isRecording = true;
        });
        // Play toggle. While playing, a tap just releases the player. Otherwise recordingPath is
        // loaded with a synchronous prepare and started; nothing listens for playback completion,
        // so after the clip ends isPlaying stays true and the next tap only resets the label and
        // releases.
        relativeLayout2.setOnClickListener(v -> {
            if (isPlaying.booleanValue()) {
                textView2.setText("Play Recording");
                isPlaying = false;
                recordingPlayer.release();
                recordingPlayer = null;
                return;
            }
            textView2.setText("Stop Playing");
            recordingPlayer = new MediaPlayer();
            try {
                recordingPlayer.setDataSource(recordingPath);
                recordingPlayer.prepare();
                recordingPlayer.start();
                isPlaying = true;
            } catch (IOException unused) {
                // No playable recording yet: nothing plays, so the label and state stay put.
                textView2.setText("Play Recording");
                recordingPlayer.release();
                recordingPlayer = null;
                Toast.makeText(Calling_Activity.this, "No recording to play", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Offers three choices. Pick launches a chooser for ACTION_PICK over external audio with
     * request code 1, which onActivityResult answers. Default sets custom_ring_selected to false,
     * and the cancel image just dismisses. Every choice closes the dialog.
     */
    public final void ringtonedialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        View inflate = LayoutInflater.from(this).inflate(R.layout.ring_tone_dialoug, (ViewGroup) findViewById(R.id.main));
        inflate.setMinimumWidth(100);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        try {
            create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception unused) {
        }
        create.show();
        RelativeLayout relativeLayout = inflate.findViewById(R.id.lout_select_ringtone);
        RelativeLayout relativeLayout2 = inflate.findViewById(R.id.lout_default);
        ImageView imageView = inflate.findViewById(R.id.cancel);
        relativeLayout.setOnClickListener(v -> {
            // The chooser title is empty, and the dialog is dismissed right after launching, not
            // after a result arrives.
            startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), ""), 1);
            create.dismiss();
        });
        imageView.setOnClickListener(v -> create.dismiss());
        relativeLayout2.setOnClickListener(v -> {
            // Only the flag is cleared; any stored ringtone_path stays, so the flag alone tells
            // which ringtone applies.
            prefs.edit().putBoolean("custom_ring_selected", false).apply();
            Toast.makeText(Calling_Activity.this, "Default Ringtone Selected", Toast.LENGTH_LONG).show();
            create.dismiss();
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Handles only request code 1 with RESULT_OK; other results, including a cancelled pick,
        // change nothing before the super call.
        if (i == 1 && i2 == RESULT_OK) {
            Uri data = intent.getData();
            String path = data.getPath();
            Toast.makeText(getApplicationContext(), "Ringtone Name : " + path, Toast.LENGTH_SHORT).show();
            // The title comes from RingtoneManager for the picked URI and is shown in a second
            // toast.
            String title = RingtoneManager.getRingtone(this, data).getTitle(this);
            Toast.makeText(getApplicationContext(), "Ringtone Name : " + title, Toast.LENGTH_SHORT).show();
            // Flag and path are written in two separate apply() calls, each an asynchronous commit
            // to the same default preferences.
            prefs.edit().putBoolean("custom_ring_selected", true).apply();
            prefs.edit().putString("ringtone_path", data.toString()).apply();
        }
        super.onActivityResult(i, i2, intent);
    }


    @Override
    public void onBackPressed() {
        // Back never finishes directly; leaving goes through ExitDialog.
        exitHelper.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tile's delay still running when the screen goes is cancelled with its dialog.
        if (tileTimer != null) {
            tileTimer.cancel();
        }
        // Dismissing here keeps the dialog's window from outliving the destroyed activity, for
        // instance when a tile's timer was still running.
        progressDialog.dismiss();
    }

    /**
     * Code 200 is the microphone and 300 is storage, and both are handled the same way. A first
     * result of 0 (PERMISSION_GRANTED) runs checkPermissions for the next step. A denial, or an
     * empty result array as with an interrupted request, shows showPermissionDialog. Other codes
     * are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        switch (i) {
            case 200:
                if (iArr.length <= 0 || iArr[0] != 0) {
                    showPermissionDialog();
                    return;
                } else {
                    checkPermissions();
                    return;
                }
            case 300:
                if (iArr.length <= 0 || iArr[0] != 0) {
                    showPermissionDialog();
                    return;
                } else {
                    checkPermissions();
                    return;
                }
            default:
                return;
        }
    }
}
