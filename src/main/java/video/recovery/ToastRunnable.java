/*
 * Runnable that shows a long toast with its message on the helper's context. Toast.makeText needs
 * a Looper thread, so it is run through the helper's handler.
 */
package video.recovery;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final HandlerHelper helper;
    final String message;
    final int duration;

    ToastRunnable(HandlerHelper h, String m) {
        helper = h;
        message = m;
        duration = Toast.LENGTH_LONG;
    }

    @Override
    public final void run() {
        Toast.makeText(helper.context, message, duration).show();
    }
}
