/*
 * Builds the main screen and hands its fragment manager and interstitial ad to the RecoveryManager
 * singleton, whose methods switch the screens shown here. onCreate opens the current section and
 * then the quick instructions, and shows a warning when the storage write permission is missing.
 * The drawer list gets its rows only when the home button is pressed, chosen by isPaidVersion.
 * selectDrawerItem turns a tapped position back into an action, so both methods must keep the same
 * rows in the same order. While the file browser is shown, Back walks back through the folders
 * kept in previousPaths.
 */
package video.recovery;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import recover.deleted_video.videos.R;

/**
 * Main screen: the drawer and the content frame that RecoveryManager fills with the screens.
 */
public final class Activity_Main extends Activity {

    FragmentManager fragmentManager;
    InterstitialAd interstitialAd;
    DrawerLayout drawerLayout;
    ListView drawerList;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecoveryManager manager = RecoveryManager.getInstance();
        manager.initStrings(getResources(), this);
        fragmentManager = getFragmentManager();
        // RecoveryManager opens later screens through this fragment manager, so it must be set
        // before openCurrentSection runs below.
        manager.fragmentManager = fragmentManager;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId((String) getText(R.string.vr_vr_interstitialadid));
        RecoveryManager.showAd(interstitialAd);
        manager.interstitialAd = interstitialAd;

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        drawerLayout.setDrawerListener(new DrawerToggle(this, this, drawerLayout));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        FbMainFragment.openCurrentSection();
        // Opened after the first section, so the instructions come up over it.
        manager.showQuickInstructions();
        // Only warns here; the request itself is made by requestStoragePermission, which takes the
        // activity from the manager's context.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            manager.showAlertDialog(AppStrings.getInstance().traAlerttitlePermission, AppStrings.getInstance().traAlertbodyPermission, AppStrings.getInstance().traAlertbuttonOk);
        }
    }

    /**
     * Asks for the storage permission; the answer arrives in onRequestPermissionsResult.
     */
    static void requestStoragePermission() {
        ((Activity) RecoveryManager.getInstance().context).requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request ended without an answer, and it is handled like
        // a refusal.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            RecoveryManager.getInstance().showAlertDialog(AppStrings.getInstance().traAlerttitleNopermission, AppStrings.getInstance().traAlertbodyNopermission, AppStrings.getInstance().traAlertbuttonOk);
        }
    }

    /**
     * Opens what the drawer row shows. The free layouts have five rows, the paid one seven.
     */
    final void selectDrawerItem(int position) {
        RecoveryManager manager = RecoveryManager.getInstance();
        // The free layout has no rows 1 and 4, so its positions go through the table. Free
        // position 2 becomes row 3 and opens the file browser, and position 4 becomes row 6 and
        // finishes. Paid positions are used as they are, and only positions 0 to 4 fit the free
        // table.
        int row = manager.isPaidVersion ? position : new int[] { 0, 2, 3, 5, 6 }[position];
        if (row == 0) {
            manager.showQuickInstructions();
        } else if (row == 1) {
            manager.openTraDialog();
        } else if (row == 2) {
            FbMainFragment.openCurrentSection();
        } else if (row == 3) {
            manager.openFileBrowser();
        } else if (row == 4) {
            manager.openPhotoBin();
        } else if (row == 5) {
            manager.openRecoveryFragment();
        } else {
            finish();
        }
        // Runs after every choice, finish() included.
        drawerLayout.closeDrawer(drawerList);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The rows follow the flavour flags as they are when the drawer opens.
            AppStrings strings = AppStrings.getInstance();
            String[] rows;
            if (RecoveryManager.getInstance().isPaidVersion) {
                rows = new String[] { strings.traAlerttitleQuickinstructions, strings.traAlerttitleTra, strings.prAppName, strings.traAlerttitleFb, strings.binPhotoAppName, strings.traStrRec, strings.traAlertbuttonExit };
            } else {
                rows = new String[] { strings.traAlerttitleQuickinstructions, strings.vrAppName, strings.traAlerttitleFb, strings.traStrRec, strings.traAlertbuttonExit };
            }
            drawerList.setAdapter(new DrawerAdapter(this, this, rows));
            drawerLayout.openDrawer(drawerList);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In the file browser Back returns to the folder opened before.
     */
    @Override
    public final void onBackPressed() {
        RecoveryManager manager = RecoveryManager.getInstance();
        // Back history applies only to the file browser; with an empty previousPaths, Back falls
        // through to the activity's default handling.
        if (manager.currentFragment instanceof RecoveryFragment && !manager.previousPaths.isEmpty()) {
            // The last entry is the most recently stored folder, so repeated presses walk the list
            // from its end. For example, [A, B] opens B and then A.
            String path = (String) manager.previousPaths.remove(manager.previousPaths.size() - 1);
            ((RecoveryFragment) manager.currentFragment).showFileList(this, path);
        } else {
            super.onBackPressed();
        }
    }
}
