/*
 * Tests the start list and the file browser: the start list's rows, opening folders and going
 * Back, opening files in a viewer for their type, the toast when no app opens a file, and deleting
 * ticked entries. openBrowserAt fills a folder with Movies/clip.mp4 of 3,072 bytes and readme.qqq
 * of 10 bytes. It puts that folder in storageLabel and opens the browser by its string name.
 * Toasts are polled because they are posted from another thread, and rows are clicked through
 * their own views rather than the list's item click.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import recover.deleted_video.videos.R;

public class FileBrowserTest extends AppTest {

    private String folder;

    private void openStartList() {
        // Drawer position 2 is row 3, openFileBrowser, in the free layout and row 2,
        // openCurrentSection, in the paid one. Either way the test expects an FbMainFragment.
        main.selectDrawerItem(2);
        idle();
    }

    private RecoveryFragment browser() {
        return (RecoveryFragment) manager.currentFragment;
    }

    private void openBrowserAt(String path) throws Exception {
        folder = path;
        write(path + "/Movies/clip.mp4", 3 * 1024);
        write(path + "/readme.qqq", 10);
        manager.storageLabel = path;
        manager.openFragment(strings.fbStrStoragefb);
        idle();
    }

    private int rowOf(String name) {
        // Gives -1 when the name is not listed, which the delete test checks.
        return browser().adapter.items.indexOf(name);
    }

    /** The toast is posted from a thread of its own. */
    private static void assertToast(String text) throws InterruptedException {
        // Polls up to 50 times at 20 ms, one second in all, idling the looper each time.
        for (int i = 0; i < 50 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Rows take their own taps, as FileBrowserAdapter sets them up. */
    private void tapFile(String name) {
        ListView list = browser().getListView();
        list.getAdapter().getView(rowOf(name), null, list).performClick();
        idle();
    }

    @Test
    public void startListRowsOpenTheGalleryAndTheBrowser() {
        openStartList();
        ListView list = ((FbMainFragment) manager.currentFragment).getListView();
        // Four rows: view results, the storage browser, the root folder and the SD card, whose
        // icon is fb_sd.
        assertEquals(4, list.getCount());
        assertEquals(strings.vrAlertbuttonViewresults, list.getItemAtPosition(0));
        ImageView icon = list.getAdapter().getView(3, null, list).findViewById(R.id.imageview_listitem_fb_dir);
        assertEquals(R.drawable.fb_sd, shadowOf(icon.getBackground()).getCreatedFromResId());

        tapRow(0);
        assertEquals(Activity_VideoGallery.class.getName(), nextActivity().getComponent().getClassName());
        tapRow(1);
        assertEquals("storage_fb", manager.currentFragment.getTag());
        assertEquals(manager.storagePath, manager.storageLabel);
    }

    @Test
    public void rootRowWarnsThenBrowsesTheRootFolder() throws Exception {
        openStartList();
        // The root row warns first, then lists the host's real root folder, which the test expects
        // to contain tmp.
        tapRow(2);
        assertEquals(strings.fbAlerttitleRootwarning, title(dialog()));
        assertEquals("", manager.storageLabel);
        assertTrue(browser().adapter.items.contains("tmp"));
        assertToast("/");
    }

    @Test
    public void sdCardRowBrowsesTheCardOrTheRootWithoutOne() {
        openStartList();
        manager.sdCardFound = false;
        // Without a card, the SD row falls back to the root. The start list is opened again
        // because the tap replaced it.
        tapRow(3);
        assertEquals("", manager.storageLabel);
        openStartList();
        manager.sdCardFound = true;
        manager.sdCardPath = manager.storagePath;
        tapRow(3);
        assertEquals(manager.storagePath, manager.storageLabel);
    }

    @Test
    public void foldersOpenAndBackReturns() throws Exception {
        openBrowserAt(manager.storagePath);
        ListView list = browser().getListView();
        TextView size = list.getAdapter().getView(rowOf("readme.qqq"), null, list).findViewById(R.id.textview_size);
        assertEquals(strings.fbStrSize + ": 10 B", size.getText().toString());
        ImageView icon = list.getAdapter().getView(rowOf("Movies"), null, list).findViewById(R.id.imageview_icon);
        assertEquals(R.drawable.icon_folder, shadowOf(icon.getDrawable()).getCreatedFromResId());

        tapFile("Movies");
        assertEquals(folder + "/Movies", manager.storageLabel);
        // Movies holds only clip.mp4; Back then returns to the folder shown before, and the
        // activity keeps running.
        assertEquals(1, browser().adapter.getCount());
        main.onBackPressed();
        assertEquals(folder, manager.storageLabel);
        assertFalse(main.isFinishing());
    }

    @Test
    public void filesOpenInAViewerForTheirType() throws Exception {
        openBrowserAt(manager.storagePath);
        tapFile("Movies");
        tapFile("clip.mp4");
        Intent intent = nextActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/mp4", intent.getType());
        main.onBackPressed();
        tapFile("readme.qqq");
        assertEquals("*/*", nextActivity().getType());
    }

    @Test
    public void fileThatNoAppOpensSaysSo() throws Exception {
        openBrowserAt(manager.storagePath);
        // Robolectric then fails startActivity for an intent that no activity resolves, so the
        // browser shows its inaccessible toast.
        shadowOf(app).checkActivities(true);
        tapFile("readme.qqq");
        assertToast(strings.fbStrInaccessible);
    }

    @Test
    public void tickedEntriesAreDeletedAfterConfirming() throws Exception {
        openBrowserAt(manager.storagePath);
        ListView list = browser().getListView();
        ((CheckBox) list.getAdapter().getView(rowOf("readme.qqq"), null, list).findViewById(R.id.checkbox_check)).setChecked(true);
        browser().onOptionsItemSelected(new RoboMenuItem());
        assertEquals(strings.fbAlerttitleConfirmdelete, title(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        // Deletion runs in the background: the test polls up to 2 s, then waits and idles so the
        // list is rebuilt without the file.
        for (int i = 0; i < 100 && new File(folder, "readme.qqq").exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        idle();
        assertFalse(new File(folder, "readme.qqq").exists());
        assertTrue(new File(folder, "Movies/clip.mp4").exists());
        assertEquals(-1, rowOf("readme.qqq"));
    }

    @Test
    public void deleteWithNothingTickedDeletesNothing() throws Exception {
        openBrowserAt(manager.storagePath);
        int count = browser().adapter.getCount();
        browser().onOptionsItemSelected(new RoboMenuItem());
        assertEquals(strings.fbAlerttitleCheckempty, title(dialog()));
        assertEquals(strings.fbAlertbodyNochecked, shadowOf(dialog()).getMessage().toString());
        // The positive button of the empty notice is only OK, so the folder keeps every entry.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(count, new File(folder).list().length);
    }
}
