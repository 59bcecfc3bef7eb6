/*
 * Lists the storage roots on the file browser's first screen, one row per display name, each with
 * an icon. Rows are recycled through a StorageViewHolder kept in the view's tag. The icon is
 * chosen by comparing the name with three labels from AppStrings.
 */
package video.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import recover.deleted_video.videos.R;

/**
 * Adapter listing the storage roots offered by the file browser
 */
public final class StorageListAdapter  extends BaseAdapter {

    private Context context;
    /**
     * Display names as Strings, read by position in getView.
     */
    public ArrayList items;

    public StorageListAdapter(Context context, ArrayList items){
        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0, so ids do not tell entries apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        StorageViewHolder localViewHolder;

        // A new row is inflated only when no view is passed in for reuse, and its holder is stored
        // as the tag so later calls skip the view lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listitem_fb_main, parent, false);

            localViewHolder = new StorageViewHolder(this);
            localViewHolder.name = (TextView) view.findViewById(R.id.textview_listitem_fb_name);
            localViewHolder.icon = (ImageView) view.findViewById(R.id.imageview_listitem_fb_dir);
            view.setTag(localViewHolder);
        }
        else {
            view = convertView;
            localViewHolder = (StorageViewHolder) view.getTag();
        }

        try {

            // Directory name
            String name = (String) items.get(position);
            // The File is built only for the debug log below; the row itself shows just the name.
            File directory = new File(RecoveryManager.getInstance().storageLabel + "/" + name);

            RecoveryManager.getInstance().logDebug("Adapter_FB_Main", directory.getName() + " dir?: " + directory.isDirectory() + " full dir: " + RecoveryManager.getInstance().storageLabel + name);

            localViewHolder.name.setText(name);

            // Pick the icon matching the storage kind
            if (name.equals(AppStrings.getInstance().fbStrSdcardfb)) {
                // The match is exact, so a name that differs only in case falls through to the
                // generic icon.
                localViewHolder.icon.setBackgroundResource(R.drawable.fb_sd);
            }
            else if (name.equals(AppStrings.getInstance().fbStrStoragefb)) {
                localViewHolder.icon.setBackgroundResource(R.drawable.fb_storage);
            }
            else if (name.equals(AppStrings.getInstance().fbStrRootfb)) {
                localViewHolder.icon.setBackgroundResource(R.drawable.fb_root);
            }
            else {
                // Any name other than the three labels gets the generic icon.
                localViewHolder.icon.setBackgroundResource(R.drawable.fb_view);
            }

        }
        catch (Exception ex) {
            // Errors while filling the row are logged, and the view is still returned.
            RecoveryManager.getInstance().logDebug("Adapter_FB_Main", "getView() returned: " + ex);
        }

        return view;
    }}
