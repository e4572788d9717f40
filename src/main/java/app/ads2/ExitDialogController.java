package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app once the task has run. RATE opens the app's store page; the
 * other button only closes the prompt.
 */
public class ExitDialogController extends AsyncTask<String, Void, Void> {
    public final Activity activity;

    public ExitDialogController(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        new AlertDialog.Builder(this.activity)
                .setTitle("Rate this app")
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("RATE", new ExitConfirmListener(this))
                .setNegativeButton("LATER", new CancelDialogListener(this))
                .show();
    }

    public static void onPositiveClick(ExitDialogController controller) {
        Activity activity = controller.activity;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
