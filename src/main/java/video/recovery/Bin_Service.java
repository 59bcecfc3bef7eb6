package video.recovery;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Recycle bin service: each start runs ObserverStarter off the main thread.
 */
public final class Bin_Service extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Every start spawns a new thread, so repeated starts run ObserverStarter again.
        new Thread(new ObserverStarter(this)).start();
        // The system may recreate the service after killing it. The intent is not read here, so a
        // redelivered null intent does no harm.
        return START_STICKY;
    }
}
