/*
 * Robolectric tests for the Caller screen. The first checks that Done saves the typed name and
 * number to the default shared preferences only after a delay, then finishes. The second checks
 * that the caller picture follows the stored position until a gallery pick replaces it. The field
 * p is the same default preferences the activity uses, and idle advances the main looper's clock.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.provider.MediaStore.Images.Media.DATA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import com.jaltenor.appmaster.collection.fake_call.R;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class CallerTest {
    private final SharedPreferences p =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Caller c;

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void doneSavesEditedNameAndNumberAfterProgress() {
        c = Robolectric.setupActivity(Caller.class);
        assertEquals("Girl Friend", c.nameInput.getText().toString());
        c.nameInput.setText("Ann");
        c.numberInput.setText("555");
        c.doneButton.performClick();
        // At 1400 ms the activity is not yet finishing, and by 1600 ms the save has run, so the
        // delay lies between those two times.
        idle(1400);
        assertFalse(c.isFinishing());
        idle(200);
        assertEquals("Ann", p.getString("name_of_contact", null));
        assertEquals("555", p.getString("number_of_contact", null));
        assertTrue(c.isFinishing());
    }

    @Test
    public void pictureFollowsPositionThenPickedImage() throws Exception {
        // Written before setup so the activity reads it when created; CharacterTest shows position
        // 1 stores the Police contact.
        p.edit().putInt("position", 1).commit();
        c = Robolectric.setupActivity(Caller.class);
        CallerPicture.assertShows(c.callerImage, R.mipmap.police);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "pic.png");
        // Inserts a MediaStore row and reads back its DATA column to get a file path. pizza.png is
        // copied there so the picked Uri points at a real image.
        Uri uri = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        Cursor q = c.getContentResolver().query(uri, new String[] {DATA}, null, null, null);
        q.moveToFirst();
        File f = new File(q.getString(0));
        f.getParentFile().mkdirs();
        Files.copy(Paths.get("src/main/res/mipmap/pizza.png"), f.toPath());
        // The check at the top of the second pass proves that a cancelled pick leaves
        // gallery_image false. Only the RESULT_OK pass stores imagepath and sets the flag.
        for (int result : new int[] {RESULT_CANCELED, RESULT_OK}) {
            assertFalse(p.getBoolean("gallery_image", false));
            c.callerImage.performClick();
            // Clicking the picture starts an ACTION_PICK after a delay that 1600 ms covers.
            // Request code 101 routes the result back to this pick.
            idle(1600);
            IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(101, pick.requestCode);
            shadowOf(c).receiveResult(pick.intent, result, new Intent().setData(uri));
        }
        assertEquals(f.getPath(), p.getString("imagepath", null));
        assertTrue(p.getBoolean("gallery_image", false));
        CallerPicture.assertShows(c.callerImage, R.mipmap.pizza);
    }
}
