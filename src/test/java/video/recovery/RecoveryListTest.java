/*
 * Tests of the recovery list screen: the scan that copies video files from storage into the
 * results folder, the optional SD card search, the low-memory stop, the shell command reader, and
 * the rows that browse or delete results. Each test writes files of known byte sizes with write(),
 * taps a row or calls the manager, and checks the results folder by file name and length. Scans
 * run with a progress dialog, so waitForScan() polls until it closes before any file check. The
 * last test switches to the photo flavour, where the scan decodes images and saves them as PNG.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecoveryListTest extends AppTest {

    /**
     * The current fragment is the list in these tests, so the cast holds only while no other
     * screen has been opened.
     */
    private RecoveryListFragment list() {
        return (RecoveryListFragment) manager.currentFragment;
    }

    private File results() {
        return new File(manager.videoResultPath);
    }

    /** Waits until the scan's progress dialog closes, which it does once the scan is done. */
    private void waitForScan() throws InterruptedException {
        // Polls at most 100 times with 100 ms sleeps, so it waits about ten seconds. Calling
        // idle() on each pass lets the posted dismissal run.
        for (int i = 0; i < 100 && list().progressDialog.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(list().progressDialog.isShowing());
    }

    @Test
    public void firstScanCopiesEveryVideoIntoTheResultsAndLeadsToTheBrowser() throws Exception {
        // The two videos get different sizes, 10 and 20 bytes, so each copy can be matched to its
        // source by length. The text file must not be copied.
        File clip = write(manager.storagePath + "/DCIM/clip.mp4", 10);
        // Nested two folders deep, yet expected directly in the results folder, so the scan
        // searches subfolders and copies by file name only.
        File film = write(manager.storagePath + "/Movies/old/film.mkv", 20);
        write(manager.storagePath + "/notes.txt", 5);
        tapRow(0);
        assertEquals(strings.traAlerttitleAlg1, title(dialog()));
        press(DialogInterface.BUTTON_NEUTRAL);
        ProgressDialog progress = list().progressDialog;
        assertTrue(progress.isShowing());
        assertEquals(100, progress.getMax());

        waitForScan();
        assertEquals(20, new File(results(), "film.mkv").length());
        assertEquals(10, new File(results(), "clip.mp4").length());
        assertFalse(new File(results(), "notes.txt").exists());

        // Scanning again once the originals are gone keeps the recovered copies whole.
        clip.delete();
        film.delete();
        manager.recoverByCopy();
        assertEquals(20, new File(results(), "film.mkv").length());
        assertEquals(10, new File(results(), "clip.mp4").length());

        // The finish dialog is picked by its title, because other dialogs may have opened since
        // the scan.
        dialog(strings.traAlerttitleFinish).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(strings.prAlerttitleFinalinstructions, title(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("storage_fb", manager.currentFragment.getTag());
        assertEquals(manager.storagePath, manager.storageLabel);
    }

    @Test
    public void scanWithTheBoxTickedSearchesTheFoundSdCard() throws Exception {
        // The SD card folder is placed beside the storage folder, so it is outside storagePath and
        // found only through sdCardPath.
        File card = new File(manager.storagePath).getParentFile();
        write(card + "/sdcard/trip.3gp", 7);
        manager.sdCardFound = true;
        manager.sdCardPath = card + "/sdcard";
        CheckBox box = list().sdCardCheckBox;
        // Ticking the box sets sdCardSearch. The second click at the end clears it again.
        box.performClick();
        assertTrue(manager.sdCardSearch);
        manager.recoverByCopy();
        assertEquals(7, new File(results(), "trip.3gp").length());

        box.performClick();
        assertFalse(manager.sdCardSearch);
    }

    @Test
    public void scanStopsCopyingWhenRamIsLow() throws Exception {
        write(manager.storagePath + "/clip.mp4", 10);
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // Only 10 MB is reported as available. The scan still returns 100 and creates the results
        // folder, but copies nothing.
        memory.availMem = 10L * 1024 * 1024;
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(100, manager.recoverByCopy());
        assertTrue(results().isDirectory());
        assertFalse(new File(results(), "clip.mp4").exists());
    }

    @Test(timeout = 20000)
    public void shellCommandWithMoreOutputThanThePipeHoldsReturnsEveryLine() {
        // seq prints one number per line, so 20000 lines are expected. The timeout makes the test
        // fail instead of hanging if reading stalls.
        assertEquals(20000, ShellExecutor.runCommand("seq 20000").size());
    }

    @Test
    public void presentResultsOfferBackManageAndDeleteThenRescan() throws Exception {
        // A file already in the results folder makes the scan row ask what to do with it. Each
        // button is tried in turn below.
        File old = write(manager.videoResultPath + "/old.mp4", 10);
        tapRow(0);
        assertEquals(strings.vrAlerttitleDestfoldernotempty, title(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("vr", manager.currentFragment.getTag());

        tapRow(0);
        // The negative button deletes the old results and then goes on to the scan dialog.
        press(DialogInterface.BUTTON_NEGATIVE);
        waitFor(old, false);
        assertFalse(old.exists());
        assertEquals(strings.traAlerttitleAlg1, title(dialog()));

        // The file is written again because the negative branch above removed it.
        write(manager.videoResultPath + "/old.mp4", 10);
        tapRow(0);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("storage_fb", manager.currentFragment.getTag());
    }

    @Test
    public void browseRowConfirmsEmptyResultsThenOpensTheBrowser() {
        // With no results yet, the browse row reports the empty folder but still opens the browser
        // at the storage path.
        tapRow(4);
        assertEquals(strings.vrAlerttitleDestfolderempty, title(dialog()));
        assertEquals("storage_fb", manager.currentFragment.getTag());
        assertEquals(manager.storagePath, manager.storageLabel);
    }

    @Test
    public void deleteRowRemovesTheResultsFolder() throws Exception {
        File old = write(manager.videoResultPath + "/old.mp4", 10);
        // The first tap is cancelled with the negative button and the file must survive. The
        // second tap confirms with the positive button.
        tapRow(5);
        assertEquals(strings.fbAlerttitleConfirmdelete, title(dialog()));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(old.exists());
        tapRow(5);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(results(), false);
        assertFalse(results().exists());
    }

    @Test
    public void secondScanAndLastRowShowTheUpgradePrompt() {
        // Rows 1 and 7 both show the upgrade dialog. Its positive button is labelled as a website
        // visit and opens the website.
        for (int row : new int[] { 1, 7 }) {
            tapRow(row);
            assertEquals(strings.traAlerttitleUnderdev, title(dialog()));
            assertEquals(strings.traAlertbuttonVisitwebsite, dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(strings.urlWebsite, nextActivity().getDataString());
        }
        ShadowDialog.reset();
        // Rows 2 and 6 raise no dialog at all, which the null check after the reset confirms.
        tapRow(2);
        tapRow(6);
        assertEquals(null, ShadowDialog.getLatestDialog());
        tapRow(3);
        assertEquals(strings.traAlerttitleQuickinstructions, title(dialog()));
    }

    @Test
    public void photoFlavourSecondScanDecodesImagesIntoPngFiles() throws Exception {
        // These flags and the photo app name switch the list to the photo flavour before its
        // fragment opens.
        manager.isVideoRecovery = false;
        manager.isDemo = true;
        manager.openFragment(strings.prAppName);
        idle();
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // write() creates an empty file that the JPEG data is then streamed into, so the file
        // holds a real decodable image.
        try (FileOutputStream out = new FileOutputStream(write(manager.storagePath + "/DCIM/photo.jpg", 0))) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Thirty bytes written by write() are not a valid image, so decoding fails and no output
        // file may appear.
        write(manager.storagePath + "/DCIM/broken.png", 30);
        tapRow(1);
        assertEquals(strings.prAlerttitleAlg2, title(dialog()));
        press(DialogInterface.BUTTON_NEUTRAL);
        File decoded = new File(manager.photoResultPath, "photo.jpg");
        waitForScan();
        byte[] header = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(decoded)) {
            in.read(header);
        }
        // A PNG file starts with one non-text byte followed by "PNG", so bytes 1 to 3 are read
        // even though the name still ends in .jpg.
        assertEquals("PNG", new String(header, 1, 3));
        assertNotNull(BitmapFactory.decodeFile(decoded.getPath()));
        assertFalse(new File(manager.photoResultPath, "broken.png").exists());
    }
}
