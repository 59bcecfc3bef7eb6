/*
 * Negative-button handler for the video delete confirmation dialog: it only cancels the dialog, so
 * the file and the list stay unchanged.
 */
package video.recovery;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final VideoGalleryAdapter adapter;

    CancelClickListener2(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
