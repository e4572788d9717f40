package utils;

import android.content.Intent;

import com.jaltenor.appmaster.collection.fake_call.Activities_Call.Caller;
import com.jaltenor.appmaster.collection.fake_call.Calling_Activity;

/**
 * The main menu's Caller tile: opens the Caller screen when the countdown ends.
 */
public class CallerTimer extends MenuTileTimer {
    public CallerTimer(Calling_Activity activity, long millisInFuture, long countDownInterval) {
        super(activity, millisInFuture, countDownInterval);
    }

    @Override
    public void openTile() {
        activity.startActivity(new Intent(activity, Caller.class));
    }
}
