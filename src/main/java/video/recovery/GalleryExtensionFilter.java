/*
 * Filename filter for the gallery that accepts only names ending in a dot plus the extension,
 * case-sensitively; the activity reference is stored but not used.
 */
package video.recovery;

import java.io.File;
import java.io.FilenameFilter;

final class GalleryExtensionFilter implements FilenameFilter {

    final Activity_VideoGallery activity;
    final String extension;

    GalleryExtensionFilter(Activity_VideoGallery a, String e) {
        activity = a;
        extension = e;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return (name.endsWith("." + extension));
    }
}
