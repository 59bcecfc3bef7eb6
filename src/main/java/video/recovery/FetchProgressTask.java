/*
 * Background task with a single step that calls recoverByCopy on the RecoveryManager singleton and
 * writes the returned int to the fragment's counter, the field the progress threads also advance
 * and display.
 */
package video.recovery;

import android.os.AsyncTask;

/**
 * Runs recoverByCopy off the UI thread and stores its result in the fragment's counter.
 */
final class FetchProgressTask extends AsyncTask {

    final RecoveryListFragment recovery;

    FetchProgressTask(RecoveryListFragment r) {
        recovery = r;
    }

    private Void fetchProgress() {
        try {
            // If recoverByCopy throws, counter keeps its last value and the failure is only logged
            // under traAlertbodyError14.
            recovery.counter = RecoveryManager.getInstance().recoverByCopy();
        } catch (Exception e) {
            RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError14);
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchProgress();
    }
}
