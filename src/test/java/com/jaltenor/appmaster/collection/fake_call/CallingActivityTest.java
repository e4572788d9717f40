/*
 * Robolectric tests for the main menu activity. They cover the permission requests made on start,
 * the tiles that open screens after a progress delay or refuse when offline, the exit dialog on
 * Back, and the voice and ringtone dialogs. setUp points the ads client at a loopback URL and sets
 * ApiClient.retrofit to null before creating the activity. It then clears the activities started
 * during setup. The helpers advance the main looper, pop the class of the next started activity,
 * open a tile's dialog, and register media with ShadowMediaPlayer.
 */
package com.jaltenor.appmaster.collection.fake_call;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.TextView;
import app.ads2.ApiClient;
import com.jaltenor.appmaster.collection.fake_call.Activities_Call.CallNow;
import com.jaltenor.appmaster.collection.fake_call.Activities_Call.Caller;
import com.jaltenor.appmaster.collection.fake_call.Activities_Call.Character;
import com.jaltenor.appmaster.collection.fake_call.Activities_Call.Schedule;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Main menu: permission chain, tiles, Back, and the voice and ringtone dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {
    private Calling_Activity act;

    @Before
    public void setUp() {
        System.setProperty("ads.api.url", "http://127.0.0.1:9/api/ApiFile/");
        ApiClient.retrofit = null;
        act = Robolectric.setupActivity(Calling_Activity.class);
        // Without this, anything started during creation would be returned by next() and upset the
        // first assertion of each test.
        shadowOf(act).clearNextStartedActivities();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String next() {
        Intent i = shadowOf(act).getNextStartedActivity();
        // Gives null when nothing was started; each call removes the intent it reads.
        return i == null ? null : i.getComponent().getClassName();
    }

    private Dialog open(int tile) {
        act.findViewById(tile).performClick();
        // Returns the newest dialog after 1500 ms of looper time, so the tile must show it within
        // that time.
        idle(1500);
        return ShadowDialog.getLatestDialog();
    }

    private void playable(String path) {
        // Declares a 1000 ms clip with no preparation delay for this path, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void asksStorageThenAudioAndExplainsRefusal() {
        // Storage is requested first, with code 300. A result of 0 (PERMISSION_GRANTED) leads to
        // the audio request with code 200.
        ShadowActivity.PermissionsRequest r = shadowOf(act).getLastRequestedPermission();
        assertEquals(300, r.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        shadowOf(act.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        act.onRequestPermissionsResult(300, r.requestedPermissions, new int[] {0});
        r = shadowOf(act).getLastRequestedPermission();
        assertEquals(200, r.requestCode);
        assertArrayEquals(new String[] {RECORD_AUDIO}, r.requestedPermissions);
        // A result of -1 (PERMISSION_DENIED) for audio brings up a dialog whose message says the
        // app needs the permissions.
        act.onRequestPermissionsResult(200, r.requestedPermissions, new int[] {-1});
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("App needs to access Permissions", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void onlineTilesOpenTheirScreens() {
        int[] tiles = {R.id.lout_character, R.id.lout_schedul, R.id.lout_caller};
        Class<?>[] screens = {Character.class, Schedule.class, Caller.class};
        for (int i = 0; i < tiles.length; i++) {
            act.findViewById(tiles[i]).performClick();
            // Each online tile shows act.progressDialog at once and has started nothing by 1400
            // ms. By 1500 ms it has started its screen and hidden the dialog.
            assertTrue(act.progressDialog.isShowing());
            idle(1400);
            assertNull(next());
            idle(100);
            assertEquals(screens[i].getName(), next());
            assertFalse(act.progressDialog.isShowing());
        }
        // Call Now is read right after the click, with no idling, so it opens CallNow without the
        // progress delay.
        act.findViewById(R.id.lout_call_now).performClick();
        assertEquals(CallNow.class.getName(), next());
    }

    @Test
    public void offlineOnlyVoiceAndRingtoneOpen() {
        // With no active network the activity treats the device as offline.
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int tile : new int[] {R.id.lout_character, R.id.lout_schedul, R.id.lout_call_now, R.id.lout_caller}) {
            // Reset for each tile, so the toast read belongs to this click and not an earlier one.
            ShadowToast.reset();
            act.findViewById(tile).performClick();
            assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        }
        // Even 2000 ms later none of the four refused tiles has started an activity.
        idle(2000);
        assertNull(next());
        // Voice and ringtone still open offline. The two dialogs are told apart by txt_start,
        // which only the voice dialog has.
        assertNotNull(open(R.id.lout_voice).findViewById(R.id.txt_start));
        Dialog ring = open(R.id.lout_rington);
        assertTrue(ring.isShowing());
        assertNull(ring.findViewById(R.id.txt_start));
    }

    @Test
    public void backOpensExitDialog() {
        act.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("RATE", ((TextView) d.findViewById(R.id.yes)).getText().toString());
        assertEquals("EXIT", ((TextView) d.findViewById(R.id.no)).getText().toString());
    }

    @Test
    public void voiceDialogRecordsPlaysAndCancelReleasesBoth() {
        Dialog d = open(R.id.lout_voice);
        TextView start = d.findViewById(R.id.txt_start), play = d.findViewById(R.id.txt_play);
        // In the voice dialog, lout_select_ringtone toggles recording and lout_default toggles
        // playback. act.recorder and act.recordingPlayer hold the objects while active and become
        // null once stopped.
        d.findViewById(R.id.lout_select_ringtone).performClick();
        assertEquals("Stop Recording", start.getText().toString());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(act.recorder).getState());
        assertEquals(Calling_Activity.recordingPath, shadowOf(act.recorder).getOutputPath());
        d.findViewById(R.id.lout_select_ringtone).performClick();
        assertEquals("Start Recording", start.getText().toString());
        assertNull(act.recorder);
        // Registered before playing so the shadow player accepts the recording path.
        playable(Calling_Activity.recordingPath);
        d.findViewById(R.id.lout_default).performClick();
        assertEquals("Stop Playing", play.getText().toString());
        assertTrue(act.recordingPlayer.isPlaying());
        d.findViewById(R.id.lout_default).performClick();
        assertEquals("Play Recording", play.getText().toString());
        assertNull(act.recordingPlayer);
        // Starts recording and playback together so that cancel has to release both.
        d.findViewById(R.id.lout_select_ringtone).performClick();
        d.findViewById(R.id.lout_default).performClick();
        MediaRecorder rec = act.recorder;
        MediaPlayer player = act.recordingPlayer;
        d.findViewById(R.id.cancel).performClick();
        // Cancel releases the recorder and ends the player, nulls both fields and dismisses the
        // dialog.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(rec).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(act.recorder);
        assertNull(act.recordingPlayer);
        assertFalse(d.isShowing());
    }

    @Test
    public void ringtoneDialogStoresPickedToneAndDefaultClearsIt() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
        Dialog d = open(R.id.lout_rington);
        // Choosing to select a tone dismisses the dialog. It starts an intent with request code 1
        // that wraps, in EXTRA_INTENT, an ACTION_PICK over external audio.
        d.findViewById(R.id.lout_select_ringtone).performClick();
        assertFalse(d.isShowing());
        ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(1, r.requestCode);
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled result leaves custom_ring_selected absent.
        shadowOf(act).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.contains("custom_ring_selected"));
        Uri tone = Uri.parse("content://media/external/audio/media/7");
        playable(tone.toString());
        // The OK result carries the tone both as its data and as the ringtone PICKED_URI extra;
        // the tone was registered with the shadow player just before.
        shadowOf(act).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().setData(tone).putExtra("android.intent.extra.ringtone.PICKED_URI", tone));
        assertTrue(prefs.getBoolean("custom_ring_selected", false));
        assertEquals(tone.toString(), prefs.getString("ringtone_path", null));
        // Default in a reopened dialog stores false rather than removing the key. That shows
        // because getBoolean with a default of true returns false.
        d = open(R.id.lout_rington);
        d.findViewById(R.id.lout_default).performClick();
        assertFalse(prefs.getBoolean("custom_ring_selected", true));
        d = open(R.id.lout_rington);
        // Cancel only dismisses; the stored preferences are not checked again.
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
    }
}
