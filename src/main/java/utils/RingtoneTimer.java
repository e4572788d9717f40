package utils;

import com.jaltenor.appmaster.collection.fake_call.Calling_Activity;

/**
 * The main menu's Ringtone tile: opens the ringtone dialog when the countdown ends.
 */
public class RingtoneTimer extends MenuTileTimer {
    public RingtoneTimer(Calling_Activity activity, long millisInFuture, long countDownInterval) {
        super(activity, millisInFuture, countDownInterval);
    }

    @Override
    public void openTile() {
        Calling_Activity.openRingtoneDialog(activity);
    }
}
