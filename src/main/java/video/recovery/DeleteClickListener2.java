/*
 * Handles a tap on a gallery row's delete button. It counts the tap toward the interstitial, then
 * asks for confirmation in a dialog. The dialog's OK button passes the row's position to
 * ConfirmDeleteListener, and its cancel button only closes the dialog.
 */
package video.recovery;

import android.app.AlertDialog;
import android.view.View;

import recover.deleted_video.videos.R;

final class DeleteClickListener2 implements View.OnClickListener {
    final VideoGalleryAdapter adapter;

    DeleteClickListener2(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        VideoViewHolder viewHolder = (VideoViewHolder) view.getTag();
        // The position is read at tap time rather than captured when the row was bound, so it
        // accounts for rows removed since then.
        int viewIndex = viewHolder.getAdapterPosition();
        VideoGalleryAdapter.maybeShowAd();

        try {

            // With no context no dialog can be built, so the tap has no effect beyond the ad
            // count.
            if (adapter.context == null) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setMessage(R.string.video_gallery_confirm_delete);
            builder.setPositiveButton(android.R.string.ok, new ConfirmDeleteListener(adapter, viewIndex));
            builder.setNegativeButton(android.R.string.cancel, new CancelClickListener2(adapter));

            builder.create().show();
        }
        catch (Exception ale) {
            ale.printStackTrace();
        }
    }
}
