package video.recovery;

import android.os.FileObserver;

/**
 * FileObserver for a single path that passes every event, with the full file path,
 * on to the owning bin file observer.
 */
final class PathFileObserver extends FileObserver {
	final BinFileObserver owner;
	String path;

    public PathFileObserver(BinFileObserver observer, String path) {
    	// Every event kind is passed on, and the owner does the filtering.
    	super(path, FileObserver.ALL_EVENTS);
        this.owner = observer;
        this.path = path;
    }

    @Override
    public final void onEvent(int event, String file) {
        // The observer reports names relative to the watched path, so the full path is rebuilt
        // here.
        this.owner.onEvent(event, this.path + "/" + file); //passing the event and the full path to the owner
    }
}
