/*
 * Copies the fragment's sdCardCheckBox state into the sdCardSearch flag of the shared
 * RecoveryManager singleton each time the view is clicked.
 */
package video.recovery;

import android.view.View;

final class CheckboxClickListener implements View.OnClickListener {

    final RecoveryListFragment recovery;

    CheckboxClickListener(RecoveryListFragment r) {
        recovery = r;
    }

    @Override
    public final void onClick(View v) {

        // The checked state is read when the click fires, and both branches write the same flag,
        // so afterwards sdCardSearch equals isChecked().
        if (recovery.sdCardCheckBox.isChecked()) {
            RecoveryManager.getInstance().sdCardSearch = true;
        } else {
            RecoveryManager.getInstance().sdCardSearch = false;
        }
    }
}
