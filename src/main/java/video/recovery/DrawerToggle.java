/*
 * ActionBarDrawerToggle whose opened and closed callbacks both call invalidateOptionsMenu on the
 * activity, so the options menu is rebuilt after each drawer change.
 */
package video.recovery;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle
{
    final Activity_Main activity;

    /**
     * a is kept for the callbacks, while activity is used only by the base constructor.
     */
    DrawerToggle(Activity_Main a, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.activity = a;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        activity.invalidateOptionsMenu();
    }
}
