/*
 * Robolectric test for the Character screen. Tapping a character stores its position, name and
 * number in the default preferences, sets gallery_image to false, shows a toast and ticks only
 * that character. A new instance restores the tick from the stored position. assertTicked checks
 * each of the eight images by the resource id its drawable was created from, expecting ic_selected
 * only on the ticked one.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import com.jaltenor.appmaster.collection.fake_call.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CharacterTest {
    private Character c;

    private void assertTicked(ImageView ticked) {
        for (ImageView i : new ImageView[] {c.girlfriendImage, c.policeImage, c.boyfriendImage,
                c.momImage, c.papaImage, c.pizzaImage, c.friendImage, c.collageImage})
            assertEquals(i == ticked ? R.drawable.ic_selected : R.drawable.ic_unselected,
                    shadowOf(i.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapStoresAndTicksOneThenReopenTicksItAndUpFinishes() {
        c = Robolectric.setupActivity(Character.class);
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
        // Set to true first so the test can see a character tap reset it to false.
        p.edit().putBoolean("gallery_image", true).apply();
        c.policeLayout.performClick();
        assertEquals("Character Selected", ShadowToast.getTextOfLatestToast());
        assertEquals(1, p.getInt("position", -1));
        assertEquals("Police", p.getString("name_of_contact", null));
        assertEquals("000000000004", p.getString("number_of_contact", null));
        assertFalse(p.getBoolean("gallery_image", true));
        assertTicked(c.policeImage);
        // Tapping the image itself, not its layout, also selects; papa stores position 4.
        c.papaImage.performClick();
        assertEquals(4, p.getInt("position", -1));
        assertTicked(c.papaImage);
        // A second activity reads the saved position 4, so papa stays ticked across instances.
        c = Robolectric.setupActivity(Character.class);
        assertTicked(c.papaImage);
        // The Up (home) item is handled, returning true, and finishes the activity.
        assertTrue(c.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(c.isFinishing());
    }
}
