/*
 * Handles a tap by calling openPhotoRecovery on the RecoveryManager singleton;
 * RecoveryMenuFragment registers it on its photo recovery button.
 */
package video.recovery;

import android.view.View;

final class PhotoRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    PhotoRecoveryClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openPhotoRecovery();
    }
}
