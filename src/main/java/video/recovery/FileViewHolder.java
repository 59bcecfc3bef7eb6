package video.recovery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * UI Widget holder for the file browsing main
 */
final class FileViewHolder {
    final FileBrowserAdapter owner;
    ImageView icon;
    CheckBox check;
    TextView date;
    TextView size;
    TextView title;

    /**
     * Keeps a reference to the owning adapter alongside the row widgets.
     */
    FileViewHolder(FileBrowserAdapter adapter) {
        this.owner = adapter;
    }

}
