/*
 * Drawer list click handler that hands the tapped row position to Activity_Main.selectDrawerItem;
 * the view and id arguments are ignored.
 */
package video.recovery;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final Activity_Main activity;

    DrawerItemClickListener(Activity_Main a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectDrawerItem(position);
    }
}
