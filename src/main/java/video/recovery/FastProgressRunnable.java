/*
 * Posted to the UI handler so the fragment's counter is copied into its progress dialog's bar on
 * the UI thread.
 */
package video.recovery;

final class FastProgressRunnable implements Runnable {
    final FastProgressThread thread;

    FastProgressRunnable(FastProgressThread t) {
        thread = t;
    }

    @Override
    public final void run() {

        thread.recovery.progressDialog.setProgress(thread.recovery.counter);
    }
}
