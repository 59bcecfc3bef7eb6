/*
 * Thread whose only work is posting its Runnable to the helper's handler, so the action runs on
 * that handler's thread.
 */
package video.recovery;

final class PostRunnableThread extends Thread {

    final HandlerHelper helper;
    final Runnable action;

    PostRunnableThread(HandlerHelper h, Runnable r) {
        helper = h;
        action = r;
    }

    @Override
    public final void run() {
        helper.handler.post(action);
    }
}
