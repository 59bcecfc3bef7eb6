/*
 * Drives the fragment's progress dialog by time rather than by work done: each pass sleeps, raises
 * the shared counter by one and posts a FastProgressRunnable so the bar updates on the UI thread.
 * Sleeps lengthen as the counter climbs. Once the counter reaches 100, it waits two seconds,
 * resets the counter to 0 and dismisses the dialog.
 */
package video.recovery;

final class FastProgressThread extends Thread {

    final RecoveryListFragment recovery;

    FastProgressThread(RecoveryListFragment r) {
        recovery = r;
    }

    @Override
    public final void run() {

        // Of the checks below, the last one that matches sets the delay. Example: counter 30
        // passes >10, >15 and >25 and sleeps 15000 ms; counter 80 ends on >75 and sleeps 2000 ms.
        while (recovery.counter < 100) {
            int delay = 1;
            if (recovery.counter > 10)
                delay = 3000;
            else
                delay = 2000;

            if (recovery.counter > 15)
                delay = 1000;

            if (recovery.counter > 25)
                delay = 15000;

            if (recovery.counter > 50)
                delay = 50000;

            if (recovery.counter > 75)
                delay = 2000;

            if (recovery.counter > 90)
                delay = 50000;

            if (recovery.counter > 95)
                delay = 150000;

            // The loop runs only below 100, so this holds only if another thread raised the
            // counter after the loop test.
            if (recovery.counter >= 100)
                delay = 10;

            try {
                sleep(delay);
                // Skipped when the sleep is interrupted, so that step repeats with the same delay.
                recovery.counter++;
            } catch (InterruptedException e) {
                RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError10);
                e.printStackTrace();
            }

            recovery.uiHandler.post(new FastProgressRunnable(this));
        }

        // The loop exits only with counter at 100 or more, so this fails only if another thread
        // lowered it in between.
        if (recovery.counter >= 100) {
            // means thread might have finished and not the Interrupted Exception
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError11);
                e.printStackTrace();
            }

            // reset the counter
            recovery.counter = 0;

            // dismiss the dialog
            recovery.progressDialog.dismiss();
        }
    }
}
