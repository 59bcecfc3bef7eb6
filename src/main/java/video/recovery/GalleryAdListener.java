package video.recovery;

import com.google.android.gms.ads.AdListener;

/**
 * In onAdClosed(), requests the next gallery ad held by RecoveryManager.
 */
final class GalleryAdListener extends AdListener {

    final Activity_VideoGallery gallery;

    GalleryAdListener(Activity_VideoGallery g) {
        gallery = g;
    }

    @Override
    public final void onAdClosed() {
        RecoveryManager.showAd(RecoveryManager.getInstance().galleryAd);
    }
}
