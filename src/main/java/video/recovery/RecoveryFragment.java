/*
 * Shows one folder's entries, sorted by name, through a FileBrowserAdapter and records the folder
 * shown in RecoveryManager.storageLabel. That label is what onActivityCreated opens and what
 * Activity_Main's Back handling restores. Each new fragment resets previousPaths, so Back history
 * starts empty every time the browser opens. The menu's single Delete item gathers the ticked rows
 * and deletes them through DeleteCheckedListener only after a confirmation.
 */
package video.recovery;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * File browser: lists the entries of one folder; ticked entries can be deleted.
 */
public final class RecoveryFragment extends ListFragment {

    FileBrowserAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The folders opened before the current one, for Back.
        RecoveryManager.getInstance().previousPaths = new ArrayList();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the folder the caller put in storageLabel before opening this fragment.
        showFileList(getActivity(), RecoveryManager.getInstance().storageLabel);
    }

    /**
     * Lists the entries of path; an empty path means the root folder.
     */
    public final void showFileList(Context context, String path) {
        // The label keeps the path as given, so an empty path stays empty while the current path
        // and the listing use the separator. For example, "" lists /.
        RecoveryManager.getInstance().storageLabel = path;
        RecoveryManager.getInstance().setCurrentPath(path.isEmpty() ? File.separator : path);
        String[] names = new File(path.isEmpty() ? File.separator : path).list();
        ArrayList items = new ArrayList();
        if (names != null) {
            // A plain string sort puts upper-case names first, so Movies comes before readme.qqq.
            Arrays.sort(names);
            items.addAll(Arrays.asList(names));
        }
        // A new adapter is made per folder, so ticks from the folder shown before are dropped.
        adapter = new FileBrowserAdapter(context, items, this);
        setListAdapter(adapter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(AppStrings.getInstance().fbAlertbuttonDelete);
    }

    /**
     * The Delete action: asks to confirm, then deletes every ticked entry.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        ArrayList paths = new ArrayList();
        // checked and items share indexes, with one flag per row.
        for (int i = 0; i < adapter.checked.length; i++) {
            if (adapter.checked[i]) {
                paths.add(FileBrowserAdapter.resolvePath((String) adapter.items.get(i)));
            }
        }
        if (paths.isEmpty()) {
            RecoveryManager.getInstance().showAlertDialog(AppStrings.getInstance().fbAlerttitleCheckempty, AppStrings.getInstance().fbAlertbodyNochecked, AppStrings.getInstance().traAlertbuttonOk);
        } else {
            new AlertDialog.Builder(getActivity()).setTitle(AppStrings.getInstance().fbAlerttitleConfirmdelete)
                    .setMessage(AppStrings.getInstance().fbAlertbodyChecked)
                    .setPositiveButton(AppStrings.getInstance().fbAlertbuttonDelete, new DeleteCheckedListener(this, paths))
                    .setNegativeButton(AppStrings.getInstance().traAlertbuttonBack, null).show();
        }
        return true;
    }
}
