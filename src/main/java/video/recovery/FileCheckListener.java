/*
 * Stores a check box change in the browser adapter's checked array at the position the listener
 * was made for. getView attaches a new listener on every bind, so a recycled row writes to its
 * current slot.
 */
package video.recovery;

import android.widget.CompoundButton;

/**
 * Custom listener used by ListView items to save check state
 */
final class FileCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FileBrowserAdapter adapter;
    final int position;

    FileCheckListener(FileBrowserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checked[position] = isChecked;
    }
}
