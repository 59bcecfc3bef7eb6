package video.recovery;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Deletes each checked path of the file browser when the Delete button is pressed.
 */
final class DeleteCheckedListener implements DialogInterface.OnClickListener {

    final RecoveryFragment fragment;
    final ArrayList paths;

    DeleteCheckedListener(RecoveryFragment f, ArrayList p) {
        fragment = f;
        paths = p;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Paths are deleted one at a time, in list order. The button argument is ignored, so this
        // listener belongs on the Delete button only.
        for (Object path : paths) {
            RecoveryManager.getInstance().deletePath((String) path, fragment);
        }
    }
}
