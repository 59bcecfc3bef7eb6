/*
 * Dialog button handler that passes AppStrings packagenameSaver as subject and urlSaver as message
 * to RecoveryManager.launchApp, then dismisses the dialog.
 */
package video.recovery;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class ShareDialogListener implements View.OnClickListener {

    final RecoveryManager owner;
    final Context context;
    final Dialog dialog;

    ShareDialogListener(RecoveryManager o, Context c, Dialog d) {
        owner = o;
        context = c;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        String subject = AppStrings.getInstance().packagenameSaver;

        String message = AppStrings.getInstance().urlSaver;

        // launchApp runs before dismiss, so if it throws, the dialog stays open.
        owner.launchApp(context, subject, message);

        // Finally dismiss
        dialog.dismiss();
    }
}
