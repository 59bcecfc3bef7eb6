/*
 * Handles a tap on the file hider button by opening a RecoveryManager choice dialog with the hider
 * title, body, OK and visit-website labels, passing the hider title again as the fourth argument.
 */
package video.recovery;

import android.view.View;

final class FileHiderClickListener implements View.OnClickListener {
    final RecoveryMenuFragment fragment;

    FileHiderClickListener(RecoveryMenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RecoveryManager.getInstance().showChoiceDialog(AppStrings.getInstance().traAlerttitleHider, AppStrings.getInstance().traAlertbodyHider, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().traAlerttitleHider, AppStrings.getInstance().traAlertbuttonVisitwebsite);
    }
}
