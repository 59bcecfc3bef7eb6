/*
 * Handles a tap by asking the RecoveryManager singleton to open the photo bin;
 * RecoveryMenuFragment registers it on its PhotoBin button.
 */
package video.recovery;

import android.view.View;

final class PhotoBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    PhotoBinClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openPhotoBin();
    }
}
