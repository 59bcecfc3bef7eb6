/*
 * Base for the screen tests. Before each test it grants the storage permission, reports
 * 1,073,741,824 bytes of available RAM and builds Activity_Main, then keeps the manager and
 * strings singletons. Dialogs shown during startup are cleared afterwards, so dialog() and
 * dialog(title) see only the ones the test itself opens. The helpers tap rows, press dialog
 * buttons, wait for background file work and write test files, idling the looper where the app
 * posts work to it.
 */
package video.recovery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts Activity_Main as the app does after the terms, with the storage permission granted and
 * the device reporting 1 GB of free RAM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    Application app;
    Activity_Main main;
    RecoveryManager manager;
    AppStrings strings;

    @Before
    public void startMain() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1024 × 1024 × 1024 bytes, or 1 GB; BinTest lowers it to test low memory.
        memory.availMem = 1024L * 1024 * 1024;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        idle();
        manager = RecoveryManager.getInstance();
        strings = AppStrings.getInstance();
        ShadowDialog.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 7.5 s for a file that a background task writes or deletes. */
    static void waitFor(File file, boolean exists) throws InterruptedException {
        // 150 rounds of 50 ms give the 7.5 s, and each round idles the looper so work posted from
        // the background runs. On timeout it returns silently, and the caller's assertion reports
        // the failure.
        for (int i = 0; i < 150 && file.exists() != exists; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The latest shown dialog with this title. */
    static AlertDialog dialog(String title) {
        AlertDialog found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Later matches replace earlier ones, so the last shown dialog with the title wins;
            // null is returned when none matches.
            if (shown instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
                found = (AlertDialog) shown;
            }
        }
        return found;
    }

    static String title(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps a row of the list that the current screen shows. */
    void tapRow(int position) {
        ListView list = ((ListFragment) manager.currentFragment).getListView();
        // A fresh row view is built for the click, and the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static File write(String path, int bytes) throws IOException {
        File file = new File(path);
        // Parent folders are created and the file gets the given number of zero bytes, so its
        // length equals bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }
}
