/*
 * Robolectric tests of the main activity: the storage permission prompt and what refusing it does,
 * the navigation drawer rows in the default and paid layouts, and the quick-instructions dialog.
 * Most tests act on the shared main activity and its manager, setting manager flags first and then
 * driving the UI through the drawer list or through direct calls. Checks go through the inherited
 * helpers dialog(), title(), press() and nextActivity(), with idle() called after actions that
 * post work.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    @Test
    public void missingPermissionIsAskedAndRefusalClosesTheApp() {
        // The denial is set before the activity is built, so the activity already finds the
        // permission missing while setup() runs.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fresh activity is built here instead of using main, because only a new one runs the
        // permission check with the denial in place.
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class).setup().get();
        idle();
        assertEquals(strings.traAlerttitlePermission, title(dialog()));
        // Pressing the positive button of the explanation dialog is what leads to the permission
        // request checked next.
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The result is fed back with the same request code and permission array, so it matches
        // the request that was just made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(strings.traAlerttitleNopermission, title(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionShowsNoDialogAfterTheRequest() {
        // Clearing earlier dialogs means the null check below sees only a dialog raised by this
        // result.
        ShadowDialog.reset();
        // No request was made first; the result is delivered straight to main with a granted
        // entry.
        main.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeButtonOpensTheDrawerAndEachRowOpensItsScreen() {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, main.drawerList.getVisibility());
        // The default layout has five rows: row 0 shows quick instructions, rows 1 to 3 open
        // screens, and row 4 closes the app.
        assertEquals(5, main.drawerList.getCount());
        assertEquals(strings.vrAppName, main.drawerList.getItemAtPosition(1));

        // Entry 0 is null and is never read, because the loop starts at row 1; this keeps each tag
        // at the same index as its row.
        String[] tags = { null, "vr", "fb", "rec" };
        for (int row = 1; row < tags.length; row++) {
            clickDrawerRow(row);
            assertEquals(tags[row], manager.currentFragment.getTag());
            // Each row click also closes the drawer, so it must be GONE again before the next row
            // is tried.
            assertEquals(View.GONE, main.drawerList.getVisibility());
        }
        clickDrawerRow(0);
        assertEquals(strings.traAlerttitleQuickinstructions, title(dialog()));
        clickDrawerRow(4);
        assertTrue(main.isFinishing());
    }

    @Test
    public void paidLayoutHasSevenRowsThatOpenTheirScreens() {
        // These flags are set before the drawer opens, so the list is built in the seven-row paid
        // layout.
        manager.isVideoRecovery = false;
        manager.isPaidVersion = true;
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(7, main.drawerList.getCount());
        // In this layout row 1 shows a dialog instead of opening a screen.
        clickDrawerRow(1);
        assertEquals(strings.traAlerttitleTra, title(dialog()));
        assertEquals(strings.traAlertbodyTra, shadowOf(dialog()).getMessage().toString());
        clickDrawerRow(4);
        assertEquals("bin_photo", manager.currentFragment.getTag());
        clickDrawerRow(2);
        assertEquals("pr", manager.currentFragment.getTag());
        clickDrawerRow(6);
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstStartRecommendsTheVideoBinOnce() {
        manager.isFirstLaunch = true;
        manager.showQuickInstructions();
        assertEquals(strings.vrRecommendTitle, title(dialog()));
        // After the neutral button has been pressed once, the second call below shows the ordinary
        // instructions, so the recommendation appears only once.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(strings.urlBinVideo, nextActivity().getDataString());
        manager.showQuickInstructions();
        assertEquals(strings.traAlerttitleQuickinstructions, title(dialog()));
    }

    @Test
    public void recommendationVideoButtonOpensTheVideoPage() {
        manager.isFirstLaunch = true;
        manager.showQuickInstructions();
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent intent = nextActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(strings.urlvideoBinPhoto, intent.getDataString());
    }

    @Test
    public void quickInstructionsFollowTheCurrentScreen() {
        // The instructions text depends on the screen shown, so idle() lets the fragment switch
        // finish before the dialog is requested.
        manager.openFileBrowser();
        idle();
        manager.showQuickInstructions();
        assertEquals(strings.fbAlertbodyQuickinstructions, shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(strings.urlWebsite, nextActivity().getDataString());
        manager.showQuickInstructions();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(strings.urlvideoPr, nextActivity().getDataString());
        manager.openRecoveryFragment();
        idle();
        manager.showQuickInstructions();
        assertEquals(strings.recAlertbodyQuickinstructions, shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(strings.urlvideoBinDoc, nextActivity().getDataString());
    }

    /**
     * Builds the row's view from the adapter, with no view to reuse, and clicks it with the row
     * index as both position and id, the way a real tap reports it.
     */
    private void clickDrawerRow(int row) {
        ListView list = main.drawerList;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }
}
