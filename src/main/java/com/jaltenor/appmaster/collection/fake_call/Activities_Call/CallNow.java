/*
 * Plays a fake incoming call screen: onCreate reads the default shared preferences for the
 * caller's name, number and picture and for which ring to use, then starts ringing at once.
 * Answering, by dragging or tapping the answer button, silences the ring, plays a recorded audio
 * file if one exists at recordingPath, and starts a CallCountdownTimer. Declining or ending shows
 * "end call" on a red background and closes the screen after 1600 ms. At most one of ringtone and
 * ringtonePlayer is set per screen, so every stop path tolerates the other being null, and
 * onDestroy frees whatever is still held.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.appmaster.collection.fake_call.R;

import timer.CallCountdownTimer;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.Glide;

public class CallNow extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout actionLayout;
    public ImageView declineButton;
    /**
     * MediaPlayer for a custom ring; stays null when the system default ringtone is used or when
     * creation fails.
     */
    public MediaPlayer ringtonePlayer;
    public long tickInterval = 1;
    /**
     * Created by playRecording and set back to null by releaseRecording, so null means no
     * recording player is held.
     */
    public MediaPlayer recordingPlayer;
    public Boolean muted = false;
    public ImageView pickButton;
    // Recorded audio that is played back once the call is answered
    public static String recordingPath;
    /**
     * System default ringtone; null whenever a custom ring was selected.
     */
    public Ringtone ringtone;
    public SharedPreferences prefs;
    /**
     * Flipped by each speaker tap in onClick, where it picks which of the two speaker icons is
     * shown.
     */
    public Boolean speakerOn = false;
    /**
     * Built once in onCreate and started only when the call is answered; both end paths cancel it.
     */
    public CountDownTimer callTimer;
    /**
     * Multiplied by 1000 when the timer is built: 999999999 becomes 999999999000, well inside the
     * long range.
     */
    public long callDuration = 999999999;
    public RelativeLayout colorLayout, bottomLayout;
    public ImageView speakerButton, muteButton, endCallButton, callerImage;
    public TextView timerText, nameText, numberText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_call_now1);

        bottomLayout = findViewById(R.id.bottom_layout);

        speakerButton = findViewById(R.id.img_speaker);
        muteButton = findViewById(R.id.img_mute);
        endCallButton = findViewById(R.id.cancel_call_new);
        pickButton = findViewById(R.id.pick_call);
        declineButton = findViewById(R.id.cancel_call);
        callerImage = findViewById(R.id.image_of_caller);
        nameText = findViewById(R.id.name_of_contact);
        numberText = findViewById(R.id.number_of_contact);
        timerText = findViewById(R.id.timer);
        speakerButton = findViewById(R.id.img_speaker);
        actionLayout = findViewById(R.id.action_layout);
        colorLayout = findViewById(R.id.color_layout);

        // Decline while ringing: hides the answer controls, stops whichever ring is active and any
        // recording, turns the screen red and closes after 1600 ms.
        declineButton.setOnClickListener(view -> {
            callDuration = 3;
            callTimer.cancel();
            declineButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            pickButton.setVisibility(View.GONE);
            timerText.setText("end call");
            // ringtonePlayer is null when the default ringtone is used; the catch absorbs that
            // case.
            try {
                ringtonePlayer.stop();
            } catch (Exception ignored) {
            }
            releaseRecording();
            try {
                ringtone.stop();
            } catch (NullPointerException ignored) {
            }

            colorLayout.setBackgroundColor(getResources().getColor(R.color.red));

            // Closing is posted 1600 ms later so the red "end call" state stays visible first.
            new Handler().postDelayed(this::finish, 1600);
        });

        // The call is answered by a drag, not a tap. Returning true consumes every touch event on
        // this button. ACTION_MOVE arrives many times during one drag; the first one hides the
        // button, so the call is answered once per gesture.
        pickButton.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && pickButton.getVisibility() == View.VISIBLE) {
                pickButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                declineButton.setVisibility(View.GONE);
                endCallButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                if (ringtone != null) {
                    ringtone.stop();
                }
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                // The recording is optional: without the file the answered call is silent, and any
                // playback failure is only logged.
                try {
                    if (new File(recordingPath).exists())
                        playRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The timer runs from the moment of answering, not from when the screen opened.
                callTimer.start();
            }

            return true;
        });

        endCallButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);

        // Built after the listeners are attached but before any event can reach them, so the
        // handlers find it set. Both values are multiplied by 1000: callDuration 999999999 gives
        // 999999999000 and tickInterval 1 gives 1000. Later changes to callDuration do not reach
        // this timer.
        callTimer = new CallCountdownTimer(CallNow.this, (callDuration * 1000), (tickInterval * 1000));

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String path = prefs.getString("ringtone_path", "");
        boolean customRingSelected = prefs.getBoolean("custom_ring_selected", false);

        // A custom ring plays through MediaPlayer from the stored URI string; otherwise the system
        // default ringtone plays. Only one branch runs, which decides which of the two ring fields
        // can be non-null.
        if (customRingSelected) {
            try {
                Uri uristring = Uri.parse(path);
                // MediaPlayer.create returns null when the source cannot be opened; start then
                // throws, and the catch leaves the screen silent with ringtonePlayer null.
                ringtonePlayer = MediaPlayer.create(this, uristring);
                ringtonePlayer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Uri defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtone);
            ringtone.play();

        }

        // These defaults match the ones the caller editor shows when nothing has been saved yet.
        nameText.setText(prefs.getString("name_of_contact", "Girl Friend"));
        numberText.setText(prefs.getString("number_of_contact", "0123456789"));

        // A gallery picture takes precedence over the preset one. In every branch the placeholder
        // shows until loading ends, and a thumbnail at 10% of the target size loads first.
        if (prefs.getBoolean("gallery_image", false)) {
            Glide.with(CallNow.this)
                    .load(prefs.getString("imagepath", ""))
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.dumyimg)
                    .thumbnail(0.10f)
                    .into(callerImage);
        } else {
            // Preset index 0 to 7 selects the caller's drawable, with 0 also the default when
            // nothing was saved; any other value leaves the layout's own image.
            switch (prefs.getInt("position", 0)) {
                case 0:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_girlfriend)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 1:
                    Glide.with(CallNow.this)
                            .load(R.mipmap.police)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 2:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_boyfriend)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 3:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_mom)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 4:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_papa)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 5:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_pizza)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 6:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_friend)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 7:
                    Glide.with(CallNow.this)
                            .load(R.drawable.ic_call_collage)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;

            }
        }

        // recordingPath is set only here, at the end of onCreate, and the answer handlers read it
        // later when touch or click events arrive. For a cache directory /x it becomes /x/Fake
        // Call/audiorecordtest.3gp.
        File f = getExternalCacheDir();
        recordingPath = f.getAbsolutePath() + "/Fake Call";
        recordingPath = recordingPath + "/audiorecordtest.3gp";
    }

    /**
     * Frees what the screen may still hold, whichever way it closed. Each step tolerates state
     * never created: releaseRecording swallows a null player, the ringtone is null-checked, and
     * the custom player's stop and release share one try.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRecording();
        callTimer.cancel();
        if (ringtone != null) {
            ringtone.stop();
        }
        try {
            ringtonePlayer.stop();
            ringtonePlayer.release();
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tap path to answering, with the same steps as the drag handler in onCreate: hide the
            // answer controls, show the in-call actions, stop ringing, play the recording if
            // present, start the timer.
            case R.id.pick_call:
                pickButton.setVisibility(View.GONE);
                declineButton.setVisibility(View.GONE);
                endCallButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                }
                try {
                    ringtone.stop();
                } catch (NullPointerException ignored) {
                }

                try {
                    if (new File(recordingPath).exists())
                        playRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callTimer.start();
                break;
            // Ending an answered call runs the same shutdown as declining; the answer controls are
            // already hidden at this point.
            case R.id.cancel_call_new:
                callDuration = 3;
                callTimer.cancel();
                timerText.setText("end call");
                try {
                    ringtonePlayer.stop();
                } catch (Exception ignored) {
                }

                releaseRecording();

                try {
                    ringtone.stop();
                } catch (NullPointerException ignored) {
                }


                colorLayout.setBackgroundColor(getResources().getColor(R.color.red));

                new Handler().postDelayed(this::finish, 1600);
                break;
            // Only the flag and the icon change here; the two icons alternate on each tap.
            case R.id.img_speaker:
                if (speakerOn) {
                    speakerOn = false;
                    speakerButton.setImageResource(R.drawable.ic_speaker);
                } else {
                    speakerButton.setImageResource(R.drawable.ic_click_speaker);
                    speakerOn = true;
                }
                break;
            // Same toggle pattern as the speaker button, applied to the mute icon.
            case R.id.img_mute:
                if (muted) {
                    muted = false;
                    muteButton.setImageResource(R.drawable.ic_mute);

                } else {
                    muteButton.setImageResource(R.drawable.ic_click_mute);
                    muted = true;

                }
                break;
        }
    }

    /**
     * The dispatcher handles the back action first; then the default ringtone and the recording
     * are stopped. With a custom ring, ringtone is null, the exception is swallowed, and onDestroy
     * repeats the cleanup.
     */
    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();

        try {
            ringtone.stop();
            releaseRecording();
        } catch (Exception ignored) {
        }

    }

    /**
     * Builds a new player for recordingPath and prepares it synchronously before starting. An
     * IOException is shown as a long toast; other exceptions reach the caller, where the answer
     * handlers log them.
     */
    public final void playRecording() {
        recordingPlayer = new MediaPlayer();
        try {
            recordingPlayer.setDataSource(recordingPath);
            recordingPlayer.prepare();
            recordingPlayer.start();
        } catch (IOException e) {
            Toast.makeText(this, "exception" + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Can be called any number of times: when no player exists the NullPointerException is
     * ignored, and after a release the field is null again.
     */
    public final void releaseRecording() {
        try {
            recordingPlayer.release();
            recordingPlayer = null;
        } catch (Exception ignored) {
        }
    }


}
