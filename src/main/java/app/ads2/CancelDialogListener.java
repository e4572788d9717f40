/*
 * Dialog click listener that takes a controller argument, ignores it, and does nothing on click.
 */
package app.ads2;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(ExitDialogController controller) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
