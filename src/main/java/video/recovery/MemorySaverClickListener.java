/*
 * Handles a tap on the memory saver button by opening a RecoveryManager choice dialog with
 * mdAppName as the title, the saver body, the OK and visit-website labels, and mdAppName again as
 * the fourth argument.
 */
package video.recovery;

import android.view.View;

final class MemorySaverClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    MemorySaverClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().showChoiceDialog(AppStrings.getInstance().mdAppName, AppStrings.getInstance().traAlertbodySaver, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().mdAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
    }
}
