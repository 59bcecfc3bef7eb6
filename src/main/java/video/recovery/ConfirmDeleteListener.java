package video.recovery;

import android.content.DialogInterface;

import java.io.File;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final VideoGalleryAdapter adapter;
    final int position;

    ConfirmDeleteListener(VideoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        DeleteFileTask2 deleteTask = new DeleteFileTask2((File) adapter.files.get(position));
        // Runs on the calling thread, so the deletion finishes before the list entry is removed.
        deleteTask.run();
        // The entry is removed only when the file was deleted.
        if (deleteTask.deleted) {
            adapter.files.remove(position);
        }
        // notify the observers that the data set changed
        adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
