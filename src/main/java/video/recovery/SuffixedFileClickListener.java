package video.recovery;

import android.content.DialogInterface;
import android.view.View;

/**
 * Appends traStrAlertsecond to the path before passing it on, so the option handler receives the
 * suffixed name.
 */
final class SuffixedFileClickListener implements DialogInterface.OnClickListener {

    final RecoveryListFragment recovery;
    final String path;
    final View view;

    SuffixedFileClickListener(RecoveryListFragment r, String path, View view) {
        recovery = r;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        recovery.onOptionSelected(path + AppStrings.getInstance().traStrAlertsecond, view);
    }
}
