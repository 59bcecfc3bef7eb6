/*
 * A Runnable that shows the terms dialog for the given Activity_LogoDisclaimer when run, using the
 * terms title, the disclaimer body and the accept label from AppStrings.
 */
package video.recovery;

final class LogoDisclaimerRunnable implements Runnable {
    final Activity_LogoDisclaimer activity;

    LogoDisclaimerRunnable(Activity_LogoDisclaimer activity) {
        this.activity = activity;
    }

    public final void run() {
        Activity_LogoDisclaimer.showTermsDialog(this.activity, AppStrings.getInstance().traAlerttitleTerms, AppStrings.getInstance().traAlertbodyDisclaimer, AppStrings.getInstance().traAlertbuttonAccept);
    }
}
