/*
 * Handles a tap by calling openDocRecovery on the RecoveryManager singleton; RecoveryMenuFragment
 * registers it first on the document recovery button.
 */
package video.recovery;

import android.view.View;

final class DocumentRecoveryAltClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    DocumentRecoveryAltClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openDocRecovery();
    }
}
