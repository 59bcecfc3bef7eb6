package video.recovery;

import android.content.DialogInterface;
import android.view.View;

/**
 * Calls handleButtonAction with traStrAlertsecond appended to the path. The view field is always
 * null.
 */
final class DeleteSuffixedPathListener implements DialogInterface.OnClickListener {

    final RecoveryManager owner;
    final String path;
    final View view;

    DeleteSuffixedPathListener(RecoveryManager o, String p) {
        owner = o;
        path = p;
        view = null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        owner.handleButtonAction(path + AppStrings.getInstance().traStrAlertsecond);
    }
}
