/*
 * Handles a tap by calling openDocRecovery on the RecoveryManager singleton; it is the last
 * listener RecoveryMenuFragment sets on the document recovery button.
 */
package video.recovery;

import android.view.View;

final class DocumentRecoveryClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    DocumentRecoveryClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openDocRecovery();
    }
}
