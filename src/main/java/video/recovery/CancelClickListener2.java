package video.recovery;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final VideoGalleryAdapter adapter;

    CancelClickListener2(VideoGalleryAdapter arrayadapter) {
        this.adapter = arrayadapter;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Cancel only dismisses the dialog; nothing is changed.
        paramDialogInterface.cancel();
    }
}
