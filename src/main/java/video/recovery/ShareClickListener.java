/*
 * Handles a tap on a gallery row's share button. It counts the tap toward the interstitial, then
 * offers the row's file to other apps through a send chooser titled "Share Video".
 */
package video.recovery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ShareClickListener implements View.OnClickListener {
    final VideoGalleryAdapter adapter;

    ShareClickListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        VideoViewHolder viewHolder = (VideoViewHolder) view.getTag();
        int viewIndex = viewHolder.getAdapterPosition();
        VideoGalleryAdapter.maybeShowAd();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The file is looked up by the row's position at tap time, so earlier deletions are taken
        // into account.
        Uri uri = Uri.fromFile((File) adapter.files.get(viewIndex));
        RecoveryManager.getInstance().logDebug("Adapter_VideoGallery", "ShareVideo URI = " + uri);

        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the app that receives the intent open the stream URI passed in
        // EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        adapter.context.startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
