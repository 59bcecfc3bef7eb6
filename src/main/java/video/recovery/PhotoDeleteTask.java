/*
 * Timer task that deletes one file through BinFileObserver.deleteFile, logging before and after;
 * movePhotoToSubdir schedules it five seconds after copying that file into binFilesDir.
 */
package video.recovery;

import java.io.File;
import java.util.TimerTask;

final class PhotoDeleteTask extends TimerTask {

	final BinFileObserver owner;
	final File file;

	PhotoDeleteTask(BinFileObserver owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public final void run() {

		RecoveryManager.getInstance().logDebug("Bin_FileObserver",
				"bin file to be removed: " + file.getAbsolutePath());

		BinFileObserver.deleteFile(file.getAbsolutePath());

		RecoveryManager.getInstance().logDebug("Bin_FileObserver",
				"SystemInternal Photo successfully removed");

	}

}
