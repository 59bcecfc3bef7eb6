// Stand-in for the support library's drawer toggle: onDrawerClosed runs when the drawer closes,
// onDrawerOpened when it opens.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle {

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
    }

    public void onDrawerClosed(View drawerView) {
    }

    /**
     * Empty here; the real toggle updates its indicator.
     */
    public void onDrawerOpened(View drawerView) {
    }
}
