// Stand-in for the support library's list of adapter observers: a() tells each one of a change.
package android.support.v7.widget;

import java.util.ArrayList;

public final class dj {
    final ArrayList<dk> observers = new ArrayList<dk>();

    public void a() {
        for (dk observer : new ArrayList<dk>(observers)) {
            observer.a();
        }
    }
}
