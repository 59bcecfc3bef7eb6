/*
 * Handles a tap by asking the RecoveryManager singleton to open the document bin;
 * RecoveryMenuFragment registers it on its DRBin button.
 */
package video.recovery;

import android.view.View;

final class DrBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    DrBinClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openDocBin();
    }
}
