package video.recovery;

import android.os.Build;
import android.provider.MediaStore;

/**
 * Creates the bin file observer for the storage path and registers it:
 * as a file observer below API 23, as a content observer from API 23 on.
 */
final class ObserverStarter implements Runnable {
	final Bin_Service service;
	
    ObserverStarter(Bin_Service service) {
    	this.service = service;
    }

    @Override
    public final void run() {
    	try {
	        RecoveryManager.getInstance().createRecoveryFolders();
	        // A new observer replaces any earlier one, so the old one should be stopped or
	        // unregistered before this runs again.
	        RecoveryManager.getInstance().binObserver = new BinFileObserver(RecoveryManager.getInstance().storagePath); //specify the location that we're watching
	        // Below API 23 the path is watched with a file observer; from API 23 on the images
	        // content URI is observed instead.
	        if (RecoveryManager.getInstance().sdkVersion < Build.VERSION_CODES.M) {
		        //register the observer according to the sdk version
                RecoveryManager.getInstance().binObserver.startWatching(); //tell the observer to watch
	            RecoveryManager.getInstance().logDebug("Bin_Service", "registered file observer");
	        }
	        else {
                // Passing true for notifyForDescendants also reports changes to rows under the
                // images URI.
                RecoveryManager.getInstance().context.getApplicationContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, RecoveryManager.getInstance().binObserver.contentObserver);
	            // The content observer sees only later changes, so the storage path is scanned
	            // once up front.
	            RecoveryManager.getInstance().binObserver.scanPath(RecoveryManager.getInstance().storagePath);
	            RecoveryManager.getInstance().logDebug("Bin_Service", "registered content observer");
	        }
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
}
