/*
 * Shows a screen of eight preset callers, each with a row layout and a check image, and saves the
 * one the user taps into the app's default shared preferences. Tapping either a row or its image
 * runs the same steps: selectContact is called with a fixed index, display name and number, then
 * that image is marked selected and the other seven unselected. selectContact writes the index,
 * name and number under fixed keys and sets the gallery_image flag to false. When the screen
 * opens, onCreate reads the stored index back and redraws the marks without writing anything. The
 * action bar's up arrow acts as back.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.appmaster.collection.fake_call.R;

import app.ads.NativeAdManager;

/**
 * Each character has an index, from 0 for Girl Friend to 7 for Collage. selectContact writes that
 * index and the switch in onCreate matches on it, so adding or renumbering a character means
 * changing both the handlers and the switch together.
 */
public class Character extends AppCompatActivity {
    /**
     * These are the tappable rows, one per character. Each row gets the same click handler as its
     * matching image, so tapping either one selects the character.
     */
    public RelativeLayout girlfriendLayout, boyfriendLayout, momLayout, papaLayout, pizzaLayout, friendLayout, policeLayout, collageLayout;
    /**
     * These are the check marks for the current choice. Every handler sets all eight, so after any
     * tap exactly one shows ic_selected.
     */
    public ImageView girlfriendImage, boyfriendImage, momImage, papaImage, pizzaImage, friendImage, policeImage, collageImage;
    /**
     * This field is assigned near the end of onCreate, after the click listeners are registered.
     * That works because clicks are only delivered after onCreate has returned, and by then the
     * field is set.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both the value and the mask changes only that one window
        // flag. It is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_character);

        ActionBar actionBar = getSupportActionBar();
        // The action bar is used without a null check, so the activity's theme must provide one.
        // The up arrow shown here is handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The image views are looked up before the listeners below capture them. Every handler
        // touches all eight, so each id must exist in activity_character.
        girlfriendImage = findViewById(R.id.img_girlfriend);
        policeImage = findViewById(R.id.img_police);
        boyfriendImage = findViewById(R.id.img_boyfriend);
        momImage = findViewById(R.id.img_mom);
        papaImage = findViewById(R.id.img_papa);
        pizzaImage = findViewById(R.id.img_pizza);
        friendImage = findViewById(R.id.img_friend);
        collageImage = findViewById(R.id.img_collage);

        // Three ad containers from the layout and the ad unit string from resources are handed to
        // NativeAdManager, which is built with this activity. Nothing in the character selection
        // below uses them.
        LinearLayout nativeLout = findViewById(R.id.google_native_lay);
        RelativeLayout ads3 = findViewById(R.id.ads3);
        LinearLayout nativeLout2 = findViewById(R.id.facebook_native_lay);
        NativeAdManager nativeAdManager = new NativeAdManager(this);
        nativeAdManager.loadFacebookNativeAd(nativeLout2,nativeLout,ads3,getString(R.string.Character_Native_ad));

        // The rows use the lout_ ids. They are wired after the image handlers but repeat the same
        // selections.
        girlfriendLayout = findViewById(R.id.lout_girlfriend);
        policeLayout = findViewById(R.id.lout_police);
        boyfriendLayout = findViewById(R.id.lout_boyfriend);
        momLayout = findViewById(R.id.lout_mom);
        papaLayout = findViewById(R.id.lout_papa);
        pizzaLayout = findViewById(R.id.lout_pizza);
        friendLayout = findViewById(R.id.lout_friend);
        collageLayout = findViewById(R.id.lout_collage);

        // Index 7, Collage. The choice is saved before the redraw, and the redraw sets all eight
        // images, so whatever mark was showing before is cleared.
        collageImage.setOnClickListener(view -> {
            selectContact(7, "Collage", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_selected);
        });

        // Index 6, Friend. It is saved first, then friendImage alone gets the selected mark.
        friendImage.setOnClickListener(view -> {
            selectContact(6, "Friend", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_selected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Index 5, Pizza. Same pattern: one ic_selected and seven ic_unselected.
        pizzaImage.setOnClickListener(view -> {
            selectContact(5, "Pizza", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_selected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Index 4, Papa. On the next launch, a stored 4 reaches case 4 of the switch and redraws
        // this same mark.
        papaImage.setOnClickListener(view -> {
            selectContact(4, "Papa", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_selected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Index 3, Mom. Only momImage is set to ic_selected here.
        momImage.setOnClickListener(view -> {
            selectContact(3, "Mom", "00000000002");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_selected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Index 2, Boy Friend. The name string, including its space, is stored exactly as passed.
        boyfriendImage.setOnClickListener(v -> {
            selectContact(2, "Boy Friend", "00000000003");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_selected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Index 1, Police. Its switch case below must mark policeImage to match.
        policeImage.setOnClickListener(v -> {
            selectContact(1, "Police", "000000000004");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_selected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Index 0, Girl Friend. This is also the index read back when no position has been stored
        // yet.
        girlfriendImage.setOnClickListener(v -> {
            selectContact(0, "Girl Friend", "00000000005");
            girlfriendImage.setImageResource(R.drawable.ic_selected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // From here, each row repeats its image's handler with the same index, name and number.
        // Any change to one character has to be made in both handlers to keep them in step.
        collageLayout.setOnClickListener(view -> {
            selectContact(7, "Collage", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_selected);
        });

        // Friend row, index 6, the same as the friendImage handler.
        friendLayout.setOnClickListener(view -> {
            selectContact(6, "Friend", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_selected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Pizza row, index 5, the same as the pizzaImage handler.
        pizzaLayout.setOnClickListener(view -> {
            selectContact(5, "Pizza", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_selected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Papa row, index 4, the same as the papaImage handler.
        papaLayout.setOnClickListener(view -> {
            selectContact(4, "Papa", "00000000001");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_selected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Mom row, index 3, the same as the momImage handler.
        momLayout.setOnClickListener(view -> {
            selectContact(3, "Mom", "00000000002");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_selected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Boy Friend row, index 2, the same as the boyfriendImage handler.
        boyfriendLayout.setOnClickListener(v -> {
            selectContact(2, "Boy Friend", "00000000003");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_selected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);

        });

        // Police row, index 1, the same as the policeImage handler.
        policeLayout.setOnClickListener(v -> {
            selectContact(1, "Police", "000000000004");
            girlfriendImage.setImageResource(R.drawable.ic_unselected);
            policeImage.setImageResource(R.drawable.ic_selected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // Girl Friend row, index 0, the same as the girlfriendImage handler.
        girlfriendLayout.setOnClickListener(v -> {
            selectContact(0, "Girl Friend", "00000000005");
            girlfriendImage.setImageResource(R.drawable.ic_selected);
            policeImage.setImageResource(R.drawable.ic_unselected);
            boyfriendImage.setImageResource(R.drawable.ic_unselected);
            momImage.setImageResource(R.drawable.ic_unselected);
            papaImage.setImageResource(R.drawable.ic_unselected);
            pizzaImage.setImageResource(R.drawable.ic_unselected);
            friendImage.setImageResource(R.drawable.ic_unselected);
            collageImage.setImageResource(R.drawable.ic_unselected);
        });

        // The preferences are fetched only now, after all the listeners exist. This default
        // preferences file is the same one that selectContact writes to.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The read falls back to 0 when no position is stored, so a first launch marks Girl
        // Friend. For a stored 4, case 4 marks papaImage and clears the rest.
        int s = preferences.getInt("position", 0);

        // Mark the previously stored character; unknown positions leave the images untouched
        switch (s) {
            // Each case repeats the redraw for its index without calling selectContact. Opening
            // the screen therefore neither rewrites the preferences nor shows the toast.
            case 1:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_selected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            case 2:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_selected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            case 3:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_selected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            case 4:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_selected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            case 5:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_selected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            case 6:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_selected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            case 7:
                girlfriendImage.setImageResource(R.drawable.ic_unselected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_selected);
                break;
            // Case 0 comes last, but cases are matched by value, so its place in the order changes
            // nothing.
            case 0:
                girlfriendImage.setImageResource(R.drawable.ic_selected);
                policeImage.setImageResource(R.drawable.ic_unselected);
                boyfriendImage.setImageResource(R.drawable.ic_unselected);
                momImage.setImageResource(R.drawable.ic_unselected);
                papaImage.setImageResource(R.drawable.ic_unselected);
                pizzaImage.setImageResource(R.drawable.ic_unselected);
                friendImage.setImageResource(R.drawable.ic_unselected);
                collageImage.setImageResource(R.drawable.ic_unselected);
                break;
            default:
                break;
        }

    }

    /**
     * Saves one character choice under four keys. Each write opens its own editor and calls apply,
     * which updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after this call sees the new values. gallery_image is set to false on every
     * selection, next to the index, name and number.
     */
    public final void selectContact(int position, String name, String number) {
        preferences.edit().putBoolean("gallery_image", false).apply();
        preferences.edit().putInt("position", position).apply();
        preferences.edit().putString("name_of_contact", name).apply();
        preferences.edit().putString("number_of_contact", number).apply();
        // The confirmation toast uses the application context and a short duration. It appears
        // only after a tap, never when the stored choice is restored.
        Toast.makeText(getApplicationContext(), "Character Selected", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the up arrow enabled in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, so it leaves the screen the same way the back
        // button does. Returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Any other menu item falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
