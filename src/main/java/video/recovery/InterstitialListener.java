/*
 * Calls the manager's showAd again with the fragment's interstitial each time that ad is closed,
 * as the fragment does when it creates the ad.
 */
package video.recovery;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {
	final BinFragment fragment;

    InterstitialListener(BinFragment fragment) {
        super();
        this.fragment = fragment;
    }

	@Override
	public final void onAdClosed() {
		RecoveryManager.getInstance().showAd(this.fragment.interstitialAd);
	}
}
