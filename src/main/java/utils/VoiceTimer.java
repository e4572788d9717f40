package utils;

import com.jaltenor.appmaster.collection.fake_call.Calling_Activity;

/**
 * The main menu's Voice tile: opens the voice recording dialog when the countdown ends.
 */
public class VoiceTimer extends MenuTileTimer {
    public VoiceTimer(Calling_Activity activity, long millisInFuture, long countDownInterval) {
        super(activity, millisInFuture, countDownInterval);
    }

    @Override
    public void openTile() {
        Calling_Activity.openVoiceDialog(activity);
    }
}
