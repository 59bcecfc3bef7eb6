/*
 * Timer task that passes its stored path to BinFileObserver.moveToBin when the observer's Timer
 * fires it.
 */
package video.recovery;

import java.util.TimerTask;

final class BinCopyTask extends TimerTask {

	final BinFileObserver owner;
	final String path;

	BinCopyTask(BinFileObserver owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public final void run() {

		BinFileObserver.moveToBin(path);

	}

}
