package utils;

import android.os.CountDownTimer;

import com.jaltenor.appmaster.collection.fake_call.Calling_Activity;

/**
 * Keeps the main menu's progress dialog up until the countdown ends, then runs the tile's action,
 * shows the interstitial and dismisses the dialog.
 */
public abstract class MenuTileTimer extends CountDownTimer {
    public final Calling_Activity activity;

    public MenuTileTimer(Calling_Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        openTile();
        activity.interstitialAd.showInterstitial();
        activity.progressDialog.dismiss();
    }

    public abstract void openTile();
}
