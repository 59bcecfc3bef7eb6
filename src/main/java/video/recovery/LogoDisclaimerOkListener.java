/*
 * OK handler for the disclaimer dialog: starts Activity_Main, then finishes the disclaimer
 * activity so it leaves the back stack.
 */
package video.recovery;

import android.content.DialogInterface;
import android.content.Intent;

final class LogoDisclaimerOkListener implements DialogInterface.OnClickListener {

    final Activity_LogoDisclaimer activity;

    LogoDisclaimerOkListener(Activity_LogoDisclaimer a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Activity_Main.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
