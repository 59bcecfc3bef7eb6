/*
 * Handles a tap on a gallery row's play button. It counts the tap toward the interstitial, then
 * asks the system to view the row's file as video/mp4, using the row's position at tap time.
 */
package video.recovery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class PlayClickListener implements View.OnClickListener {
    final VideoGalleryAdapter adapter;

    PlayClickListener(VideoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        VideoViewHolder viewHolder = (VideoViewHolder) view.getTag();
        int viewIndex = viewHolder.getAdapterPosition();
        VideoGalleryAdapter.maybeShowAd();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile((File) adapter.files.get(viewIndex));
        intent.setDataAndType(uri, "video/mp4");
        adapter.context.startActivity(intent);
    }
}
