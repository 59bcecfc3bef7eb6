/*
 * Tests of the recovery menu reached from drawer row 3: one button opens the video recovery list,
 * and each other button shows a dialog that links to an app page or to the installed app. The file
 * also covers the offline in-house ad, which appears on the fifth tap of a list row, and the
 * interstitial call when no ad has loaded. Buttons are found in the current fragment's view and
 * clicked through click(), which runs idle() so the dialogs are up before they are checked.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import recover.deleted_video.videos.R;

public class RecoveryMenuTest extends AppTest {

    private void openMenu() {
        // Drawer row 3 is the recovery menu screen, whose title is checked in the first test.
        main.selectDrawerItem(3);
        idle();
    }

    private void click(int buttonId) {
        ((Button) manager.currentFragment.getView().findViewById(buttonId)).performClick();
        idle();
    }

    @Test
    public void videoRecoveryButtonOpensTheVideoRecoveryList() {
        openMenu();
        assertEquals(strings.traStrRec, main.getTitle().toString());
        click(R.id.ButtonVideoRecovery);
        assertEquals("vr", manager.currentFragment.getTag());
    }

    @Test
    public void eachOtherButtonShowsItsDialogWhoseButtonsOpenTheAppPage() {
        openMenu();
        // The three arrays are read by the same index, so a button, its dialog title and its page
        // must stay in matching order and count.
        int[] buttons = { R.id.ButtonPhotoRecovery, R.id.ButtonFileHider, R.id.ButtonMemorySaver, R.id.ButtonTRA, R.id.ButtonAudioRecovery,
                R.id.ButtonDocumentRecovery, R.id.ButtonPhotoBin, R.id.ButtonVidBin, R.id.ButtonDRBin, R.id.ButtonARBin };
        String[] titles = { strings.traAlerttitlePhotorecovery, strings.traAlerttitleHider, strings.mdAppName, strings.traAlerttitleTra, strings.arAppName,
                strings.drAppName, strings.binPhotoAppName, strings.binVideoAppName, strings.binDocAppName, strings.binAudioAppName };
        // The photo recovery and TRA buttons both lead to the same page.
        String[] pages = { strings.urlTra, strings.urlHider, strings.urlSaver, strings.urlTra, strings.urlAr,
                strings.urlDr, strings.urlBinPhoto, strings.urlBinVideo, strings.urlBinDr, strings.urlBinAr };
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(titles[i], title(dialog()));
            press(DialogInterface.BUTTON_NEUTRAL);
            assertEquals(pages[i], nextActivity().getDataString());
        }
        // After the loop, the negative buttons of two dialogs are tried. They open the website and
        // a video page rather than the app page.
        click(R.id.ButtonMemorySaver);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(strings.urlWebsite, nextActivity().getDataString());
        click(R.id.ButtonPhotoRecovery);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(strings.urlvideoTra, nextActivity().getDataString());
    }

    @Test
    public void installedAppIsLaunchedInsteadOfItsPage() {
        // Registering a launcher activity for the hider package makes it look installed, so the
        // neutral button starts that app instead of opening its page.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(strings.packagenameHider);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = strings.packagenameHider;
        info.activityInfo.name = strings.packagenameHider + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        openMenu();
        click(R.id.ButtonFileHider);
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent started = nextActivity();
        assertEquals(strings.packagenameHider, started.getComponent().getPackageName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void offlineTheAppsOwnAdShowsOnTheFifthTapAndItsPictureOpensTheApp() {
        // With no active network the own ad is used instead of an online one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int tap = 1; tap <= 5; tap++) {
            main.selectDrawerItem(2);
            idle();
            // Dialogs are cleared before every tap, so only the tap under test can leave one. The
            // check expects a dialog on tap 5 alone.
            ShadowDialog.reset();
            tapRow(1);
            assertEquals(tap == 5, ShadowDialog.getLatestDialog() != null);
        }
        assertEquals(13, manager.adInterval);
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad's picture must have a drawable set. Clicking it opens the advertised app page and
        // closes the ad.
        ImageView picture = ad.findViewById(R.id.ad_custominterstitial);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        idle();
        assertEquals(strings.urlSaver, nextActivity().getDataString());
        assertFalse(ad.isShowing());
    }

    @Test
    public void onlineWithNoLoadedAdNothingShows() {
        // The network is left in its default state here, and with no loaded ad showInterstitial
        // shows no dialog.
        manager.showInterstitial(manager.interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
