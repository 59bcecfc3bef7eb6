package video.recovery;

import java.io.File;

//file found by a BinFileObserver, together with the observer that found it
final class FoundFile {
	final BinFileObserver owner;
	File file;

    /**
     * Pairs the file with the observer that found it, so later steps know which bin it belongs to.
     */
    public FoundFile(BinFileObserver observer, File file) {
	     this.owner = observer;
	     this.file = file;
    }

}
