/*
 * Pairs a Context with a Handler bound to the Looper of the thread that constructs it.
 */
package video.recovery;

import android.content.Context;
import android.os.Handler;

public final class HandlerHelper {
	Context context;
	Handler handler;

	public HandlerHelper(Context context) {
		this.context = context;
		handler = new Handler();
	}
}
