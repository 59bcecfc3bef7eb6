/*
 * Builds each row of the bin screen's options list from the listitem_recovery layout, using the
 * option string as its title and a fixed icon and subtitle chosen by row position. Positions 0 to
 * 4 match the actions that BinFragment.onListItemClick runs for the same positions, so the options
 * array order, these icons and the click handling must change together. Each row's icon view is
 * also stored in a matching public field of the fragment, and that field is overwritten whenever
 * the row is redrawn. The second row's icon follows the manager's bin type flags, checked in the
 * order video, audio, doc, with photo as the fallback.
 */
package video.recovery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import recover.deleted_video.videos.R;

/**
 * Options list adapter of the bin screen.
 * 
 * sets the icon and description of each option,
 * the bin icon depends on the media type of the bin
 * 
 */
final class OptionsAdapter extends ArrayAdapter {
	final BinFragment fragment;
	
	OptionsAdapter(BinFragment fragment, Context context, String[] strings) {
        // The base adapter inflates the row layout and puts each option string into the title
        // view, so getView only adds the icon and the subtitle.
        super(context, R.layout.listitem_recovery, R.id.listitem_recovery_title, strings);
        this.fragment = fragment;
    }
	
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Calling super first reuses convertView when one is given, so every branch below sets
        // both the icon and the subtitle, even to an empty string, to clear values left by a
        // recycled row.
        View view = super.getView(position, convertView, parent);
        TextView subtitle = (TextView)view.findViewById(R.id.listitem_recovery_description);
        
        if(position == 0) {
            //Quick instructions icon
            fragment.quickInstructionsIcon = (ImageView)view.findViewById(R.id.listitem_recovery_icon);
            fragment.quickInstructionsIcon.setImageResource(R.drawable.drawer_quickinstructions);
            subtitle.setText("");
        }
        else if(position == 1) {
            //Bin icon
        	//Category (media type) check if statement using the Drawables
        	fragment.binIcon = (ImageView)view.findViewById(R.id.listitem_recovery_icon);
        	if(RecoveryManager.getInstance().isVideoBin) {
        		fragment.binIcon.setImageResource(R.drawable.drawer_bin_video);
        	} else if(RecoveryManager.getInstance().isAudioBin) {
        		fragment.binIcon.setImageResource(R.drawable.drawer_bin_audio);
        	} else if(RecoveryManager.getInstance().isDocBin) {
        		fragment.binIcon.setImageResource(R.drawable.drawer_bin_doc);
        	} else { //defaults to photo icon
        		fragment.binIcon.setImageResource(R.drawable.drawer_bin_photo);
        	}
            subtitle.setText(AppStrings.getInstance().binStrContinuerun);
        }
        else if(position == 2) {
            //Stop icon
            fragment.stopIcon = (ImageView)view.findViewById(R.id.listitem_recovery_icon);
            fragment.stopIcon.setImageResource(R.drawable.bin_stop);
            subtitle.setText(AppStrings.getInstance().binStrStoprun);
        }
        else if(position == 3) {
            //View icon
            fragment.viewIcon = (ImageView)view.findViewById(R.id.listitem_recovery_icon);
            fragment.viewIcon.setImageResource(R.drawable.drawer_fb);
            subtitle.setText(AppStrings.getInstance().binStrView);
        }
        else if(position == 4) {
            //Empty icon
            fragment.emptyIcon = (ImageView)view.findViewById(R.id.listitem_recovery_icon);
            fragment.emptyIcon.setImageResource(R.drawable.bin_empty);
            subtitle.setText(AppStrings.getInstance().binStrEmpty);
        }
        else {
        	//Miscellaneous
            fragment.placeholderIcon = (ImageView)view.findViewById(R.id.listitem_recovery_icon);
            // Any position from 5 up, if the array holds more entries, gets the blank placeholder
            // icon and an empty subtitle.
            fragment.placeholderIcon.setImageResource(R.drawable.misc_listplaceholder);
            subtitle.setText("");
        }
        return view;
    }
}
