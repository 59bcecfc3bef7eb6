/*
 * Time-driven progress for the fragment's dialog, the same as the fast variant but with a
 * different delay table. Each pass sleeps, adds one to the shared counter and posts a
 * SlowProgressRunnable to update the bar on the UI thread. At 100 it waits two seconds, resets the
 * counter to 0 and dismisses the dialog.
 */
package video.recovery;

final class SlowProgressThread extends Thread {

    final RecoveryListFragment recovery;

    SlowProgressThread(RecoveryListFragment r) {
        recovery = r;
    }

    @Override
    public final void run() {

        // The last matching check sets the delay. Example: counter 20 ends on >15 and sleeps 10000
        // ms; 92 sleeps 150000 ms; 97 sleeps 300000 ms.
        while (recovery.counter < 100) {
            int delay = 1;
            if (recovery.counter > 10)
                delay = 3000;
            else
                delay = 2000;

            if (recovery.counter > 15)
                delay = 10000;

            if (recovery.counter > 25)
                delay = 15000;

            if (recovery.counter > 50)
                delay = 10000;

            if (recovery.counter > 75)
                delay = 2000;

            if (recovery.counter > 90)
                delay = 150000;

            if (recovery.counter > 95)
                delay = 300000;

            // The loop runs only below 100, so this holds only if another thread raised the
            // counter after the loop test.
            if (recovery.counter >= 100)
                delay = 10;

            try {
                sleep(delay);
                // Not reached when the sleep is interrupted, so that step is retried with the same
                // delay.
                recovery.counter++;
            } catch (InterruptedException e) {
                RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError12);
                e.printStackTrace();
            }

            recovery.uiHandler.post(new SlowProgressRunnable(this));
        }

        // Fails only if another thread lowers the counter between the loop exit and this test.
        if (recovery.counter >= 100) {
            // means thread might have finished and not the Interrupted Exception
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError13);
                e.printStackTrace();
            }

            // reset the counter
            recovery.counter = 0;

            // dismiss the dialog
            recovery.progressDialog.dismiss();
        }
    }
}
