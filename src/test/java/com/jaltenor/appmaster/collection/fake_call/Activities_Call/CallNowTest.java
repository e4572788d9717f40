/*
 * Drives the CallNow screen through the incoming ring, answering by drag, declining or hanging up,
 * and the in-call toggles. Caller details and ring settings come from default SharedPreferences
 * written before each activity is built. Media playback runs on ShadowMediaPlayer, answering is a
 * down-then-move touch on pickButton, and time is moved forward with idle().
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import com.jaltenor.appmaster.collection.fake_call.R;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class CallNowTest {
    private final SharedPreferences p =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private CallNow c;

    @Before
    public void playableSounds() {
        // Every data source is given media info, so ShadowMediaPlayer lets both the ringtone and
        // the recording prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo());
        // Gives the ringing checks a nonzero ring stream volume.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
                .setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void answer() {
        // A press followed by a drag on the pick button counts as answering.
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE})
            c.pickButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 5, 5, 0));
    }

    private int icon(ImageView v) {
        v.performClick();
        // Reads which drawable resource the click left on the button.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void answeringByDragStopsRingPlaysRecordingAndCountsTime() throws Exception {
        // Created so that there is a recording at this path for the answered call to play.
        File rec = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(),
                "Fake Call/audiorecordtest.3gp");
        rec.getParentFile().mkdirs();
        rec.createNewFile();
        p.edit().putString("name_of_contact", "Ann").putString("number_of_contact", "555")
                .putInt("position", 1).commit();
        c = Robolectric.setupActivity(CallNow.class);
        assertNull(c.getSupportActionBar());
        assertEquals("Ann", c.nameText.getText().toString());
        assertEquals("555", c.numberText.getText().toString());
        // Position 1 is expected to pick the police picture.
        CallerPicture.assertShows(c.callerImage, R.mipmap.police);
        assertTrue(c.ringtone.isPlaying());
        answer();
        assertFalse(c.ringtone.isPlaying());
        MediaPlayer played = c.recordingPlayer;
        assertTrue(played.isPlaying());
        // A further drag must not start a second recording player.
        c.pickButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 9, 9, 0));
        assertSame(played, c.recordingPlayer);
        idle(2000);
        // CallCountdownTimer rounds the elapsed time: a tick 2000 ms in gives (2000 + 500) / 1000
        // = 2 seconds, shown as 00:02.
        assertEquals("00:02", c.timerText.getText().toString());
    }

    @Test
    public void declineAndEndShowEndCallOnRedThenCloseAfter1600ms() {
        // A custom ringtone from a content URI, so ringtonePlayer is the player that rings.
        p.edit().putBoolean("custom_ring_selected", true)
                .putString("ringtone_path", "content://media/external/audio/media/3").commit();
        // The same end sequence is checked for declining while ringing and for hanging up after
        // answering.
        for (boolean answered : new boolean[] {false, true}) {
            c = Robolectric.setupActivity(CallNow.class);
            assertTrue(c.ringtonePlayer.isPlaying());
            if (answered) {
                answer();
                assertFalse(c.ringtonePlayer.isPlaying());
            }
            (answered ? c.endCallButton : c.declineButton).performClick();
            assertFalse(c.ringtonePlayer.isPlaying());
            assertEquals(c.getColor(R.color.red),
                    ((ColorDrawable) c.colorLayout.getBackground()).getColor());
            // After 1500 ms the screen shows end call but is still open. After 200 ms more, 1700
            // in all, it has closed, so the close falls between these marks.
            idle(1500);
            assertEquals("end call", c.timerText.getText().toString());
            assertFalse(c.isFinishing());
            idle(200);
            assertTrue(c.isFinishing());
        }
    }

    @Test
    public void speakerAndMuteSwapIconsAndBackFinishes() {
        c = Robolectric.setupActivity(CallNow.class);
        // Each click swaps the icon, so two clicks go to the pressed icon and back again.
        assertEquals(R.drawable.ic_click_speaker, icon(c.speakerButton));
        assertEquals(R.drawable.ic_speaker, icon(c.speakerButton));
        assertEquals(R.drawable.ic_click_mute, icon(c.muteButton));
        assertEquals(R.drawable.ic_mute, icon(c.muteButton));
        c.onBackPressed();
        assertTrue(c.isFinishing());
    }
}
