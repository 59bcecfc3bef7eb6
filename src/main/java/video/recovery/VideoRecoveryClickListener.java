/*
 * Handles a tap by calling openVideoRecovery on the RecoveryManager singleton;
 * RecoveryMenuFragment registers it on its video recovery button.
 */
package video.recovery;

import android.view.View;

final class VideoRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    VideoRecoveryClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openVideoRecovery();
    }
}
