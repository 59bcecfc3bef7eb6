package video.recovery;

import java.io.File;

final class DeleteFileTask2 implements Runnable {
    private final File file;


    DeleteFileTask2(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            // Failure is shown by a false return, which is ignored; exceptions are only logged.
            file.delete();
        } catch (Exception e) {
            RecoveryManager.getInstance().logDebug("Adapter_VideoGallery", "DeleteFile Exception: " + e.toString());
            return;
        }
    }
}
