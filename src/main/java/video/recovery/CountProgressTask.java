/*
 * Background task with a single step that calls the RecoveryManager singleton's recoverByDecoding
 * and stores the returned int in the fragment's counter, the same field the progress threads
 * advance and show in the dialog.
 */
package video.recovery;

import android.os.AsyncTask;

/**
 * Runs recoverByDecoding in the background and writes its result into the fragment's counter.
 */
final class CountProgressTask extends AsyncTask {

    final RecoveryListFragment recovery;

    CountProgressTask(RecoveryListFragment r) {
        recovery = r;
    }

    private Void countProgress() {

        try {
            // If recoverByDecoding throws, counter keeps its previous value and the failure is
            // only logged under traAlertbodyError15 and printed.
            recovery.counter = RecoveryManager.getInstance().recoverByDecoding();
        } catch (Exception e) {
            RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError15);
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return countProgress();
    }
}
