/*
 * Handles a tap on the TRA button by asking the RecoveryManager singleton to open its TRA dialog
 * through openTraDialog.
 */
package video.recovery;

import android.view.View;

final class TraClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    TraClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openTraDialog();
    }
}
