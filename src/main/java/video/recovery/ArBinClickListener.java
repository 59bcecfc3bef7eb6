/*
 * Handles a tap by asking the RecoveryManager singleton to open the audio bin;
 * RecoveryMenuFragment registers it on its ARBin button.
 */
package video.recovery;

import android.view.View;

final class ArBinClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    ArBinClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().openAudioBin();
    }
}
