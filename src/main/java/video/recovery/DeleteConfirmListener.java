/*
 * Dialog button handler that passes its stored path to RecoveryManager.handleButtonAction on every
 * click, whichever button fired.
 */
package video.recovery;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final RecoveryManager owner;
    final String path;

    DeleteConfirmListener(RecoveryManager o, String p) {
        owner = o;
        path = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.handleButtonAction(path);
    }
}
