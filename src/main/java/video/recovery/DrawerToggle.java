package video.recovery;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

/**
 * Refreshes the options menu through the two callbacks it overrides.
 */
final class DrawerToggle extends android.support.v7.a.d
{
    final Activity_Main activity;

    DrawerToggle(Activity_Main a, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.activity = a;
    }

    @Override
    public final void a() {
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void b() {
        activity.invalidateOptionsMenu();
    }
}
