/*
 * Edits the fake caller's name, number and picture and saves them to the default shared
 * preferences under the keys CallNow reads. onCreate fills the fields from those keys, loads the
 * picture from a gallery path or a preset position, and starts loading native and interstitial
 * ads. Tapping Done or the picture shows a progress dialog for 1500 ms, then either saves the text
 * and closes or opens the gallery, and in both cases shows the interstitial. The gallery result
 * arrives in onActivityResult, which stores the picked file's path and sets gallery_image so later
 * screens use it.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltenor.appmaster.collection.fake_call.R;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class Caller extends AppCompatActivity implements View.OnClickListener {
    /**
     * Default shared preferences, the store this screen shares with CallNow.
     */
    public SharedPreferences prefs;
    public EditText nameInput;
    public EditText numberInput;
    public ImageView callerImage;
    public RelativeLayout doneButton;
    public InterstitialAdManager interstitialAdManager;

    /**
     * One dialog serves both delayed actions; it is shown on a tap and dismissed when the delay
     * ends or the screen is destroyed.
     */
    public ProgressDialog progressDialog;
    /**
     * The delays behind Done and the picture tap; each stays null until its first use, which
     * onDestroy checks.
     */
    public CountDownTimer countDownTimerSave, countDownTimerPick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is set by OR-ing the flag into the current window attributes, so other flags
        // already set are kept.
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(winParams);
        setContentView(R.layout.activity_caller);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Show Ads...");

        LinearLayout googleNativeLayout = findViewById(R.id.google_native_lay);
        RelativeLayout adsLayout = findViewById(R.id.ads12);
        LinearLayout facebookNativeLayout = findViewById(R.id.facebook_native_lay);

        new NativeAdManager(this).loadFacebookNativeAd(facebookNativeLayout, googleNativeLayout, adsLayout, getString(R.string.Caller_Native_ad));

        // Initialize the Interstitial Ad Manager
        interstitialAdManager = new InterstitialAdManager(this, getString(R.string.Caller_InterstitialAd));
        interstitialAdManager.loadAdMobInterstitial();
        interstitialAdManager.loadFacebookInterstitial();

        nameInput = findViewById(R.id.caller_name);
        numberInput = findViewById(R.id.caller_number);
        callerImage = findViewById(R.id.image_of_caller);
        doneButton = findViewById(R.id.lout_done);
        doneButton.setOnClickListener(this);
        callerImage.setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; this screen relies on
        // one for the up arrow handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Same defaults as CallNow, so an unsaved caller looks the same in both screens.
        nameInput.setText(prefs.getString("name_of_contact", "Girl Friend"));
        numberInput.setText(prefs.getString("number_of_contact", "0123456789"));


        // A gallery pick takes precedence over the preset picture, as in CallNow.
        if (prefs.getBoolean("gallery_image", false)) {
            Glide.with(Caller.this)
                    .load(prefs.getString("imagepath", ""))
                    .skipMemoryCache(false).centerCrop()
                    .placeholder(R.mipmap.dumyimg)
                    .thumbnail(0.10f)
                    .into(callerImage);
        } else {
            // Positions as Character stores them: 0 Girl Friend, 1 Police, 2 Boy Friend, 3 Mom,
            // 5 Pizza. Other values leave the layout's own image.
            switch (prefs.getInt("position", 0)) {
                case 1:
                    Glide.with(Caller.this)
                            .load(R.mipmap.police)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 5:
                    Glide.with(Caller.this)
                            .load(R.mipmap.pizza)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 0:
                    Glide.with(Caller.this)
                            .load(R.mipmap.girlfriend)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 3:
                    Glide.with(Caller.this)
                            .load(R.mipmap.mom)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;
                case 2:
                    Glide.with(Caller.this)
                            .load(R.mipmap.boyfriend)
                            .skipMemoryCache(false).centerCrop()
                            .placeholder(R.mipmap.dumyimg)
                            .thumbnail(0.10f)
                            .into(callerImage);
                    break;


            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Done: after a 1500 ms delay with the dialog showing, the fields are saved, the screen
        // closes and the interstitial is shown.
        if (viewId == R.id.lout_done) {
            // "Done" was clicked
            progressDialog.show();

            // CountDownTimer serves only as a delay here: onTick is empty, so onFinish runs once
            // after 1500 ms and the 1000 ms interval has no visible effect.
            countDownTimerSave = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    String name = nameInput.getText().toString();
                    String number = numberInput.getText().toString();

                    // Each key gets its own editor and apply; apply updates the in-memory
                    // preferences at once and writes to disk in the background, so CallNow's next
                    // read sees the new values.
                    prefs.edit().putString("name_of_contact", name).apply();
                    prefs.edit().putString("number_of_contact", number).apply();

                    Toast.makeText(getApplicationContext(), "Saving...", Toast.LENGTH_SHORT).show();
                    // finish only asks for the activity to close, so the rest of this method still
                    // runs.
                    finish();

                    String caller_name = nameInput.getText().toString();
                    String caller_number = numberInput.getText().toString();
                    prefs.edit().putString("name_of_contact", caller_name).apply();
                    prefs.edit().putString("number_of_contact", caller_number).apply();

                    Toast.makeText(Caller.this, "Saving...", Toast.LENGTH_SHORT).show();
                    finish();
                    interstitialAdManager.showInterstitial();
                    progressDialog.dismiss();
                }
            };
            countDownTimerSave.start();

        } else if (viewId == R.id.image_of_caller) {
            // Image_of_caller was clicked
            progressDialog.show();

            // Picture tap: the same 1500 ms delay, then the gallery picker opens and the
            // interstitial is shown.
            countDownTimerPick = new CountDownTimer(1500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    openGalleryPicker();
                    interstitialAdManager.showInterstitial();
                    progressDialog.dismiss();
                }
            };
            countDownTimerPick.start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delay still running when the screen goes is cancelled with its dialog.
        if (countDownTimerSave != null) {
            countDownTimerSave.cancel();
        }
        if (countDownTimerPick != null) {
            countDownTimerPick.cancel();
        }
        // Dismissed here as well, so a dialog still open when the screen goes does not outlive its
        // window.
        progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is treated as a back press.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code openGalleryPicker uses; cancelled picks and results without an
        // intent are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // The MediaStore DATA column holds a filesystem path, which is the value stored and
            // later loaded by Glide.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = getContentResolver();
                cursor = contentResolver.query(Objects.requireNonNull(data.getData()), filePath, null, null, null);
                // Nothing is written before the path is read. A null cursor or a missing column
                // therefore leaves the preferences unchanged, and a toast below says so.
                cursor.moveToFirst();

                // The content URI string is only logged; the stored value is the path read from
                // the cursor.
                String imagePath = String.valueOf(data.getData());
                String caller = cursor.getString(cursor.getColumnIndex(filePath[0]));

                Log.v("path", "" + caller);
                Log.v("path-", "" + imagePath);

                // Both keys are read by CallNow and by this screen on its next start, so the
                // picked picture shows in both.
                prefs.edit().putString("imagepath", caller).apply();
                prefs.edit().putBoolean("gallery_image", true).apply();

                Toast.makeText(Caller.this, "Image selected", Toast.LENGTH_SHORT).show();

                Glide.with(Caller.this)
                        .load(caller)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.dumyimg)
                        .thumbnail(0.10f)
                        .into(callerImage);

            } catch (Exception e) {
                // requireNonNull throws on a result without a URI, which also ends here with this
                // toast.
                Toast.makeText(Caller.this, "Image could not be read", Toast.LENGTH_SHORT).show();
            } finally {
                // The cursor is closed on success and on failure whenever a query returned one.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Opens the system image picker over external storage images; the answer returns to
     * onActivityResult under request code 101, so the two numbers must stay equal.
     */
    public final void openGalleryPicker() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, 101);
    }
}
