/*
 * Dialog click listener that forwards any click to the static
 * ExitDialogController.onPositiveClick. It passes along the controller it was given at
 * construction.
 */
package app.ads2;

import android.content.DialogInterface;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ExitDialogController controller;

    public ExitConfirmListener(ExitDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExitDialogController.onPositiveClick(this.controller);
    }
}
