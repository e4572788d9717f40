package timer;

import android.os.CountDownTimer;

import com.jaltenor.appmaster.collection.fake_call.Activities_Call.CallNow;

import java.util.Locale;

/**
 * Runs while the call is answered: each tick shows the time since the call started as mm:ss, and
 * the end of the countdown closes the call screen.
 */
public class CallCountdownTimer extends CountDownTimer {
    public final CallNow callNow;
    public final long millisInFuture;

    public CallCountdownTimer(CallNow callNow, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callNow = callNow;
        this.millisInFuture = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded to the nearest second, so a tick that fires a little early still counts.
        long seconds = (millisInFuture - millisUntilFinished + 500) / 1000;
        callNow.timerText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        callNow.finish();
    }
}
