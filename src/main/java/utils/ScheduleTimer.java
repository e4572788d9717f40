package utils;

import android.content.Intent;

import com.jaltenor.appmaster.collection.fake_call.Activities_Call.Schedule;
import com.jaltenor.appmaster.collection.fake_call.Calling_Activity;

/**
 * The main menu's Schedule tile: opens the Schedule screen when the countdown ends.
 */
public class ScheduleTimer extends MenuTileTimer {
    public ScheduleTimer(Calling_Activity activity, long millisInFuture, long countDownInterval) {
        super(activity, millisInFuture, countDownInterval);
    }

    @Override
    public void openTile() {
        activity.startActivity(new Intent(activity, Schedule.class));
    }
}
