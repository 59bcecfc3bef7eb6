/*
 * Dialog button handler that keeps a RecoveryManager reference; its onClick body is empty, so a
 * click runs no code of its own.
 */
package video.recovery;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

    final RecoveryManager owner;

    CancelListener(RecoveryManager o) {
        owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
