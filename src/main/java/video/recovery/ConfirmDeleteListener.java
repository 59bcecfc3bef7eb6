package video.recovery;

import android.content.DialogInterface;

import java.io.File;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final VideoGalleryAdapter adapter;
    final int position;

    ConfirmDeleteListener(VideoGalleryAdapter arrayadapter, int paramInt) {
        this.adapter = arrayadapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {

        DeleteFileTask2 deleteTask = new DeleteFileTask2((File) adapter.files.get(position));
        // Runs on the calling thread, so the deletion finishes before the list entry is removed.
        deleteTask.run();
        // The entry is removed only when the file was deleted.
        if (deleteTask.deleted) {
            adapter.files.remove(position);
        }
        // notify the observers that the data set changed
        adapter.notifyDataSetChanged();
        paramDialogInterface.cancel();
    }
}
