/*
 * Handles a tap by asking the RecoveryManager singleton to open the video bin;
 * RecoveryMenuFragment registers it on its VidBin button.
 */
package video.recovery;

import android.view.View;

final class VidBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    VidBinClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openVideoBin();
    }
}
