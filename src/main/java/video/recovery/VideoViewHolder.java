/*
 * Holds the views of one gallery row: the name, duration and size labels, the thumbnail, and the
 * play, share and delete buttons. They are looked up once when the row is created, so each bind
 * can fill them without searching the layout again.
 */
package video.recovery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recover.deleted_video.videos.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    final VideoGalleryAdapter adapter;
    public TextView name;
    public TextView duration;
    public TextView size;
    ImageView thumbnail;
    ImageView play;
    ImageView share;
    ImageView delete;

    public VideoViewHolder(VideoGalleryAdapter adapter, View view){
        super(view);

        // During binding the adapter sets this holder as the tag of its play, share and delete
        // buttons, and their listeners read the holder's adapter position from it.
        this.adapter = adapter;
        this.name = (TextView) view.findViewById(R.id.textViewName);
        this.duration = (TextView) view.findViewById(R.id.textViewDuration);
        this.size = (TextView) view.findViewById(R.id.textViewSize);
        this.thumbnail = (ImageView) view.findViewById(R.id.imageViewThumbanail);
        this.play = (ImageView) view.findViewById(R.id.imageViewPlay);
        this.share = (ImageView) view.findViewById(R.id.imageButtonShare);
        this.delete = (ImageView) view.findViewById(R.id.imageButtonDelete);
    }

}
