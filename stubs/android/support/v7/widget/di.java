// Stand-in for the support library's RecyclerView adapter: a() the row count, a(ViewGroup) a new
// holder, a(ef, int) binds a row; field a tells the registered observers of a change.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class di {
    public final dj a = new dj();

    public abstract int a();

    public abstract ef a(ViewGroup viewGroup);

    public abstract void a(ef holder, int position);

    public final void a(dk observer) {
        a.observers.add(observer);
    }
}
