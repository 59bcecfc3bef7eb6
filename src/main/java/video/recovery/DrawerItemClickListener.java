package video.recovery;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the clicked drawer row's position to the activity.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final Activity_Main activity;

    private DrawerItemClickListener(Activity_Main a) {
        activity = a;
    }

    /**
     * The byte argument is ignored. It only gives this constructor a different signature from the
     * private one.
     */
    DrawerItemClickListener(Activity_Main a, byte b) {
        this(a);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectDrawerItem(position);
    }
}
