/*
 * Backs the recycler list of recovered videos. Each row shows the file's name, its size in whole
 * megabytes, a Glide thumbnail and the video duration, along with play, share and delete buttons.
 * Each button gets the holder as its tag, and its listener looks up the File in files by the
 * holder's current adapter position; ConfirmDeleteListener also removes entries from that list.
 * The play, share and delete listeners all go through maybeShowAd before acting.
 */
package video.recovery;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import recover.deleted_video.videos.R;

public final class VideoGalleryAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    /**
     * File objects in display order, shared with the button listeners by direct field access.
     */
    ArrayList files;
    Context context;

    public VideoGalleryAdapter(ArrayList files, Context context) {
        this.files = files;
        this.context = context;
    }


    /**
     * Counts actions and shows an interstitial once the count reaches galleryAdInterval, then raises
     * the threshold by 5 and resets the count, so the gaps grow with each ad.
     */
    public static void maybeShowAd(){

        RecoveryManager recoveryManager = RecoveryManager.getInstance();

        recoveryManager.galleryAdCounter ++;

        // For example, with an interval of 3 the third counted tap shows the ad; the counter
        // restarts at 0, and the next ad needs 8 more taps.
        if (recoveryManager.galleryAdCounter >= recoveryManager.galleryAdInterval){

            recoveryManager.showInterstitial(recoveryManager.galleryAd);
            recoveryManager.galleryAdInterval += 5;
            recoveryManager.galleryAdCounter = 0;
        }
    }

    @Override
    public final int getItemCount() {
            return files.size();
    }

    /**
    * Create new views (used by layout manager)
    */
    @Override
    public final VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.listitem_videogallery, viewGroup, false);

        return new VideoViewHolder(this, view);
    }

    /**
    * Replace the contents of a view (invoked by the layout manager)
    */
    @Override
    public final void onBindViewHolder(VideoViewHolder holder, int position) {

        try {

            File file  = (File) files.get(position);

            // Integer division truncates, so 5,500,000 bytes shows as "5 Mb" and any file under 1
            // MiB shows as "0 Mb".
            String fileSize = file.length() / (1024 * 1024) + " Mb";

            holder.name.setText(file.getName());
            holder.size.setText(fileSize);


            // Decode and set the video thumbnail
            Glide.with(context).load(file).into(holder.thumbnail);


            // The holder is tagged on each button so its listener can read the row's adapter
            // position at click time rather than at bind time.
            holder.play.setTag(holder);
            holder.share.setTag(holder);
            holder.delete.setTag(holder);
            holder.play.setOnClickListener(new PlayClickListener(this));
            holder.share.setOnClickListener(new ShareClickListener(this));
            holder.delete.setOnClickListener(new DeleteClickListener2(this));

            // The retriever is released in the finally block even when setDataSource or extraction
            // throws, so each bind frees its native resources.
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String duration;
            try {

                RecoveryManager.getInstance().logDebug("Adapter_VideoGallery", "Setdata source at: " + file.getName());

                mediaMetadataRetriever.setDataSource(context, Uri.fromFile(file));

                duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                mediaMetadataRetriever.release();
            }
            // Throws when the file has no duration metadata; the catch then leaves the duration
            // empty.
            long timeInMilliSec = Long.parseLong(duration);

            // The seconds are those left after whole minutes; for example, 125000 ms gives 2
            // minutes and 125 minus 120 seconds, shown as "2 min : 5 sec".
            String timeInHrsAndMin = String
                    .format(
                            "%d min : %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMilliSec) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliSec))
                    );

            holder.duration.setText(timeInHrsAndMin);

        }
        catch (Exception e) {
            // Also reached when any earlier step of the bind throws. Clearing the text keeps a
            // recycled row from showing another video's duration.
            holder.duration.setText("");
            RecoveryManager.getInstance().logDebug("Adapter_VideoGallery", String.valueOf(e));
        }


    }



}
