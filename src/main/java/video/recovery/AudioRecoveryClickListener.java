/*
 * Handles a tap by calling openArRecovery on the RecoveryManager singleton; RecoveryMenuFragment
 * creates it with itself for its audio recovery button.
 */
package video.recovery;

import android.view.View;

final class AudioRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    AudioRecoveryClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openArRecovery();
    }
}
