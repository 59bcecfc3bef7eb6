// Stand-in for the AdMob ad listener: c() is called when an ad was closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void c() {
    }
}
