package video.recovery;

import android.support.v7.widget.dk;

/**
 * After the base a() runs, the gallery is refreshed.
 */
final class GalleryRefreshListener extends dk {

    final Activity_VideoGallery gallery;

    GalleryRefreshListener(Activity_VideoGallery l) {
        gallery = l;
    }

    @Override
    public final void a() {
        super.a();
        gallery.refreshGallery();
    }
}
