/*
 * Deletes a file, or a directory's direct children and then the directory, off the UI thread
 * behind a modal progress dialog. onPreExecute shows the dialog on owner.context, doInBackground
 * deletes, and onPostExecute refreshes the file list when the given fragment is tagged storage_fb,
 * then dismisses the dialog.
 */
package video.recovery;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;

final class DeleteFileTask extends AsyncTask {

    final RecoveryManager owner;
    final String path;
    final Fragment fragment;
    ProgressDialog dialog;

    DeleteFileTask(RecoveryManager o, String p, Fragment f) {
        owner = o;
        path = p;
        fragment = f;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        owner.logDebug("Util", "FBdeletefile: File at: " + path + " is being deleted");
        File file = new File(path);

        // Either dir or file
        if (file.isDirectory()) {

            // Directory
            String[] children = file.list();
            // list() returns null for an unreadable directory, whose children are then left. Only
            // direct children are removed.
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    // Results of delete() are not checked; a child that is itself a non-empty
                    // directory is not removed, and the parent then stays non-empty.
                    new File(file, children[i]).delete();
                }
            }
            file.delete();
        } else {
            file.delete();
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {

        // Both null checks come before getTag().equals so it cannot throw; with no fragment or
        // tag, nothing is refreshed and only a log line is written.
        if (fragment == null || fragment.getTag() == null) {
            owner.logDebug("Util", "no fragment was passed to the deletefile call");
        } else {
            // Only a fragment tagged storage_fb is cast to RecoveryFragment and redrawn with the
            // owner's context and storageLabel.
            if (fragment.getTag().equals("storage_fb")) {

                // Fragment update
                ((RecoveryFragment) fragment).showFileList(owner.context, owner.storageLabel);
                owner.logDebug("Util", "FB was passed to the deletefile call, setList called after delete");
            }
        }

        // dialog was assigned in onPreExecute, which runs on the UI thread before this method, so
        // it is set by now.
        dialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        // The last argument true makes the dialog indeterminate; title and body come from
        // AppStrings.
        dialog = ProgressDialog.show(owner.context, AppStrings.getInstance().fbProgresstitleDeleting, AppStrings.getInstance().fbProgressbodyDeleting, true);
    }
}
