package utils;

import android.content.Intent;

import com.jaltenor.appmaster.collection.fake_call.Activities_Call.Character;
import com.jaltenor.appmaster.collection.fake_call.Calling_Activity;

/**
 * The main menu's Character tile: opens the Character screen when the countdown ends.
 */
public class CharacterTimer extends MenuTileTimer {
    public CharacterTimer(Calling_Activity activity, long millisInFuture, long countDownInterval) {
        super(activity, millisInFuture, countDownInterval);
    }

    @Override
    public void openTile() {
        activity.startActivity(new Intent(activity, Character.class));
    }
}
