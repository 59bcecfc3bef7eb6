/*
 * Runs the launch path under Robolectric with the storage permission granted. The logo activity's
 * posted runnable shows the terms dialog, and pressing its button finishes the logo activity and
 * starts Activity_Main, which is then built from that intent. The test prints the title, the
 * latest dialog and the list rows, and checks the title and an eight-row list. Last, it draws the
 * window into target/main-screen.png.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README start: launches the app as a user would, prints the screens and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsTermsThenMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, so Activity_Main shows no permission warning over its other dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Activity_LogoDisclaimer> logo = Robolectric.buildActivity(Activity_LogoDisclaimer.class).setup();
        // The runnable posted in onCreate runs only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + shadowOf(terms).getTitle() + " / " + shadowOf(terms).getMessage());
        assertEquals(AppStrings.getInstance().traAlerttitleTerms, shadowOf(terms).getTitle().toString());

        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logo.get().isFinishing());
        // The recorded start is taken off the queue here and reused to build the next activity as
        // the system would.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());

        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + main.getTitle());
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + shadowOf(open).getTitle() + " / " + shadowOf(open).getMessage());
        ListView list = main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("Row " + i + ": " + list.getAdapter().getItem(i));
        }
        assertEquals(AppStrings.getInstance().vrAppName, main.getTitle().toString());
        // The list under android.R.id.list is the section that onCreate opened; it is expected to
        // hold eight rows.
        assertEquals(8, list.getCount());

        View screen = main.getWindow().getDecorView();
        // The decor view is measured and laid out at its current size before drawing, so the
        // bitmap shows the laid-out screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main-screen.png");
    }
}
