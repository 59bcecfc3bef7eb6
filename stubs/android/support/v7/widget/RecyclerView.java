// Stand-in for the support library's RecyclerView: a vertical list that shows every row of its
// adapter and builds them again when the adapter tells of a change.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private di adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(di adapter) {
        this.adapter = adapter;
        adapter.a(new dk() {
            @Override
            public void a() {
                showRows();
            }
        });
        showRows();
    }

    private void showRows() {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            ef holder = adapter.a(this);
            holder.position = i;
            adapter.a(holder, i);
            addView(holder.itemView);
        }
    }
}
