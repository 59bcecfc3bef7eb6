/*
 * Tests the video bin flavour; its @Before runs after AppTest's, switches the manager to the video
 * bin with its folders and opens BinFragment. The tests cover the memory limit bar, the Start,
 * Stop, View and Empty rows at positions 1 to 4, and copying into the bin under a size limit. They
 * also cover the media store observer and delete handling below API 23. Limits are written to the
 * default preferences under binVideoStrMemmb, where the observer reads them.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.FileObserver;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import recover.deleted_video.videos.R;

public class BinTest extends AppTest {

    /** The media store as a device has it: its rows, newest first. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates returns the path the test set
         * before the query.
         */
        static String newest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] { "_data", "mime_type", "date_added" });
            // Every query gets this single row, whatever its uri, selection or order.
            cursor.addRow(new Object[] { newest, "video/mp4", 2 });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts the video bin flavour on, with its folders, as initStrings would. */
    @Before
    public void openVideoBin() {
        manager.isVideoRecovery = false;
        manager.isVideoBin = true;
        // recoverySubDir is rootRecoveryDir plus the video folder name, with the files folder and
        // the internal folder inside it. The Start test writes kept.mp4 under
        // storagePath/RecycleBin/Video/Video and counts it in binFilesDir, so it relies on this
        // layout.
        manager.recoverySubDir = manager.rootRecoveryDir + strings.binVideoStrVideo + "/";
        manager.binFilesDir = manager.recoverySubDir + strings.binVideoStrVideo + "/";
        manager.binDir = manager.recoverySubDir + strings.binStrSysteminternal + "/";
        // Opening by the app name shows BinFragment, which bin() casts to.
        manager.openFragment(strings.binVideoAppName);
        idle();
    }

    private BinFragment bin() {
        return (BinFragment) manager.currentFragment;
    }

    private void setLimitMb(int mb) {
        // commit writes at once, so code that reads the preference straight after sees the new
        // limit.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(strings.binVideoStrMemmb, mb).commit();
    }

    @Test
    public void memoryBarSavesTheLimitThatTheObserverReads() {
        int free = (int) RecoveryManager.getFreeSpaceMb(manager.storagePath);
        assertEquals(strings.binStrTotalmem + free, ((TextView) bin().getView().findViewById(R.id.bin_freemem)).getText().toString());
        // Opening the bin stores a default limit of a sixteenth of the free space and sets the
        // bar's maximum to a quarter. For example, 1,600 MB free gives 100 and 400.
        assertEquals(free / 16, PreferenceManager.getDefaultSharedPreferences(app).getInt(strings.binVideoStrMemmb, -1));

        SeekBar bar = bin().getView().findViewById(R.id.bin_seekbarmem);
        assertEquals(free / 4, bar.getMax());
        MemorySeekListener listener = new MemorySeekListener(bin(), PreferenceManager.getDefaultSharedPreferences(app).edit());
        // The listener is driven directly: choosing 100 MB shows the small-size dialog, updates
        // the label and saves 100.
        listener.onProgressChanged(bar, 100, true);
        listener.onStopTrackingTouch(bar);
        assertEquals(strings.binAlerttitleSizesmall, title(dialog()));
        assertEquals(strings.binStrBinmem + 100, bin().binMemText.getText().toString());
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(app).getInt(strings.binVideoStrMemmb, -1));
    }

    @Test
    public void startRowStartsTheServiceThatCopiesEveryVideoIntoTheBin() throws Exception {
        write(manager.storagePath + "/DCIM/clip.mp4", 10);
        write(manager.storagePath + "/DCIM/photo.jpg", 10);
        write(manager.storagePath + "/RecycleBin/Video/Video/kept.mp4", 10);
        // Row 1 is Start; the neutral button of its dialog starts the service.
        tapRow(1);
        assertEquals(strings.binAlerttitleStart, title(dialog()));
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Bin_Service.class.getName(), service.getComponent().getClassName());

        // Robolectric only records startService, so the service is built and started by hand. Its
        // work runs on a new thread, hence waitFor.
        Robolectric.buildService(Bin_Service.class, service).create().startCommand(0, 1);
        File copy = new File(manager.binFilesDir, "clip.mp4");
        waitFor(copy, true);
        assertEquals(10, copy.length());
        // The jpg is not a video, so it is not copied, and the kept.mp4 already in the folder
        // makes two entries.
        assertFalse(new File(manager.binFilesDir, "photo.jpg").exists());
        assertEquals(2, new File(manager.binFilesDir).list().length);
        // The queue's head is the new copy's path, which lies under recoverySubDir.
        assertEquals(strings.binVideoStrVideo + "/clip.mp4", manager.videoQueue.peek().substring(manager.recoverySubDir.length()));
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).contains(manager.binObserver.contentObserver));
    }

    @Test
    public void startWhileTheServiceRunsSaysSo() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, Bin_Service.class);
        // Reporting Bin_Service as running makes Start answer with the already-running message and
        // start nothing.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        tapRow(1);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(strings.binAlertbodyBinalreadyrunning, shadowOf(dialog()).getMessage().toString());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void overHalfTheLimitTheOldestCopyIsDroppedFirst() throws Exception {
        // A 1 MB limit is 1,048,576 bytes and each file is 409,600 bytes. Of three files moved in
        // order, only the oldest, a.mp4, is dropped, leaving b and c in the queue.
        setLimitMb(1);
        manager.createRecoveryFolders();
        for (String name : new String[] { "a.mp4", "b.mp4", "c.mp4" }) {
            BinFileObserver.moveToBin(write(manager.storagePath + "/" + name, 400 * 1024).getPath());
        }
        assertFalse(new File(manager.binFilesDir, "a.mp4").exists());
        assertTrue(new File(manager.binFilesDir, "b.mp4").exists());
        assertTrue(new File(manager.binFilesDir, "c.mp4").exists());
        assertEquals(2, manager.videoQueue.size());
    }

    @Test
    public void limitsOfTwoGigabytesAndMoreKeepEveryCopy() throws Exception {
        // 4096 MB lies past two gigabytes; both small copies must stay.
        setLimitMb(4096);
        manager.createRecoveryFolders();
        BinFileObserver.moveToBin(write(manager.storagePath + "/a.mp4", 10).getPath());
        BinFileObserver.moveToBin(write(manager.storagePath + "/b.mp4", 10).getPath());
        assertEquals(2, new File(manager.binFilesDir).list().length);
    }

    @Test
    public void stopRowStopsTheServiceAndUnregisters() {
        // Runs on this thread without a service, registering the observer so that Stop has
        // something to unregister.
        new ObserverStarter(null).run();
        tapRow(2);
        assertEquals(Bin_Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void viewRowOpensTheGalleryOrTheBrowserOnTheBin() {
        tapRow(3);
        assertEquals(Activity_VideoGallery.class.getName(), nextActivity().getComponent().getClassName());
        // With the document bin flag set instead, View opens the file browser on binFilesDir.
        manager.isVideoBin = false;
        manager.isDocBin = true;
        tapRow(3);
        assertEquals("storage_fb", manager.currentFragment.getTag());
        assertEquals(manager.binFilesDir, manager.storageLabel);
    }

    @Test
    public void emptyRowEmptiesAndRecreatesTheBin() throws Exception {
        File kept = write(manager.binFilesDir + "kept.mp4", 10);
        tapRow(4);
        assertEquals(strings.binAlerttitleEmpty, title(dialog()));
        // The positive button leaves the bin untouched; only the neutral button empties it, and
        // the folder is then made again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(kept.exists());
        tapRow(4);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(kept.exists());
        assertTrue(new File(manager.binFilesDir).isDirectory());
    }

    @Test
    public void mediaStoreChangeCopiesTheNewestVideo() throws Exception {
        setLimitMb(100);
        manager.createRecoveryFolders();
        MediaProvider.newest = write(manager.storagePath + "/Camera/new.mp4", 10).getPath();
        // Registered under the media store authority, so the observer's query reaches
        // MediaProvider. onChange is called directly, and the copy is made in the background.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        new MediaStoreObserver(new BinFileObserver(manager.storagePath)).onChange(false);
        File copy = new File(manager.binFilesDir, "new.mp4");
        waitFor(copy, true);
        assertTrue(copy.exists());
    }

    @Test
    public void belowApi23DeletedFileMovesFromTheBinIntoItsSubfolder() throws Exception {
        // API 22 takes the path for older devices, where a deleted file's copy waits in binDir.
        manager.sdkVersion = 22;
        setLimitMb(100);
        File hidden = write(manager.binDir + "clip.mp4", 10);
        BinFileObserver observer = new BinFileObserver(manager.storagePath);
        // With too little RAM to move it, the bin's copy, the only one left, is kept.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With 10 MB of available RAM the file stays in binDir, so this waitFor runs its full 7.5
        // s before the check.
        memory.availMem = 10L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        observer.onEvent(FileObserver.DELETE, manager.storagePath + "/DCIM/clip.mp4");
        waitFor(hidden, false);
        assertTrue(hidden.exists());
        assertFalse(new File(manager.binFilesDir, "clip.mp4").exists());

        memory.availMem = 1024L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        observer.onEvent(FileObserver.DELETE, manager.storagePath + "/DCIM/clip.mp4");
        // With 1 GB, the copy into binFilesDir is already there when onEvent returns, while the
        // binDir file is removed later in the background.
        assertEquals(10, new File(manager.binFilesDir, "clip.mp4").length());
        assertTrue(hidden.exists());
        waitFor(hidden, false);
        assertFalse(hidden.exists());
    }

    @Test
    public void belowApi23AFullBinPostsTheNotification() throws Exception {
        manager.sdkVersion = 22;
        // A 0 MB limit with a file already in the bin makes the delete event post notification
        // 2002.
        setLimitMb(0);
        write(manager.binFilesDir + "kept.mp4", 10);
        new BinFileObserver(manager.storagePath).onEvent(FileObserver.DELETE, manager.storagePath + "/DCIM/clip.mp4");
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2002);
        assertEquals(strings.binVideoAppName, shadowOf(notification).getContentTitle());
        assertEquals(strings.binStrRecyclebinfull, shadowOf(notification).getContentText());
    }
}
