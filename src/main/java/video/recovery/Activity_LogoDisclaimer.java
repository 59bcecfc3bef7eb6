package video.recovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import recover.deleted_video.videos.R;

/**
 * Launcher: shows the logo, then the terms dialog, whose button opens the main screen.
 */
public final class Activity_LogoDisclaimer extends Activity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.drawer_vr);
        setContentView(logo);
        RecoveryManager.getInstance().initStrings(getResources(), this);
        // Posting defers the terms dialog until onCreate has returned, so the logo is already the
        // content view when the dialog appears.
        new Handler().post(new LogoDisclaimerRunnable(this));
    }

    /**
     * Shows the terms dialog; it cannot be cancelled, so the button must be pressed.
     */
    static void showTermsDialog(Activity_LogoDisclaimer activity, String title, String message, String button) {
        // Not cancellable, so Back and taps outside do nothing; the positive button is the only
        // way on to the main screen.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, new LogoDisclaimerOkListener(activity)).setCancelable(false).show();
    }
}
