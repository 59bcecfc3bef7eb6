// Stand-in for the support library's RecyclerView row holder: the row view and its position.
package android.support.v7.widget;

import android.view.View;

public class ef {
    public final View itemView;
    int position;

    public ef(View itemView) {
        this.itemView = itemView;
    }

    public final int d() {
        return position;
    }
}
