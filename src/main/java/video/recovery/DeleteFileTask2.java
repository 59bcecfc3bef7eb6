package video.recovery;

import java.io.File;

final class DeleteFileTask2 implements Runnable {
    private final File file;
    boolean deleted;


    DeleteFileTask2(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            // Failure is kept in deleted for the caller; exceptions are only logged.
            deleted = file.delete();
        } catch (Exception e) {
            RecoveryManager.getInstance().logDebug("Adapter_VideoGallery", "DeleteFile Exception: " + e.toString());
            return;
        }
    }
}
