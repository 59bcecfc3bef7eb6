// Stand-in for the support library's DrawerLayout: its first child is the content, its second the
// drawer, shown over the content while the drawer is open; opening and closing tell the toggle.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private ActionBarDrawerToggle toggle;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hidden with GONE here; the real one slides it off-screen.
        getChildAt(1).setVisibility(View.GONE);
    }

    public void setDrawerListener(ActionBarDrawerToggle toggle) {
        this.toggle = toggle;
    }

    public void openDrawer(View drawer) {
        drawer.setVisibility(View.VISIBLE);
        if (toggle != null) {
            toggle.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(View.GONE);
        if (toggle != null) {
            toggle.onDrawerClosed(drawer);
        }
    }
}
