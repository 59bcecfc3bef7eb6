package video.recovery;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final HandlerHelper helper;
    final String message;
    final int duration;

    ToastRunnable(HandlerHelper h, String m) {
        helper = h;
        message = m;
        // A Toast duration of 1 equals Toast.LENGTH_LONG.
        duration = 1;
    }

    @Override
    public final void run() {
        Toast.makeText(helper.context, message, duration).show();
    }
}
