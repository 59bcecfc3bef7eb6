package video.recovery;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * UI Widget holder for the file browsing main
 */
final class StorageViewHolder {
    final StorageListAdapter owner;
    ImageView icon;
    TextView name;

    /**
     * Stores the owning adapter with the row widgets.
     */
    StorageViewHolder(StorageListAdapter adapter) {
        this.owner = adapter;
    }

}
