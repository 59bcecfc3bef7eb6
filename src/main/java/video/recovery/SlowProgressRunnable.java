/*
 * Posted to the UI handler so the progress dialog's bar is set to the fragment's counter on the UI
 * thread.
 */
package video.recovery;

final class SlowProgressRunnable implements Runnable {

    final SlowProgressThread thread;

    SlowProgressRunnable(SlowProgressThread t) {
        thread = t;
    }

    @Override
    public final void run() {

        thread.recovery.progressDialog.setProgress(thread.recovery.counter);
    }
}
