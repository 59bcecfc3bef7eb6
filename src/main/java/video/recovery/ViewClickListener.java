/*
 * Dialog option handler that sends the stored path and view to
 * RecoveryListFragment.onOptionSelected, whichever button was pressed.
 */
package video.recovery;

import android.content.DialogInterface;
import android.view.View;

final class ViewClickListener implements DialogInterface.OnClickListener {

    final RecoveryListFragment recovery;
    final String path;
    final View view;

    ViewClickListener(RecoveryListFragment r, String path, View view) {
        recovery = r;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        recovery.onOptionSelected(path, view);
    }
}
