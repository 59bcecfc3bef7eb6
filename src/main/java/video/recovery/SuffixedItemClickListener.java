package video.recovery;

import android.content.DialogInterface;
import android.view.View;

/**
 * Like ItemClickListener, but appends AppStrings traStrAlertsecond to the path before it goes to
 * the fragment.
 */
final class SuffixedItemClickListener implements DialogInterface.OnClickListener {

    final RecoveryListFragment recovery;
    final String path;
    final View view;

    SuffixedItemClickListener(RecoveryListFragment r, String path, View view) {
        recovery = r;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        recovery.onOptionSelected(path + AppStrings.getInstance().traStrAlertsecond, view);
    }
}
