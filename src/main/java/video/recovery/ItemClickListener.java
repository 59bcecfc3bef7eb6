/*
 * Dialog option handler that forwards the path and view captured at construction to
 * RecoveryListFragment.onOptionSelected, ignoring which button fired.
 */
package video.recovery;

import android.content.DialogInterface;
import android.view.View;

final class ItemClickListener implements DialogInterface.OnClickListener {

    final RecoveryListFragment recovery;
    final String path;
    final View view;

    ItemClickListener(RecoveryListFragment r, String path, View view) {
        recovery = r;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        recovery.onOptionSelected(path, view);
    }
}
