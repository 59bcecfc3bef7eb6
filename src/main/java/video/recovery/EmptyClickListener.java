/*
 * Dialog button handler that keeps a RecoveryListFragment reference but runs no code when clicked.
 */
package video.recovery;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

    final RecoveryListFragment recovery;

    EmptyClickListener(RecoveryListFragment r) {
        recovery = r;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
