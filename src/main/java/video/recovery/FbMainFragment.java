/*
 * Shows the storage-choice list as one mode-specific results row followed by rows for storage,
 * root and SD card. The labels come from AppStrings and are kept in the shared
 * RecoveryManager.storageRows. onCreateView resets the shared browsing state, and
 * onActivityCreated, which the platform calls after it, fills the list and binds a
 * StorageListAdapter. A tap maps the row label to a path in RecoveryManager.storageLabel and opens
 * the browser fragment, except the video results rows, which start Activity_VideoGallery. The
 * static openCurrentSection uses the same mode flags to choose a section fragment, and each detach
 * clears the platform Fragment's mChildFragmentManager by reflection.
 */
package video.recovery;

import android.app.Fragment;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import recover.deleted_video.videos.R;

public final class FbMainFragment extends ListFragment {
    /**
     * Resolved once when the class loads; it stays null when the platform Fragment has no such
     * field, and onDetach then skips the reset.
     */
    private static final Field childFragmentManagerField;
    /**
     * Wraps the shared storageRows list; onListItemClick reads row labels back from it by
     * position.
     */
    private StorageListAdapter adapter;
    /**
     * Set in onCreateView; onActivityCreated needs it to find the empty-list view, so it relies on
     * the platform calling onCreateView first.
     */
    private View rootView;

    static {
        Field field = null;
        try {
            // setAccessible lets onDetach write this private platform field; a missing field is
            // logged and leaves the handle null.
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            RecoveryManager.getInstance().logDebug("Fragment_FB_Main", "Error getting mChildFragmentManager field");
        }
        childFragmentManagerField = field;
    }

    /**
     * The flags are tested in this order and the first true one wins: with isDemo and isVideoBin
     * both set, the prAppName fragment opens. isDemo and isPaidVersion lead to the same fragment,
     * and when no flag is set nothing opens.
     */
    public static void openCurrentSection() {
        if (RecoveryManager.getInstance().isDemo) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().prAppName);
        } else if (RecoveryManager.getInstance().isVideoBin) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().binVideoAppName);
        } else if (RecoveryManager.getInstance().isVideoRecovery) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().vrAppName);
        } else if (RecoveryManager.getInstance().isPhotoBin) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().binPhotoAppName);
        } else if (RecoveryManager.getInstance().isPaidVersion) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().prAppName);
        } else if (RecoveryManager.getInstance().isDocBin) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().binDocAppName);
        } else if (RecoveryManager.getInstance().isAudioBin) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().binAudioAppName);
        } else if (RecoveryManager.getInstance().isDocRecovery) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().drFragmentName);
        } else if (RecoveryManager.getInstance().isAudioRecovery) {
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().arFragmentName);
        }
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setEmptyView(this.rootView.findViewById(R.id.empty_list_view));
        // A fresh list replaces the one made in onCreateView, so rows never pile up when the view
        // is recreated; with no mode flag set, only the three storage rows end up in it.
        RecoveryManager.getInstance().storageRows = new ArrayList();
        try {
            // The results row follows the same flag order as openCurrentSection and is the only
            // row that depends on the mode; its label later decides, in onListItemClick, which
            // folder or screen opens.
            if (RecoveryManager.getInstance().isDemo) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().prAlertbuttonViewresults);
            } else if (RecoveryManager.getInstance().isVideoBin) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().binVideoGalleyViewresults);
            } else if (RecoveryManager.getInstance().isVideoRecovery) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().vrAlertbuttonViewresults);
            } else if (RecoveryManager.getInstance().isPhotoBin) {
                // The photo, doc and audio bin modes all use the same label, and onListItemClick
                // maps that label to binFilesDir.
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().binViewresults);
            } else if (RecoveryManager.getInstance().isPaidVersion) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().prAlertbuttonViewresults);
            } else if (RecoveryManager.getInstance().isDocBin) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().binViewresults);
            } else if (RecoveryManager.getInstance().isAudioBin) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().binViewresults);
            } else if (RecoveryManager.getInstance().isDocRecovery) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().drAlertbuttonViewresults);
            } else if (RecoveryManager.getInstance().isAudioRecovery) {
                RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().arAlertbuttonViewresults);
            }
            // These three rows always follow the mode row in this order, so with a mode set they
            // sit at positions 1 to 3.
            RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().fbStrStoragefb);
            RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().fbStrRootfb);
            RecoveryManager.getInstance().storageRows.add(AppStrings.getInstance().fbStrSdcardfb);
            // The adapter is handed the shared list itself, so later changes to storageRows show up
            // after notifyDataSetChanged.
            this.adapter = new StorageListAdapter(RecoveryManager.getInstance().context, (ArrayList) RecoveryManager.getInstance().storageRows);
            setListAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On failure the error is logged and the list may stay unbound, leaving the empty-list
            // view showing.
            RecoveryManager.getInstance().logDebug("Fragment_FB_Main", AppStrings.getInstance().traAlertbodyError17);
            e.printStackTrace();
        }
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides inflating, the method clears the shared label, rows and both recovery-mode flags
        // so that state from an earlier screen does not carry into this one.
        this.rootView = inflater.inflate(R.layout.fragment_fb_main, container, false);
        getActivity().setTitle(AppStrings.getInstance().fbAppName);
        RecoveryManager.getInstance().storageLabel = "";
        RecoveryManager.getInstance().storageRows = new ArrayList();
        // isPhotoRecoveryMode is set again here only when the root row is tapped.
        RecoveryManager.getInstance().isPhotoRecoveryMode = false;
        RecoveryManager.getInstance().isVideoRecoveryMode = false;
        return this.rootView;
    }

    public final void onDetach() {
        super.onDetach();
        // Runs only if the static lookup succeeded; a failed set is logged and the detach still
        // completes.
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
            } catch (Exception e) {
                RecoveryManager.getInstance().logDebug("Fragment_FB_Main", "Error setting mChildFragmentManager field");
            }
        }
    }

    public final void onListItemClick(ListView listView, View v, int position, long id) {
        // Each tap counts an ad impression first, before the label is even read.
        RecoveryManager.getInstance().countAdImpression();
        try {
            // Rows are matched by String.equals against AppStrings values, so if two labels share
            // text, the first matching branch takes the tap.
            String item = (String) this.adapter.getItem(position);
            if (item.equals(AppStrings.getInstance().binVideoGalleyViewresults) || item.equals(AppStrings.getInstance().vrAlertbuttonViewresults)) {
                startActivity(new Intent(RecoveryManager.getInstance().context, Activity_VideoGallery.class));
            } else {
                // The first chain picks a results folder for a results row, and the second handles
                // the storage rows and the shared bin label. For example, tapping the
                // drAlertbuttonViewresults row sets storageLabel to docResultPath, matches nothing
                // in the second chain, and then opens the fbStrStoragefb fragment.
                if (item.equals(AppStrings.getInstance().prAlertbuttonViewresults)) {
                    RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().photoResultPath;
                } else if (item.equals(AppStrings.getInstance().drAlertbuttonViewresults)) {
                    RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().docResultPath;
                } else if (item.equals(AppStrings.getInstance().arAlertbuttonViewresults)) {
                    RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().audioResultPath;
                }
                if (item.equals(AppStrings.getInstance().fbStrRootfb)) {
                    // The root row shows a warning and then still falls through to open the
                    // browser, with an empty label and isPhotoRecoveryMode set to true.
                    RecoveryManager.getInstance().showAlertDialog(AppStrings.getInstance().fbAlerttitleRootwarning, AppStrings.getInstance().fbAlertbodyRootwarning, AppStrings.getInstance().traAlertbuttonOk);
                    RecoveryManager.getInstance().storageLabel = "";
                    RecoveryManager.getInstance().isPhotoRecoveryMode = true;
                } else if (item.equals(AppStrings.getInstance().fbStrSdcardfb)) {
                    RecoveryManager.getInstance().logDebug("Fragment_FB_Main", "displaysdcardbrowser entered sdexist: " + RecoveryManager.getInstance().sdCardFound);
                    // Without a detected card the label is emptied rather than left at an earlier
                    // path.
                    if (RecoveryManager.getInstance().sdCardFound) {
                        RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().sdCardPath;
                    } else {
                        RecoveryManager.getInstance().storageLabel = "";
                    }
                } else if (item.equals(AppStrings.getInstance().fbStrStoragefb)) {
                    RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().storagePath;
                } else if (item.equals(AppStrings.getInstance().binViewresults)) {
                    RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().binFilesDir;
                }
                // Reached for every row except the video results rows, including a row that
                // matched no branch, which opens with whatever storageLabel was already set.
                RecoveryManager.getInstance().openFragment(AppStrings.getInstance().fbStrStoragefb);
            }
        } catch (Exception e) {
            // Any failure, such as a null row label, is printed and the tap does nothing further.
            e.printStackTrace();
        }
    }
}
