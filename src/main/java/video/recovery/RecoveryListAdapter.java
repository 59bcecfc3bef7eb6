/*
 * Binds the recovery option rows: the base ArrayAdapter fills listitem_recovery_title with each
 * string, and getView then sets the icon and description by position. It also stores each bound
 * row's icon view into fields of RecoveryListFragment. Rows 0 and 1 use the fragment's iconResId
 * and the other rows use fixed drawables. Row 1's text depends on the demo and full-version flags.
 */
package video.recovery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import recover.deleted_video.videos.R;

final class RecoveryListAdapter extends ArrayAdapter {

    final RecoveryListFragment recovery;

    RecoveryListAdapter(RecoveryListFragment r, Context context, String[] items) {

        super(context, R.layout.listitem_recovery, R.id.listitem_recovery_title, items);

        recovery = r;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so a stored icon field may refer to a view that is later rebound to
        // another position.
        View view = super.getView(position, convertView, parent);
        TextView description = (TextView) view.findViewById(R.id.listitem_recovery_description);

        // Each icon field is set only when its row is bound; until then the field keeps its
        // earlier value.
        if (position == 0) {
            recovery.scanIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.scanIcon.setImageResource(recovery.iconResId);
            description.setText(AppStrings.getInstance().traAlertbodyAlg1);
        } else if (position == 1) {
            recovery.deepScanIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.deepScanIcon.setImageResource(recovery.iconResId);
            // Either flag selects the prAlertbodyAlg2 text; with neither set, the
            // under-development text is shown.
            if (RecoveryManager.getInstance().isDemo || RecoveryManager.getInstance().isFullVersion)
                description
                        .setText(AppStrings.getInstance().prAlertbodyAlg2);
            else
                description
                        .setText(AppStrings.getInstance().traAlertbodyUnderdev);
        } else if (position == 2) {
            // Positions 2 and 6 both assign placeholderIcon, so whichever row was bound last holds
            // the field.
            recovery.placeholderIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.placeholderIcon.setImageResource(R.drawable.misc_listplaceholder);
            description.setText("");
        } else if (position == 3) {
            // Row 3 sets no description, so a recycled view keeps its previous text.
            recovery.quickInstructionsIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.quickInstructionsIcon.setImageResource(R.drawable.drawer_quickinstructions);
        } else if (position == 4) {
            recovery.browseIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.browseIcon.setImageResource(R.drawable.drawer_fb);
            description.setText("");
        } else if (position == 5) {
            recovery.deleteIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.deleteIcon.setImageResource(R.drawable.drawer_bin_photo);
            description.setText("");
        } else if (position == 6) {
            recovery.placeholderIcon = (ImageView) view.findViewById(R.id.listitem_recovery_icon);
            recovery.placeholderIcon.setImageResource(R.drawable.misc_listplaceholder);
            description.setText("");
        } else if (position == 7) {
            // Row 7 sets only the text; its icon stays whatever the reused view held, and rows
            // past 7 are left as the base class bound them.
            description.setText(AppStrings.getInstance().traAlertbodyUnderdev);
        }

        return view;
    }
}
