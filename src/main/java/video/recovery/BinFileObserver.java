/*
 * Keeps a recycle bin of one media kind, chosen by the RecoveryManager flags, by watching a folder
 * tree and copying matching files aside. startWatching creates PathFileObserver instances for the
 * directories under basePath, then sweeps files already present into the bin through scanPath and
 * moveToBin. A CREATE or MOVED_TO event for a matching file schedules a copy on the shared Timer,
 * while a DELETE event moves bin copies in binDir whose mapped name matches the deleted file into
 * binFilesDir and schedules removal of the binDir originals. Each copy's path is appended to the
 * RecoveryManager queue for its kind, and when the bin passes half the size limit stored in
 * preferences the oldest queued copy is deleted first. stopWatching stops the child observers and
 * the service and resets the queues.
 */
package video.recovery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.FileObserver;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import recover.deleted_video.videos.R;

public final class BinFileObserver extends FileObserver {

	/**
	 * Watched root, ending in the path separator or empty when the constructor got null;
	 * startWatching walks from it and the DELETE handler prefixes it to event paths in its log
	 * lines.
	 */
	String basePath = "";
	/**
	 * Raw list of PathFileObserver, one per watched directory; null until startWatching and again
	 * after stopWatching, and watchSubdirectories needs it non-null.
	 */
	List observers;
	public MediaStoreObserver contentObserver = new MediaStoreObserver(this);
	// One thread runs every delayed copy and delete of this observer
	final Timer timer = new Timer();

	/**
	 * The base FileObserver gets the path as passed, while basePath gets it with a trailing
	 * separator added, e.g. "/x/y" becomes "/x/y/".
	 */
	public BinFileObserver(String path) {
		super(path, FileObserver.ALL_EVENTS);
		if (path != null) {
			if (!path.endsWith(File.separator))
				path += File.separator;
		} else
			path = "";
		this.basePath = path;
	}

	// Returns the newest entry of the given media store table, or null if it is empty
	static FoundFile findLatestMedia(BinFileObserver observer,
			Context context, Uri uri) {

		FoundFile entry = null;
		// Sorting by date_added descending puts the newest row first, so only that first row is
		// read.
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, "date_added DESC");
		if (cursor.moveToNext()) {
			String dataPath = cursor.getString(cursor
					.getColumnIndexOrThrow("_data"));
			cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
			entry = new FoundFile(observer, new File(dataPath));
		}
		cursor.close();
		return entry;
	}

	/**
	 * Takes the app name, icon and package from the first true flag in the order paid, photo,
	 * video, audio, doc and shows the bin-full message; with no flag set nothing is shown. The
	 * DELETE handler calls it when the bin is over its limit.
	 */
	private static void showNotification() {

		if (RecoveryManager.getInstance().isPaidVersion)
			RecoveryManager.getInstance().showNotification(
					AppStrings.getInstance().traAppName, AppStrings.getInstance().binStrRecyclebinfull,
					R.drawable.drawer_bin_photo, AppStrings.getInstance().packagenameTraPaid);
		else if (RecoveryManager.getInstance().isPhotoBin)
			RecoveryManager.getInstance().showNotification(
					AppStrings.getInstance().binPhotoAppName, AppStrings.getInstance().binStrRecyclebinfull,
					R.drawable.drawer_bin_photo, AppStrings.getInstance().packagenameBinPhoto);
		else if (RecoveryManager.getInstance().isVideoBin)
			RecoveryManager.getInstance().showNotification(
					AppStrings.getInstance().binVideoAppName, AppStrings.getInstance().binStrRecyclebinfull,
					R.drawable.drawer_bin_video, AppStrings.getInstance().packagenameBinVideo);
		else if (RecoveryManager.getInstance().isAudioBin)
			RecoveryManager.getInstance().showNotification(
					AppStrings.getInstance().binAudioAppName, AppStrings.getInstance().binStrRecyclebinfull,
					R.drawable.drawer_bin_audio, AppStrings.getInstance().packagenameBinAudio);
		else if (RecoveryManager.getInstance().isDocBin)
			RecoveryManager.getInstance().showNotification(
					AppStrings.getInstance().binDocAppName, AppStrings.getInstance().binStrRecyclebinfull,
					R.drawable.drawer_bin_doc, AppStrings.getInstance().packagenameBinDoc);

	}

	/**
	 * Copies inputFile to binFolder + outputName, so binFolder must end with a separator, then
	 * appends the copy's absolute path to the queue for the current kind, photo being the default.
	 * moveToBin removes from the head of these queues when space runs out. Any exception,
	 * including a failed copy, is printed and swallowed, so the caller cannot tell whether the
	 * copy happened.
	 */
	private static void copyToBin(File inputFile, String filePath,
			String binFolder, String outputName) {

		try {

			// A measured size of zero or less skips both the copy and the enqueue and only logs.
			if (RecoveryManager.getInstance().getFolderSize(inputFile) <= 0) {
				RecoveryManager.getInstance().logDebug("Bin_FileObserver",
						"Folder size is 0 for: " + filePath);

			} else {

				File tempFile = new File(binFolder + outputName);
				// The enqueue below happens only after copyFile returns; if it throws, the catch
				// skips it.
				RecoveryManager.getInstance().copyFile(inputFile, tempFile);

				RecoveryManager.getInstance().logDebug(
						"Bin_FileObserver",
						"bin start copying to:" + binFolder + outputName
								+ " size: "
								+ RecoveryManager.getInstance().getFolderSize(tempFile));

				// CODE TO INSERT IN QUEUE
				if (RecoveryManager.getInstance().isVideoBin) {
					RecoveryManager.getInstance().videoQueue.add(tempFile
							.getAbsolutePath());

					RecoveryManager.getInstance().logDebug(
							"Bin_FileObserver",
							"sysinternalque_video added: "
									+ tempFile.getAbsolutePath() + " que size: "
									+ RecoveryManager.getInstance().videoQueue.size());

				} else if (RecoveryManager.getInstance().isAudioBin) {
					RecoveryManager.getInstance().audioQueue.add(tempFile
							.getAbsolutePath());

					RecoveryManager.getInstance().logDebug(
							"Bin_FileObserver",
							"sysinternalque_audio added: "
									+ tempFile.getAbsolutePath() + " que size: "
									+ RecoveryManager.getInstance().audioQueue.size());

				} else if (RecoveryManager.getInstance().isDocBin) {
					RecoveryManager.getInstance().docQueue.add(tempFile
							.getAbsolutePath());

					RecoveryManager.getInstance().logDebug(
							"Bin_FileObserver",
							"sysinternalque_doc added: "
									+ tempFile.getAbsolutePath() + " que size: "
									+ RecoveryManager.getInstance().docQueue.size());

				} else {
					RecoveryManager.getInstance().photoQueue.add(tempFile
							.getAbsolutePath());
					RecoveryManager.getInstance().logDebug(
							"Bin_FileObserver",
							"sysinternalque_photo added: "
									+ tempFile.getAbsolutePath() + " que size: "
									+ RecoveryManager.getInstance().photoQueue.size());
				}

			}
		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	/**
	 * Returns true while the folder's total size is at most maxBinSize bytes, false when it is
	 * larger or when measuring throws. Callers pass half the preference limit, e.g. a 100 MB
	 * setting gives 100 * 1024 * 1024 / 2 = 52428800 bytes.
	 */
	private static boolean hasFreeSpace(String binFolder,
			double maxBinSize) {

		try {

			File folder = new File(binFolder);

			if (RecoveryManager.getInstance().getFolderSize(folder) > maxBinSize) {
				RecoveryManager.getInstance().logDebug(
						"Bin_FileObserver",
						"No more free space, binfolder size is [byte]: "
								+ RecoveryManager.getInstance().getFolderSize(folder)
								+ " max size is " + maxBinSize);
				return false;

			} else
				return true;

		} catch (Exception ex) {

			ex.printStackTrace();
			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError28);

			return false;

		}

	}

	/**
	 * Copies one file into the bin for the current media kind. The limit is a preference in MB
	 * with default 0, and the bin counts as full above half of it in bytes. Runs on the Timer
	 * thread when BinCopyTask calls it and on the caller's thread when scanPath does.
	 */
	public static void moveToBin(String filePath) {

		try {

			File inputFile = new File(filePath);

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(RecoveryManager.getInstance().context);

			String binFolder = null;
			int maxBinSize = 0;
			String outputName = null;

			// outputName comes from the kind's find*Path mapping of the source path and is
			// appended to binFolder to form the destination.
			if (RecoveryManager.getInstance().isVideoBin) {
				maxBinSize = sharedPreferences.getInt(
						AppStrings.getInstance().binVideoStrMemmb, 0);
				outputName = RecoveryManager.getInstance().findVideoPath(
						filePath);

			} else if (RecoveryManager.getInstance().isAudioBin) {
				maxBinSize = sharedPreferences.getInt(
						AppStrings.getInstance().binAudioStrMemmb, 0);
				outputName = RecoveryManager.getInstance().findAudioPath(
						filePath);

			} else if (RecoveryManager.getInstance().isDocBin) {
				maxBinSize = sharedPreferences.getInt(
						AppStrings.getInstance().binDocStrMemmb, 0);
				outputName = RecoveryManager.getInstance().findDocPath(
						filePath);

			} else {
				maxBinSize = sharedPreferences.getInt(
						AppStrings.getInstance().binPhotoStrMemmb, 0);
				outputName = RecoveryManager.getInstance().findImagePath(
						filePath);

			}

			// Below Android M files are copied straight into binDir; from M on they go to
			// binFilesDir, which is also the folder the DELETE handler measures.
			if (RecoveryManager.getInstance().sdkVersion < Build.VERSION_CODES.M) {
				binFolder = RecoveryManager.getInstance().binDir;
			} else {
				binFolder = RecoveryManager.getInstance().binFilesDir;
			}

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					"bin start copying from: " + filePath);

			// TO CHECK THE MINIMUM FREE SPACE TO SAVE //
			if (hasFreeSpace(binFolder, (maxBinSize * 1024L * 1024L) / 2)) {

				// Reached when the bin is at most half the limit; the 1024L factors make the
				// product long, so a 4096 MB setting gives 4294967296 bytes instead of overflowing
				// int, and a setting of 0 makes any non-empty bin count as full.
				copyToBin(inputFile, filePath, binFolder, outputName);

			} else {

				// Bin is full, delete the oldest media from
				// queue//
				if (RecoveryManager.getInstance().isVideoBin) {

					// remove() takes the head, the oldest path copyToBin appended for this kind,
					// and deleteFile removes that copy from disk.
					if (RecoveryManager.getInstance().videoQueue.size() > 0) {
						String s = RecoveryManager.getInstance().videoQueue
								.remove();
						deleteFile(s);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"sysinternalque_video deleted: "
										+ s
										+ " que size: "
										+ RecoveryManager.getInstance().videoQueue
												.size());
					}
				} else if (RecoveryManager.getInstance().isAudioBin) {
					if (RecoveryManager.getInstance().audioQueue.size() > 0) {
						String s = RecoveryManager.getInstance().audioQueue
								.remove();
						deleteFile(s);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"sysinternalque_audio deleted: "
										+ s
										+ " que size: "
										+ RecoveryManager.getInstance().audioQueue
												.size());
					}
				} else if (RecoveryManager.getInstance().isDocBin) {
					if (RecoveryManager.getInstance().docQueue.size() > 0) {
						String s = RecoveryManager.getInstance().docQueue
								.remove();
						deleteFile(s);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"sysinternalque_doc deleted: "
										+ s
										+ " que size: "
										+ RecoveryManager.getInstance().docQueue
												.size());
					}
				} else {

					if (RecoveryManager.getInstance().photoQueue.size() > 0) {
						String s = RecoveryManager.getInstance().photoQueue
								.remove();
						deleteFile(s);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"sysinternalque_photo deleted: "
										+ s
										+ " que size: "
										+ RecoveryManager.getInstance().photoQueue
												.size());
					}
				}

				// Runs even when the queue was empty and nothing was evicted, and after a single
				// eviction even if the bin is still over the limit.
				copyToBin(inputFile, filePath, binFolder, outputName);

			}

		} catch (Exception ex) {
			// Any failure, including one from the preference read or path mapping, ends the call
			// without a copy; it is printed and logged.
			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError27);

		}

	}

	/**
	 * Deletes a file, or a directory's direct entries followed by the directory itself. Results of
	 * delete are not checked, and any exception, such as list() returning null, is only logged.
	 */
	public static void deleteFile(String path) {

		try {

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					"BindeletFile: File at: " + path + " is being deleted");

			File file = new File(path);

			if (file.isDirectory()) {

				String[] children = file.list();

				for (int j = 0; j < children.length; j++) {

					new File(file, children[j]).delete();
				}
				file.delete();
			} else {

				file.delete();

			}

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					"Bin delete finished");

		} catch (Exception ex) {

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError25);
		}

	}

	/**
	 * Walks the tree under path depth first and starts one PathFileObserver per directory not yet
	 * in observers, comparing absolute paths, so a repeat call adds none twice. Directories whose
	 * path contains the recycle-bin or all-recovered folder names get no observer; their children
	 * are still visited but carry the same names in their paths, so they are skipped too. A null
	 * from listFiles, or observers being null, throws and is caught, ending this call's walk.
	 */
	private void watchSubdirectories(final String path) {

		try {

			final File root = new File(path);

			if (root.isDirectory()) {

				final String rootPath = root.getAbsolutePath();

				if (!".".equals(rootPath) && !"..".equals(rootPath)
						&& !rootPath.contains(AppStrings.getInstance().binStrRecyclebin)
						&& !rootPath.contains(AppStrings.getInstance().binStrAllrecovered)) {

					boolean watched = false;
					// Linear scan of all observers for each directory, so watching n directories
					// costs on the order of n squared comparisons.
					if (observers.size() > 0) {
						for (int i = 0; i < observers.size(); i++) {

							if (rootPath
									.equals(((PathFileObserver) observers.get(i)).path))
								watched = true;

						}
					}
					if (!watched) {
						observers.add(new PathFileObserver(this, rootPath));
						if (observers.size() > 0)
							((PathFileObserver) observers
									.get(observers.size() - 1))
									.startWatching();
						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"New observer created for :" + rootPath);

					}

				}

				for (final File fileFromTree : root.listFiles())
					watchSubdirectories(fileFromTree.getAbsolutePath());

			}

		} catch (Exception ex) {
			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError26);

		}
	}

	/**
	 * Finds files in binDir with a video extension whose findVideoPath mapping equals saveName,
	 * copies each into binFilesDir under its own name and schedules the binDir original for
	 * deletion. Index i pairs the two findFiles results, so both calls must return paths and names
	 * in the same order. A match is left in binDir unless storage free space and available RAM
	 * both exceed 50 MB. The result is 100 in every case, and the DELETE handler ignores it.
	 */
	private int moveVideoToSubdir(String saveName) {

		try {

			final ArrayList<String> videoPaths = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().videoExtensions,
							RecoveryManager.getInstance().binDir, "path");
			final ArrayList<String> videoNames = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().videoExtensions,
							RecoveryManager.getInstance().binDir, "name");

			for (int i = 0; i < videoNames.size(); i++) {
				String videoCompareName = RecoveryManager.getInstance()
						.findVideoPath(videoNames.get(i));
				// Every matching entry is handled, not just the first, so two bin files that map
				// to the same name are both moved.
				if (saveName.equals(videoCompareName)) {

					final File oldFile = new File(videoPaths.get(i));
					final File newFile = new File(
							RecoveryManager.getInstance().binFilesDir
									+ videoNames.get(i));

					if ((RecoveryManager.getInstance().getFreeSpaceMb(RecoveryManager.getInstance().storagePath) > 50)
							&& (RecoveryManager.getInstance().getAvailableRamMb() > 50)) {

						RecoveryManager.getInstance()
								.copyFile(oldFile, newFile);

						RecoveryManager.getInstance().logDebug("Bin_FileObserver",
								"Video successfully moved to binsubdir2 folder");

						// The original is removed 5 seconds later on the observer's Timer, and only
						// when the copy above was made, so a skipped copy keeps it.
						timer.schedule(new VideoDeleteTask(this,
								oldFile), 5000);

					}

				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError24);

		}

		return 100;
	}

	/**
	 * Same steps as moveVideoToSubdir for image extensions and findImagePath, scheduling a
	 * PhotoDeleteTask for each copied original; it also returns 100 in every case.
	 */
	private int movePhotoToSubdir(String saveName) {

		try {

			final ArrayList<String> imagePaths = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().imageExtensions,
							RecoveryManager.getInstance().binDir, "path");
			final ArrayList<String> imageNames = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().imageExtensions,
							RecoveryManager.getInstance().binDir, "name");

			for (int i = 0; i < imageNames.size(); i++) {
				String imageCompareName = RecoveryManager.getInstance()
						.findImagePath(imageNames.get(i));
				if (saveName.equals(imageCompareName)) {

					final File oldFile = new File(imagePaths.get(i));
					final File newFile = new File(
							RecoveryManager.getInstance().binFilesDir
									+ imageNames.get(i));

					if ((RecoveryManager.getInstance().getFreeSpaceMb(RecoveryManager.getInstance().storagePath) > 50)
							&& (RecoveryManager.getInstance().getAvailableRamMb() > 50)) {

						RecoveryManager.getInstance()
								.copyFile(oldFile, newFile);

						RecoveryManager.getInstance().logDebug("Bin_FileObserver",
								"Photo successfully moved to binsubdir2 folder");

						timer.schedule(new PhotoDeleteTask(
								this,
								oldFile), 5000);

					}

				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError24);

		}

		return 100;
	}

	/**
	 * Same steps for audio extensions and findAudioPath; the delayed removal uses VideoDeleteTask,
	 * which differs from PhotoDeleteTask only in its log text.
	 */
	private int moveAudioToSubdir(String saveName) {

		try {

			final ArrayList<String> audioPaths = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().audioExtensions,
							RecoveryManager.getInstance().binDir, "path");
			final ArrayList<String> audioNames = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().audioExtensions,
							RecoveryManager.getInstance().binDir, "name");

			for (int i = 0; i < audioNames.size(); i++) {
				String audioCompareName = RecoveryManager.getInstance()
						.findAudioPath(audioNames.get(i));
				if (saveName.equals(audioCompareName)) {

					final File oldFile = new File(audioPaths.get(i));
					final File newFile = new File(
							RecoveryManager.getInstance().binFilesDir
									+ audioNames.get(i));

					if ((RecoveryManager.getInstance().getFreeSpaceMb(RecoveryManager.getInstance().storagePath) > 50)
							&& (RecoveryManager.getInstance().getAvailableRamMb() > 50)) {

						RecoveryManager.getInstance()
								.copyFile(oldFile, newFile);

						RecoveryManager.getInstance().logDebug("Bin_FileObserver",
								"Audio successfully moved to binsubdir2 folder");

						timer.schedule(new VideoDeleteTask(
								this,
								oldFile), 5000);

					}

				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError24);

		}

		return 100;
	}

	/**
	 * Same steps for document extensions and findDocPath, again with VideoDeleteTask; the log and
	 * schedule below sit inside the space check despite their indentation.
	 */
	private int moveDocToSubdir(String saveName) {

		try {

			final ArrayList<String> docPaths = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().docExtensions,
							RecoveryManager.getInstance().binDir, "path");
			final ArrayList<String> docNames = (ArrayList<String>) RecoveryManager
					.getInstance().findFiles(
							RecoveryManager.getInstance().docExtensions,
							RecoveryManager.getInstance().binDir, "name");

			for (int i = 0; i < docNames.size(); i++) {
				String docCompareName = RecoveryManager.getInstance()
						.findDocPath(docNames.get(i));
				if (saveName.equals(docCompareName)) {

					final File oldFile = new File(docPaths.get(i));
					final File newFile = new File(
							RecoveryManager.getInstance().binFilesDir
									+ docNames.get(i));

					if ((RecoveryManager.getInstance().getFreeSpaceMb(RecoveryManager.getInstance().storagePath) > 50)
							&& (RecoveryManager.getInstance().getAvailableRamMb() > 50)) {

						RecoveryManager.getInstance()
								.copyFile(oldFile, newFile);

					RecoveryManager
							.getInstance()
							.logDebug("Bin_FileObserver",
									"Document successfully moved to binsubdir2 folder");

					timer.schedule(new VideoDeleteTask(this,
							oldFile), 5000);

					}

				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError24);

		}

		return 100;
	}

	/**
	 * Sweeps existing files under path into the bin: directories are recursed, and each
	 * non-directory outside the recycle-bin and all-recovered folders that matches the current
	 * media kind goes straight to moveToBin on the calling thread, with no delay. Each level has
	 * its own try, so a null from listFiles in one directory ends only that directory's loop.
	 */
	public final void scanPath(final String path) {
		try {

			final File root = new File(path);
			if (root.isDirectory()) {
				for (final File fileFromTree : root.listFiles())
					scanPath(fileFromTree.getAbsolutePath());
			} else {
				final String rootPath = root.getAbsolutePath();
				if (!".".equals(rootPath) && !"..".equals(rootPath)
						&& !rootPath.contains(AppStrings.getInstance().binStrRecyclebin)
						&& !rootPath.contains(AppStrings.getInstance().binStrAllrecovered)) {

					if (RecoveryManager.getInstance().isVideoBin) {

						if (RecoveryManager.getInstance().isVideoFile(root))
							moveToBin(path);

					} else if (RecoveryManager.getInstance().isAudioBin) {

						if (RecoveryManager.getInstance().isAudioFile(root))
							moveToBin(path);

					} else if (RecoveryManager.getInstance().isDocBin) {

						if (RecoveryManager.getInstance().isDocFile(root))
							moveToBin(path);

					} else {

						if (RecoveryManager.getInstance().isImageFile(root))
							moveToBin(path);

					}

				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError32);

		}
	}

	/**
	 * Each call adds its own task with no check for a pending copy of the same path, so two events
	 * for one path schedule two copies.
	 */
	public final void scheduleCopy(String path) {

		RecoveryManager.getInstance().logDebug("Bin_FileObserver",
				"timeradd called with path: " + path);

		// The copy runs 3 seconds later on the observer's one Timer thread, which gives the writer
		// time to finish the file before it is read.
		timer.schedule(new BinCopyTask(this, path), 3000);

	}

	/**
	 * CREATE and MOVED_TO run the same steps, DELETE triggers the move into binFilesDir, and every
	 * other event is ignored. The event path is used as given for File and watchSubdirectories and
	 * is joined with basePath only in log text.
	 */
	@Override
	public final void onEvent(final int event,
			final String path) {

		// Bits outside ALL_EVENTS, such as flag bits set alongside the event code, are masked off
		// so those events still match a case.
		switch (FileObserver.ALL_EVENTS & event) {

		case FileObserver.CREATE:

			try {

				RecoveryManager.getInstance().createRecoveryFolders();

				// Type-check failures are caught here so that watchSubdirectories below still runs
				// for the same path.
				try {

					File root = new File(path);

					if (RecoveryManager.getInstance().isVideoBin) {

						if (RecoveryManager.getInstance().isVideoFile(root))
							scheduleCopy(path);

					}

					else if (RecoveryManager.getInstance().isAudioBin) {

						if (RecoveryManager.getInstance().isAudioFile(root))
							scheduleCopy(path);

					} else if (RecoveryManager.getInstance().isDocBin) {

						if (RecoveryManager.getInstance().isDocFile(root))
							scheduleCopy(path);

					} else {

						if (RecoveryManager.getInstance().isImageFile(root))
							scheduleCopy(path);

					}

				} catch (Exception ex) {
					ex.printStackTrace();

					RecoveryManager.getInstance().logDebug("Bin_FileObserver",
							AppStrings.getInstance().traAlertbodyError31);

				}

				// Runs for every created entry; watchSubdirectories adds an observer only when the
				// path is a directory, so plain files pass through.
				watchSubdirectories(path);

			} catch (Exception ex) {

				RecoveryManager.getInstance().logDebug("Bin_FileObserver",
						AppStrings.getInstance().traAlertbodyError33);

			}

			break;

		// Same steps as CREATE, so a file moved into a watched folder is treated like a new one.
		case FileObserver.MOVED_TO:

			try {

				RecoveryManager.getInstance().createRecoveryFolders();

				try {

					File root = new File(path);

					if (RecoveryManager.getInstance().isVideoBin) {

						if (RecoveryManager.getInstance().isVideoFile(root))
							scheduleCopy(path);

					}

					else if (RecoveryManager.getInstance().isAudioBin) {

						if (RecoveryManager.getInstance().isAudioFile(root))
							scheduleCopy(path);

					} else if (RecoveryManager.getInstance().isDocBin) {

						if (RecoveryManager.getInstance().isDocFile(root))
							scheduleCopy(path);

					} else {

						if (RecoveryManager.getInstance().isImageFile(root))
							scheduleCopy(path);

					}

				} catch (Exception ex) {
					ex.printStackTrace();

					RecoveryManager.getInstance().logDebug("Bin_FileObserver",
							AppStrings.getInstance().traAlertbodyError31);

				}

				watchSubdirectories(path);

			} catch (Exception ex) {

				RecoveryManager.getInstance().logDebug("Bin_FileObserver",
						AppStrings.getInstance().traAlertbodyError33);

			}

			break;

		case FileObserver.DELETE:

			try {

				RecoveryManager.getInstance().createRecoveryFolders();

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(RecoveryManager.getInstance().context);

				// The limit is read as in moveToBin, but the check below always measures
				// binFilesDir whatever the SDK level, and when the bin is full DELETE only
				// notifies instead of evicting.
				int maxBinSize = 0;

				if (RecoveryManager.getInstance().isVideoBin) {
					maxBinSize = sharedPreferences.getInt(
							AppStrings.getInstance().binVideoStrMemmb, 0);
				} else if (RecoveryManager.getInstance().isAudioBin) {
					maxBinSize = sharedPreferences.getInt(
							AppStrings.getInstance().binAudioStrMemmb, 0);
				} else if (RecoveryManager.getInstance().isDocBin) {
					maxBinSize = sharedPreferences.getInt(
							AppStrings.getInstance().binDocStrMemmb, 0);
				} else {
					maxBinSize = sharedPreferences.getInt(
							AppStrings.getInstance().binPhotoStrMemmb, 0);
				}

				if (RecoveryManager.getInstance().isVideoBin) {

					if (hasFreeSpace(RecoveryManager.getInstance().binFilesDir,
							(maxBinSize * 1024L * 1024L) / 2)) {

						// The deleted path goes through the same findVideoPath mapping that
						// moveVideoToSubdir applies to bin file names, so equal results pick out
						// the copies to move.
						final String nameFromBin = RecoveryManager
								.getInstance().findVideoPath(path);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"DELETE:" + basePath + path + " name: "
										+ nameFromBin);

						moveVideoToSubdir(nameFromBin);

					} else {
						// Over the limit nothing is moved and the bin-full notification is shown,
						// so the copies stay in binDir.
						showNotification();

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"Not saved to bin: " + basePath + path);
					}

				} else if (RecoveryManager.getInstance().isAudioBin) {

					if (hasFreeSpace(RecoveryManager.getInstance().binFilesDir,
							(maxBinSize * 1024L * 1024L) / 2)) {

						final String nameFromBin = RecoveryManager
								.getInstance().findAudioPath(path);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"DELETE:" + basePath + path + " name: "
										+ nameFromBin);

						moveAudioToSubdir(nameFromBin);

					} else {
						showNotification();

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"Not saved to bin: " + basePath + path);
					}

				} else if (RecoveryManager.getInstance().isDocBin) {

					if (hasFreeSpace(RecoveryManager.getInstance().binFilesDir,
							(maxBinSize * 1024L * 1024L) / 2)) {

						final String nameFromBin = RecoveryManager
								.getInstance().findDocPath(path);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"DELETE:" + basePath + path + " name: "
										+ nameFromBin);

						moveDocToSubdir(nameFromBin);

					} else {
						showNotification();

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"Not saved to bin: " + basePath + path);
					}

				} else {

					if (hasFreeSpace(RecoveryManager.getInstance().binFilesDir,
							(maxBinSize * 1024L * 1024L) / 2)) {

						final String nameFromBin = RecoveryManager
								.getInstance().findImagePath(path);

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"DELETE:" + basePath + path + " name: "
										+ nameFromBin);

						movePhotoToSubdir(nameFromBin);

					} else {
						showNotification();

						RecoveryManager.getInstance().logDebug(
								"Bin_FileObserver",
								"Not saved to bin: " + basePath + path);
					}

				}

			} catch (Exception ex) {

				RecoveryManager.getInstance().logDebug("Bin_FileObserver",
						AppStrings.getInstance().traAlertbodyError33);

			}

			break;
		}
	}

	/**
	 * Creates a fresh observers list first, because watchSubdirectories adds to it, then registers
	 * observers for the tree under basePath and only then sweeps existing files with scanPath,
	 * which can copy many files on the calling thread. The base class's startWatching is not
	 * called here; watching is done by the PathFileObserver instances.
	 */
	@Override
	public final void startWatching() {

		try {

			observers = new ArrayList();

			watchSubdirectories(this.basePath);
			scanPath(this.basePath);

		} catch (Exception ex) {

			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					AppStrings.getInstance().traAlertbodyError22);
		}

	}

	/**
	 * Runs only when observers is non-null and nulls it afterwards, so a second call does nothing.
	 * It stops every child observer, then stops Bin_Service and asks RecoveryManager to reset its
	 * queues; a failure there is logged and leaves the list already cleared.
	 */
	@Override
	public final void stopWatching() {

		if (observers != null) {
			for (int i = 0; i < observers.size(); i++) {
				((PathFileObserver) observers.get(i)).stopWatching();

			}

			observers.clear();
			observers = null;

			try {

				Intent intent = new Intent(RecoveryManager.getInstance().context,
						Bin_Service.class);

				RecoveryManager.getInstance().context.stopService(intent);
				RecoveryManager.getInstance().resetQueues();

			} catch (Exception ex) {
				RecoveryManager.getInstance().logDebug("Bin_FileObserver",
						AppStrings.getInstance().traAlertbodyError38);

			}
			RecoveryManager.getInstance().logDebug("Bin_FileObserver",
					"Stopped BIN FIle Observer");
		}
	}
}
