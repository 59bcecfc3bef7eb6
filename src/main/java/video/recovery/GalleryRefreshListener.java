package video.recovery;

import android.support.v7.widget.RecyclerView;

/**
 * After the base onChanged() runs, the gallery is refreshed.
 */
final class GalleryRefreshListener extends RecyclerView.AdapterDataObserver {

    final Activity_VideoGallery gallery;

    GalleryRefreshListener(Activity_VideoGallery l) {
        gallery = l;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        gallery.refreshGallery();
    }
}
