/*
 * Runs the action of a bin confirmation dialog when its neutral button is pressed, and picks the
 * action by comparing the dialog title with the shared bin title strings. Emptying deletes the bin
 * files folder and then recreates the recovery folders. Starting first scans the running services,
 * so the bin service is started only when it is not already running, and then shows the fragment's
 * interstitial ad.
 */
package video.recovery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	final BinFragment owner;
	final String title;
	final View view;
	
	ActionDialogClickListener(BinFragment owner, String title, View view) {
		this.owner = owner;
		this.title = title;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int button) {
		// The title must equal one of the two bin titles exactly; any other title falls through,
		// and the click does nothing.
		if(title.equals(AppStrings.getInstance().binAlerttitleEmpty)) {
			//empty the bin, then recreate the recovery folders
			BinFileObserver.deleteFile(RecoveryManager.getInstance().binFilesDir);
			RecoveryManager.getInstance().createRecoveryFolders();
		}
		else if(title.equals(AppStrings.getInstance().binAlerttitleStart)) {
			try {
				boolean running = false;
				ActivityManager manager = (ActivityManager) RecoveryManager.getInstance().context.getSystemService(Context.ACTIVITY_SERVICE);
			    // Integer.MAX_VALUE asks for every running service, so no count limit can hide the
			    // bin service from the check.
			    for(ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			    	if(Bin_Service.class.getName().equals(service.service.getClassName())) {
			    		running = true; //the service is already running
			    		break;
			    	}
			    }
			    if(running == true) {
			    	//show info dialog
			    	owner.showInfoDialog(AppStrings.getInstance().binAlerttitleStart, AppStrings.getInstance().binAlertbodyBinalreadyrunning, AppStrings.getInstance().traAlertbuttonOk);
			    }
			    else { //start the service
			    	RecoveryManager.getInstance().resetQueues();
					Intent serviceIntent = new Intent(owner.getActivity(), Bin_Service.class);
					owner.getActivity().startService(serviceIntent);
			    }
			} catch(Exception e) {
				// A failure in the lookup or the start is only logged, and the ad below is still
				// shown.
				RecoveryManager.getInstance().logDebug("Fragment_Bin", AppStrings.getInstance().traAlertbodyError20);
			}
			// This runs for the start title in every case: service started, already running, or
			// failed.
			RecoveryManager.getInstance().showInterstitial(owner.interstitialAd);
		}
	}
}
