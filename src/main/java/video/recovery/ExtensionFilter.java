/*
 * Filename filter that accepts names ending in a dot followed by the given extension; the match is
 * case-sensitive.
 */
package video.recovery;

import java.io.File;
import java.io.FilenameFilter;

final class ExtensionFilter implements FilenameFilter {

    final RecoveryManager owner;
    final String extension;

    ExtensionFilter(RecoveryManager o, String e) {
        owner = o;
        extension = e;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Example: extension mp4 accepts clip.mp4 but not clip.MP4 or clipmp4.
        return (name.endsWith("." + extension));
    }
}
