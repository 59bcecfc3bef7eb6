// Stand-in for the support library's RecyclerView adapter observer: a() is called on a change.
package android.support.v7.widget;

public class dk {
    public void a() {
    }
}
