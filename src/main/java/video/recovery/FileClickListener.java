/*
 * Dialog option handler that passes the path and view it was built with to
 * RecoveryListFragment.onOptionSelected, whichever button was pressed.
 */
package video.recovery;

import android.content.DialogInterface;
import android.view.View;

final class FileClickListener implements DialogInterface.OnClickListener {

    final RecoveryListFragment recovery;
    final String path;
    final View view;

    FileClickListener(RecoveryListFragment r, String path, View view) {
        recovery = r;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        recovery.onOptionSelected(path, view);
    }
}
