/*
 * Shows the entries of one directory as a checkable list and opens an entry when its row is
 * tapped. Each item is a name relative to RecoveryManager's storageLabel, and resolvePath joins
 * the two. The same resolution is used when a row is drawn and when a tap reads the name back from
 * the row's title. Check states live in the checked array, indexed by position and written by the
 * FileCheckListener bound to each row. Tapping a folder records the current storageLabel in
 * previousPaths and asks the RecoveryFragment to list that folder, while tapping a file hands it
 * to another app through a view intent.
 */
package video.recovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import recover.deleted_video.videos.R;

/**
 * ArrayAdapter listing the entries of the current directory, each with a check box
 */
public final class FileBrowserAdapter extends ArrayAdapter implements View.OnClickListener {

    Context context;
    /**
     * Relative entry names as Strings; the same list is passed to the ArrayAdapter superclass in
     * the constructor.
     */
    ArrayList items;
    RecoveryFragment listener;
    ArrayList selectedFiles;
    /**
     * One check flag per entry, sized from the list when the adapter is built and indexed by row
     * position.
     */
    boolean[] checked;


    public FileBrowserAdapter(Context context, ArrayList objects, RecoveryFragment listener) {
        super(context, R.layout.adapter_fb_listitem, objects);

        this.context = context;
        this.items = objects;
        this.listener = listener;
        selectedFiles = new ArrayList<>();
        checked = new boolean[objects.size()];
    }


    /**
     * Directories are browsed inside the app; any other file is offered to the system with a MIME
     * type guessed from its extension.
     */
    public final void openFile(File file){
        if (file.isDirectory()) {

            // Remember the current location before opening the folder
            RecoveryManager.getInstance().previousPaths.add(RecoveryManager.getInstance().storageLabel);
            // The absolute path of the tapped folder becomes the fragment's new listing.
            listener.showFileList(context, file.getAbsolutePath());

        }
        else {

            // Attempt to open the file
            RecoveryManager.getInstance().logDebug("Adapter_FB", "clicked: " + file.getName());
            final String fileName = file.getName();

            // Find correct mime type for the file
            String ext = MimeTypeMap.getFileExtensionFromUrl(fileName);

            try {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

                // If mime type could not be determined, fall back to any type
                if (type == null) {
                    type = "*/*";
                }

                // Create new Intent to open file; warn user if no activities
                // are available to handle it
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // For example, "clip.mp4" gives the extension "mp4", and its mapped type is sent
                // together with the file URI.
                intent.setDataAndType(Uri.fromFile(file), type);
                context.startActivity(intent);

            }
            catch (final Exception e) {

                // Reached when building or starting the intent throws. Zip files get their own
                // message and every other type gets the inaccessible message, and both are passed
                // to setCurrentPath.
                if (ext.equals("zip"))
                {
                    RecoveryManager.getInstance().logDebug("Adapter_FB", "Unable to open zip");
                    RecoveryManager.getInstance().setCurrentPath(AppStrings.getInstance().ftAlerttitleNozippedfolder);
                }
                else {
                    RecoveryManager.getInstance().logDebug("Adapter_FB", "Unable to open file type");
                    RecoveryManager.getInstance().setCurrentPath(AppStrings.getInstance().fbStrInaccessible);
                }

            }

        }
    }

    /**
     * Turns a relative entry name into a File under the current storage location.
     */
    private static File toFile(String path){
        return new File(resolvePath(path));
    }

    /**
     * Inserts a separator only when storageLabel lacks a trailing one. For example, "/sdcard" plus
     * "DCIM" gives "/sdcard/DCIM", and "/sdcard/" plus "DCIM" gives the same result.
     */
    public static String resolvePath(String path){
        boolean contains = RecoveryManager.getInstance().storageLabel.endsWith(File.separator);
        path = contains ? RecoveryManager.getInstance().storageLabel + path : RecoveryManager.getInstance().storageLabel + (File.separator) + path;
        return path;
    }

    /**
     * Decodes in two passes: first only the image bounds, to choose a sample size, then the pixels
     * at that reduced size. Returns null when decoding fails or throws.
     */
    private static Bitmap decodeThumbnail(String fullPath){

        Bitmap decodeFile = null;

        try {

            // Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag set, the first decode fills only outWidth and outHeight and allocates
            // no pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(fullPath, options);

            // Find the correct scale value. It should be the power of 2.
            int scale = computeSampleSize(options);

            // Decode with inSampleSize
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;

            decodeFile = BitmapFactory.decodeFile(fullPath, options);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodeFile;

    }

    /**
     * Doubles the sample size while half the source, divided by it, still reaches 30 in both
     * dimensions. For a 120 by 80 image the halves are 60 and 40; size 1 passes, size 2 gives 30
     * and 20, which fails, so the result is 2 and the thumbnail decodes at 60 by 40.
     */
    private static int computeSampleSize(BitmapFactory.Options options){

        int dstHeight = 30;
        int dstWidth = 30;
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        int inSampleSize = 1;

        // Images no larger than 30 by 30 keep a sample size of 1.
        if (srcHeight > dstHeight || srcWidth > dstWidth) {

            int halfHeight = srcHeight / 2;
            int halfWidth = srcWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= dstHeight
                    && (halfWidth / inSampleSize) >= dstWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Reuses the recycled row when one is given, taking its holder from the view tag; otherwise it
     * inflates a new row and stores a new holder there.
     */
    @Override
    final public View getView(int position, View view, ViewGroup parent) {

        FileViewHolder localViewHolder;

        try {

            if (view == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.adapter_fb_listitem, parent, false);

                localViewHolder = new FileViewHolder(this);
                localViewHolder.icon = (ImageView) view.findViewById(R.id.imageview_icon);
                localViewHolder.title = (TextView) view.findViewById(R.id.textview_title);
                localViewHolder.size = (TextView) view.findViewById(R.id.textview_size);
                localViewHolder.date = (TextView) view.findViewById(R.id.textview_date);

                localViewHolder.check = (CheckBox) view.findViewById(R.id.checkbox_check);
                view.setTag(localViewHolder);
                view.setOnClickListener(this);
            }
            else {
                localViewHolder = (FileViewHolder) view.getTag();
                // The adapter itself handles row taps, in both the new and the recycled case.
                view.setOnClickListener(this);
            }

            String path = (String) items.get(position);
            // The listener is replaced before setChecked. setChecked then fires the new listener,
            // which writes the same value back into this position's slot; in the reverse order,
            // the recycled row's old listener would store the new state in its previous position.
            localViewHolder.check.setOnCheckedChangeListener(new FileCheckListener(this, position));
            localViewHolder.check.setChecked(checked[position]);


            File f;
            try {
                f = toFile(path);
            }
            catch (Exception e) {
                e.printStackTrace();
                f = null;
            }

            // Empty names, or names whose File could not be built, skip the icon, title and
            // metadata setup.
            if (!path.equals("") && f != null) {

                String fullPath = f.getAbsolutePath();

                // Set the icon representing the file type

                // Folders
                if (f.isDirectory()) {
                    localViewHolder.icon.setImageResource(R.drawable.icon_folder);
                }

                // Files
                else {

                    // Images
                    if (RecoveryManager.getInstance().isImageFile(f)) {
                        try {
                                // A failed decode makes decodeThumbnail return null, which leaves
                                // the icon empty; the catch below sees only exceptions raised on
                                // this line.
                                localViewHolder.icon.setImageBitmap(decodeThumbnail(fullPath));
                        }
                        catch (Exception e) {
                            // cant create Bitmap - use generic icon
                            localViewHolder.icon.setImageResource(R.drawable.filetype_png);

                            e.printStackTrace();
                        }

                    }

                    // Videos
                    else if (RecoveryManager.getInstance().isVideoFile(f)) {
                        localViewHolder.icon.setImageResource(R.drawable.filetype_mp4);
                    }

                    // Zip files
                    else if (RecoveryManager.getInstance().isZipFile(f)) {
                        localViewHolder.icon.setImageResource(R.drawable.filetype_zip);
                    }

                    // Docs
                    else if (RecoveryManager.getInstance().isDocFile(f)) {
                        localViewHolder.icon.setImageResource(R.drawable.filetype_doc);
                    }

                    // Audio
                    else if (RecoveryManager.getInstance().isAudioFile(f)) {
                        localViewHolder.icon.setImageResource(R.drawable.filetype_mp3);
                    }

                    // Unknown
                    else {
                        localViewHolder.icon.setImageResource(R.drawable.icon_ques);
                    }

                }

                // The title holds the relative name, which onClick reads back to locate the file.
                localViewHolder.title.setText(path);

                // Size and date are filled in only outside video recovery mode.
                if (!RecoveryManager.getInstance().isVideoRecoveryMode) {

                    // set file size
                    localViewHolder.size.setText(AppStrings.getInstance().fbStrSize + ": " + RecoveryManager.getInstance().getFileSizeText(f));

                    // set last-modified date
                    localViewHolder.date.setText(AppStrings.getInstance().fbStrDate + ": " + RecoveryManager.getInstance().formatModifiedDate(f));
                }

            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            view = null;
        }


        return view;
    }


    /**
     * Counts an ad impression, then rebuilds the file from the title text of the tapped row's
     * holder and opens it.
     */
    @Override
    public void onClick(View view) {
        RecoveryManager.getInstance().countAdImpression();

        FileViewHolder viewHolder = (FileViewHolder) view.getTag();
        String path = (String) viewHolder.title.getText();
        openFile(toFile(path));
    }


}
