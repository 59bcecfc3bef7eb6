package video.recovery;

import android.database.ContentObserver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * MediaStoreObserver registered for API 23 and above.
 * On a change it looks up the latest file of the images URI, checks it against the file type of the current bin,
 * and if it matches, a copy file event is scheduled.
 */
final class MediaStoreObserver extends ContentObserver {
    final BinFileObserver owner;

    public MediaStoreObserver(BinFileObserver observer) {
        // A null handler means onChange is delivered on a binder thread, not the main thread, so
        // the work below must not touch views.
        super(null);
        this.owner = observer;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Older callers pass no URI; forwarding null keeps one code path, and the URI is only used
        // in the log line.
        this.onChange(selfChange, null);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
    	try {
	        // The changed URI is ignored; the latest entry of the images table is looked up every
	        // time, so several rapid changes can schedule the same file more than once.
	        FoundFile foundFile = BinFileObserver.findLatestMedia(this.owner, RecoveryManager.getInstance().context.getApplicationContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        // Folders are recreated on each change so a copy never targets a folder deleted since
	        // the service started.
	        RecoveryManager.getInstance().createRecoveryFolders();
	        String fileName = foundFile.file.getName();
	        String fileLocation = foundFile.file.getAbsolutePath();
	        RecoveryManager.getInstance().logDebug("Bin_FileObserver", "detected picture change, file name: " + fileName + " file location: " + fileLocation + " URI: " + uri);
	        try {
	        	File videoFile = new File(fileLocation);
	            // Only one bin flag is expected to be set; the photo bin is the fallback when none
	            // of video, audio or doc is set.
	            if(RecoveryManager.getInstance().isVideoBin) {
	            	if(RecoveryManager.getInstance().isVideoFile(videoFile)) {
	                    //schedule a copy event
	                    this.owner.scheduleCopy(fileLocation);
	                }
	            }
	            else if(RecoveryManager.getInstance().isAudioBin) {
	            	if(RecoveryManager.getInstance().isAudioFile(videoFile)) {
	                    //schedule a copy event
	                    this.owner.scheduleCopy(fileLocation);
	                }
	            }
	            else if(RecoveryManager.getInstance().isDocBin) {
	            	if(RecoveryManager.getInstance().isDocFile(videoFile)) {
	                    //schedule a copy event
	                    this.owner.scheduleCopy(fileLocation);
	                }
	            }
	        	else if(RecoveryManager.getInstance().isImageFile(videoFile)){
                    //schedule a copy event
                    this.owner.scheduleCopy(fileLocation);
	        	}
            } catch(Exception e1) {
				e1.printStackTrace();
				RecoveryManager.getInstance().logDebug("Bin_FileObserver", AppStrings.getInstance().traAlertbodyError05);
    		}
    	}
	    catch(Exception e) {
	    	// A null result or a failed lookup ends up here, so a bad change is dropped without
	    	// stopping the observer.
	    	e.printStackTrace();
    	}
    }
}
