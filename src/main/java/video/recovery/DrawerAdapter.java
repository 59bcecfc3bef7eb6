/*
 * Binds the navigation drawer rows: the base ArrayAdapter writes each string into
 * listitem_drawer_title, then getView picks the row icon from the position and the edition flags
 * on the RecoveryManager singleton. The paid version maps positions 0 to 6 to seven icons.
 * Otherwise there are two five-row layouts, one for the recovery editions and one for the bin
 * editions, which differ only in the icon at position 1. Clicks are routed by position through
 * DrawerItemClickListener to the activity.
 */
package video.recovery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import recover.deleted_video.videos.R;

final class DrawerAdapter extends ArrayAdapter {

    final Activity_Main activity;

    DrawerAdapter(Activity_Main a, Context context, String[] items) {

        // Row layout, plus the TextView id that the base class fills with items[position].
        super(context, R.layout.listitem_drawer, R.id.listitem_drawer_title, items);

        activity = a;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // The base class inflates or reuses convertView and sets the title; only the icon is
        // chosen here.
        View view = super.getView(position, convertView, parent);
        ImageView icon = (ImageView) view.findViewById(R.id.listitem_drawer_icon);

        // isPaidVersion is tested first, so it outranks every bin and recovery flag.
        if (RecoveryManager.getInstance().isPaidVersion) {
            // Positions outside the handled range set no image, so a recycled row keeps whatever
            // icon it showed before.
            if (position == 0)// quick start
                icon.setImageResource(R.drawable.drawer_quickinstructions);
            else if (position == 1)// trashed rec
                icon.setImageResource(R.drawable.drawer_tra);
            else if (position == 2)// pro rec
                icon.setImageResource(R.drawable.drawer_pr);
            else if (position == 3)// fb
                icon.setImageResource(R.drawable.drawer_fb);
            else if (position == 4)// plyr
                icon.setImageResource(R.drawable.drawer_bin_photo);
            else if (position == 5)// rec
                icon.setImageResource(R.drawable.drawer_rec);
            else if (position == 6)// exit
                icon.setImageResource(R.drawable.drawer_exit);
        } else {
            // Any one bin flag switches to the bin layout; with none set the recovery layout is
            // used. Example: isVideoBin true and isPaidVersion false gives drawer_bin_video at
            // position 1.
            if (!RecoveryManager.getInstance().isPhotoBin && !RecoveryManager.getInstance().isVideoBin && !RecoveryManager.getInstance().isAudioBin && !RecoveryManager.getInstance().isDocBin) {
                if (position == 0)// quick start
                    icon.setImageResource(R.drawable.drawer_quickinstructions);
                else if (position == 1)// pro rec or video rec or audio rec doc rec
                {
                    // isDemo is tested before the other recovery flags; if none of the four is
                    // set, position 1 gets no new image.
                    if (RecoveryManager.getInstance().isDemo)
                        icon.setImageResource(R.drawable.drawer_pr);
                    else if (RecoveryManager.getInstance().isVideoRecovery)
                        icon.setImageResource(R.drawable.drawer_vr);
                    else if (RecoveryManager.getInstance().isDocRecovery)
                        icon.setImageResource(R.drawable.drawer_dr);
                    else if (RecoveryManager.getInstance().isAudioRecovery)
                        icon.setImageResource(R.drawable.drawer_ar);
                } else if (position == 2)// fb
                    icon.setImageResource(R.drawable.drawer_fb);
                else if (position == 3)// rec
                    icon.setImageResource(R.drawable.drawer_rec);
                else if (position == 4)// exit
                    icon.setImageResource(R.drawable.drawer_exit);
            } else {
                // Positions 0, 2, 3 and 4 show the same icons as in the recovery layout.
                if (position == 0)// quick start
                    icon.setImageResource(R.drawable.drawer_quickinstructions);
                else if (position == 1)// plyr or videobin or audioBin doc bin
                {
                    // Flags are tested in photo, video, audio, doc order, so if several are set
                    // the first one wins.
                    if (RecoveryManager.getInstance().isPhotoBin)
                        icon.setImageResource(R.drawable.drawer_bin_photo);
                    else if (RecoveryManager.getInstance().isVideoBin)
                        icon.setImageResource(R.drawable.drawer_bin_video);
                    else if (RecoveryManager.getInstance().isAudioBin)
                        icon.setImageResource(R.drawable.drawer_bin_audio);
                    else if (RecoveryManager.getInstance().isDocBin)
                        icon.setImageResource(R.drawable.drawer_bin_doc);
                } else if (position == 2)// fb
                    icon.setImageResource(R.drawable.drawer_fb);
                else if (position == 3)// rec
                    icon.setImageResource(R.drawable.drawer_rec);
                else if (position == 4)// exit
                    icon.setImageResource(R.drawable.drawer_exit);
            }
        }

        return view;
    }
}
