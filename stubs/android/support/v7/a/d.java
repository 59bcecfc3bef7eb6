// Stand-in for the support library's drawer toggle: a() runs when the drawer closes, b() when it
// opens.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

public class d {

    public d(Activity activity, DrawerLayout drawerLayout) {
    }

    public void a() {
    }

    public void b() {
    }
}
