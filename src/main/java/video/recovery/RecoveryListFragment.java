/*
 * Drives one recovery screen. onCreateView picks the options array and every mode-specific string
 * from the RecoveryManager flags (video, then document, then audio, otherwise photo), and
 * onActivityCreated sets up a banner and two interstitial ad units. A tap on a list row, chosen by
 * position, opens an AlertDialog whose buttons receive the dialog title and the clicked view.
 * onOptionSelected then dispatches on a key text made from a dialog title, sometimes with the
 * traStrAlertsecond suffix added. scanMode and recoveryMode carry state between these dialog
 * steps, and progressDialog is created here before the progress workers are handed this fragment.
 */
package video.recovery;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import recover.deleted_video.videos.R;

public final class RecoveryListFragment extends ListFragment {
    /**
     * Resolved once when the class loads; it is null if the platform Fragment lacks the field, in
     * which case onDetach does nothing extra.
     */
    private static final Field childFragmentManagerField;
    public ImageView deleteIcon;
    public ImageView scanIcon;
    public ImageView browseIcon;
    int counter;
    String dialogMessage;
    String dialogOkText;
    public ImageView deepScanIcon;
    ProgressDialog progressDialog;
    public ImageView placeholderIcon;
    public CheckBox sdCardCheckBox;
    private View rootView;
    /**
     * Set to 1 when the first algorithm starts and 2 when the second does; until either starts it
     * stays 0, and the Finish step then shows no interstitial.
     */
    public int scanMode;
    /**
     * Results folder for the current mode; row taps check whether it is empty, and the continue
     * and delete options remove it.
     */
    String sourcePath;
    public ImageView quickInstructionsIcon;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    Handler uiHandler;

    public ArrayAdapter optionsAdapter;
    /**
     * Row labels from a mode-specific string array; onListItemClick relies on their positions
     * rather than their text.
     */
    public String[] optionLabels;
    String descriptionText;
    String confirmMessage;
    /**
     * Title of the dialog shown when the results folder is not empty; as a key on its own it opens
     * the browser, and with the traStrAlertsecond suffix it deletes the folder and restarts.
     */
    String categoryName;
    /**
     * Title of the dialog shown when the results folder is empty; as a key it starts algorithm 1,
     * and with the suffix it starts algorithm 2.
     */
    String confirmTitle;
    /**
     * The algorithm, 1 or 2, for which the not-empty dialog was raised; onCreateView starts it at
     * 1.
     */
    int recoveryMode;
    int iconResId;
    String headerTitle;
    /**
     * Body of the delete-confirmation dialog opened from row 5.
     */
    String infoText;

    /**
     * The primary unit is shown for the first algorithm and the secondary unit for the second;
     * onActivityCreated chooses both ids.
     */
    public InterstitialAd interstitialAdPrimary;
    public String interstitialAdIdPrimary;
    public InterstitialAd interstitialAdSecondary;
    public String interstitialAdIdSecondary;

    static {
        Field field = null;
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            RecoveryManager.getInstance().logDebug("Recovery", "Error getting mChildFragmentManager field");
        }
        childFragmentManagerField = field;
    }

    public RecoveryListFragment() {
        uiHandler = new Handler();
        counter = 0;
    }

    /**
     * The positive button only dismisses. Does nothing when the shared context is null.
     */
    private void showThreeButtonDialog(String title, String message, String positiveLabel, String option1Label, String option2Label, final View view) {
        try {
            if (RecoveryManager.getInstance().context != null) {
                AlertDialog alert = new AlertDialog.Builder(RecoveryManager.getInstance().context).create();
                alert.setTitle(title);
                alert.setMessage(message);
                // The neutral and negative buttons receive the title and clicked view so that
                // their listeners can form the option key from the title.
                alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveLabel, new EmptyClickListener(this));
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, option1Label, new ItemClickListener(this, title, view));
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, option2Label, new SuffixedItemClickListener(this, title, view));
                alert.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two-button variant: the positive button goes to FileClickListener and the neutral to
     * SuffixedFileClickListener, each with the title and view. It serves the algorithm start,
     * delete confirmation and under-development dialogs.
     */
    private void showTwoButtonDialog(String title, String message, String positiveLabel, String option1Label, final View view) {
        try {
            if (RecoveryManager.getInstance().context != null) {
                AlertDialog alert = new AlertDialog.Builder(RecoveryManager.getInstance().context).create();
                alert.setTitle(title);
                alert.setMessage(message);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveLabel, new FileClickListener(this, title, view));
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, option1Label, new SuffixedFileClickListener(this, title, view));
                // Not cancelable, so back or an outside tap cannot dismiss it without a choice.
                alert.setCancelable(false);
                alert.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single-button step dialog whose button passes the title to ViewClickListener; it serves the
     * Finish, final-instructions and empty-folder steps.
     */
    private void showConfirmDialog(String title, String message, String positiveLabel, final View view) {
        try {
            if (RecoveryManager.getInstance().context != null) {
                AlertDialog alert = new AlertDialog.Builder(RecoveryManager.getInstance().context).create();
                alert.setTitle(title);
                alert.setMessage(message);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveLabel, new ViewClickListener(this, title, view));
                alert.setCancelable(false);
                alert.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Branches are tested in order and the first equal text runs, so if two mode strings share
     * text, the earlier branch shadows the later one. clickView supplies the Context for the
     * progress dialog and is passed on to any follow-up dialog.
     */
    public final void onOptionSelected(String optionText, View clickView) {
        if (optionText.equals(AppStrings.getInstance().traAlerttitleAlg1 + AppStrings.getInstance().traStrAlertsecond)) {
            // The Finish dialog is shown first and the progress dialog afterwards, so the progress
            // dialog sits above the waiting Finish dialog.
            showConfirmDialog(AppStrings.getInstance().traAlerttitleFinish, AppStrings.getInstance().prAlertbodyTextads, AppStrings.getInstance().traAlerttitleFinish, clickView);
            // Recorded so the later Finish step shows the matching interstitial.
            scanMode = 1;
            RecoveryManager.showAd(interstitialAdPrimary);
            progressDialog = new ProgressDialog(clickView.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(AppStrings.getInstance().prProgressbarbodyAlg1message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
            // Progress runs on a scale from 0 to 100.
            progressDialog.setMax(100);
            progressDialog.show();
            // Both workers receive this fragment only after progressDialog is assigned, so they
            // can reach the new dialog through it.
            new FastProgressThread(this).start();
            new FetchProgressTask(this).execute(new Void[0]);
        } else if (optionText.equals(AppStrings.getInstance().prAlerttitleAlg2 + AppStrings.getInstance().traStrAlertsecond)) {
            showConfirmDialog(AppStrings.getInstance().traAlerttitleFinish, AppStrings.getInstance().prAlertbodyTextads, AppStrings.getInstance().traAlerttitleFinish, clickView);
            scanMode = 2;
            RecoveryManager.showAd(interstitialAdSecondary);
            progressDialog = new ProgressDialog(clickView.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(AppStrings.getInstance().prProgressbarbodyAlg2message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.show();
            new SlowProgressThread(this).start();
            new CountProgressTask(this).execute(new Void[0]);
        } else if (optionText.equals(categoryName)) {
            RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().storagePath;
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().fbStrStoragefb);
        } else if (optionText.equals(categoryName + AppStrings.getInstance().traStrAlertsecond)) {
            RecoveryManager.getInstance().deletePath(sourcePath, null);
            if (recoveryMode == 1) {
                showTwoButtonDialog(AppStrings.getInstance().traAlerttitleAlg1, AppStrings.getInstance().traAlertbodyAlg1, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().prAlertbuttonStart, clickView);
            } else if (recoveryMode == 2) {
                showTwoButtonDialog(AppStrings.getInstance().prAlerttitleAlg2, AppStrings.getInstance().prAlertbodyAlg2, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().prAlertbuttonStart, clickView);
            }
        } else if (optionText.equals(confirmTitle)) {
            showTwoButtonDialog(AppStrings.getInstance().traAlerttitleAlg1, AppStrings.getInstance().traAlertbodyAlg1, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().prAlertbuttonStart, clickView);
        } else if (optionText.equals(confirmTitle + AppStrings.getInstance().traStrAlertsecond)) {
            showTwoButtonDialog(AppStrings.getInstance().prAlerttitleAlg2, AppStrings.getInstance().prAlertbodyAlg2, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().prAlertbuttonStart, clickView);
        } else if (optionText.equals(AppStrings.getInstance().fbAlerttitleConfirmdelete)) {
            RecoveryManager.getInstance().deletePath(sourcePath, null);
        } else if (optionText.equals(AppStrings.getInstance().traAlerttitleFinish)) {
            // A scanMode of 0, meaning no algorithm has started, skips the interstitial but still
            // shows the final instructions.
            if (scanMode == 1) {
                RecoveryManager.getInstance().showInterstitial(interstitialAdPrimary);
            } else if (scanMode == 2) {
                RecoveryManager.getInstance().showInterstitial(interstitialAdSecondary);
            }
            // The body and button text come from the mode chosen in onCreateView.
            showConfirmDialog(AppStrings.getInstance().prAlerttitleFinalinstructions, dialogMessage, dialogOkText, clickView);
        } else if (optionText.equals(AppStrings.getInstance().prAlerttitleFinalinstructions)) {
            // Leaving the final instructions opens the browser at the storage path.
            RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().storagePath;
            RecoveryManager.getInstance().openFragment(AppStrings.getInstance().fbStrStoragefb);
        } else if (optionText.equals(AppStrings.getInstance().traAlerttitleUnderdev)) {
            RecoveryManager.getInstance().openUrl(AppStrings.getInstance().urlWebsite);
        }
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The banner lives in the activity layout rather than this fragment's view, and the
        // request is skipped when it is absent.
        AdView bannerAdView = (AdView) getActivity().findViewById(R.id.recovery_banner_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (bannerAdView != null) {
            bannerAdView.loadAd(adRequest);
        }
        interstitialAdPrimary = new InterstitialAd(getActivity());
        // The primary id follows flag priority: paid, video, audio, document, full, and otherwise
        // the algorithm-1 default. The first true flag wins.
        if (RecoveryManager.getInstance().isPaidVersion) {
            interstitialAdIdPrimary = (String) RecoveryManager.getInstance().resources.getText(R.string.tra_pr_interstitialadid);
        } else if (RecoveryManager.getInstance().isVideoRecovery) {
            interstitialAdIdPrimary = (String) RecoveryManager.getInstance().resources.getText(R.string.vr_vr_interstitialadid);
        } else if (RecoveryManager.getInstance().isAudioRecovery) {
            interstitialAdIdPrimary = (String) RecoveryManager.getInstance().resources.getText(R.string.ar_ar_interstitialadid);
        } else if (RecoveryManager.getInstance().isDocRecovery) {
            interstitialAdIdPrimary = (String) RecoveryManager.getInstance().resources.getText(R.string.dr_dr_interstitialadid);
        } else if (RecoveryManager.getInstance().isFullVersion) {
            interstitialAdIdPrimary = (String) RecoveryManager.getInstance().resources.getText(R.string.pr_sd_pr_interstitialadid);
        } else {
            interstitialAdIdPrimary = (String) RecoveryManager.getInstance().resources.getText(R.string.pr_pr_algorithm1_interstitialadid);
        }
        interstitialAdPrimary.setAdUnitId(interstitialAdIdPrimary);
        interstitialAdSecondary = new InterstitialAd(getActivity());
        // The secondary id defaults to the same id the paid version uses for the primary, and is
        // replaced only in demo mode.
        interstitialAdIdSecondary = (String) RecoveryManager.getInstance().resources.getText(R.string.tra_pr_interstitialadid);
        if (RecoveryManager.getInstance().isDemo) {
            interstitialAdIdSecondary = (String) RecoveryManager.getInstance().resources.getText(R.string.pr_pr_algorithm2_interstitialadid);
        }
        interstitialAdSecondary.setAdUnitId(interstitialAdIdSecondary);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_recovery, container, false);
        // Mode priority is video, then document, then audio; every other state falls to photo,
        // where isFullVersion only changes the options array. Each branch sets the same eleven
        // fields, so no string from a previously shown mode survives.
        if (RecoveryManager.getInstance().isVideoRecovery) {
            optionLabels = getResources().getStringArray(R.array.vr_options);
            sourcePath = RecoveryManager.getInstance().videoResultPath;
            descriptionText = AppStrings.getInstance().vrAlertbodyDestfoldernotempty;
            categoryName = AppStrings.getInstance().vrAlerttitleDestfoldernotempty;
            confirmMessage = AppStrings.getInstance().vrAlertbodyDestfolderempty;
            confirmTitle = AppStrings.getInstance().vrAlerttitleDestfolderempty;
            dialogMessage = AppStrings.getInstance().vrAlertbodySuccess;
            dialogOkText = AppStrings.getInstance().vrAlertbuttonViewresults;
            iconResId = R.drawable.drawer_vr;
            headerTitle = AppStrings.getInstance().vrAppName;
            infoText = AppStrings.getInstance().vrAlertbodyConfirmdelete;
        } else if (RecoveryManager.getInstance().isDocRecovery) {
            optionLabels = getResources().getStringArray(R.array.dr_options);
            sourcePath = RecoveryManager.getInstance().docResultPath;
            descriptionText = AppStrings.getInstance().drAlertbodyDestfoldernotempty;
            categoryName = AppStrings.getInstance().drAlerttitleDestfoldernotempty;
            confirmMessage = AppStrings.getInstance().drAlertbodyDestfolderempty;
            confirmTitle = AppStrings.getInstance().drAlerttitleDestfolderempty;
            dialogMessage = AppStrings.getInstance().drAlertbodySuccess;
            dialogOkText = AppStrings.getInstance().drAlertbuttonViewresults;
            iconResId = R.drawable.drawer_dr;
            headerTitle = AppStrings.getInstance().drFragmentName;
            infoText = AppStrings.getInstance().drAlertbodyConfirmdelete;
        } else if (RecoveryManager.getInstance().isAudioRecovery) {
            optionLabels = getResources().getStringArray(R.array.ar_options);
            sourcePath = RecoveryManager.getInstance().audioResultPath;
            descriptionText = AppStrings.getInstance().arAlertbodyDestfoldernotempty;
            categoryName = AppStrings.getInstance().arAlerttitleDestfoldernotempty;
            confirmMessage = AppStrings.getInstance().arAlertbodyDestfolderempty;
            confirmTitle = AppStrings.getInstance().arAlerttitleDestfolderempty;
            dialogMessage = AppStrings.getInstance().arAlertbodySuccess;
            dialogOkText = AppStrings.getInstance().arAlertbuttonViewresults;
            iconResId = R.drawable.drawer_ar;
            headerTitle = AppStrings.getInstance().arFragmentName;
            infoText = AppStrings.getInstance().arAlertbodyConfirmdelete;
        } else {
            if (RecoveryManager.getInstance().isFullVersion) {
                optionLabels = getResources().getStringArray(R.array.pr_sd_options);
            } else {
                optionLabels = getResources().getStringArray(R.array.pr_options_photorecovery);
            }
            sourcePath = RecoveryManager.getInstance().photoResultPath;
            descriptionText = AppStrings.getInstance().prAlertbodyDestfoldernotempty;
            categoryName = AppStrings.getInstance().prAlerttitleDestfoldernotempty;
            confirmMessage = AppStrings.getInstance().prAlertbodyDestfolderempty;
            confirmTitle = AppStrings.getInstance().prAlerttitleDestfolderempty;
            dialogMessage = AppStrings.getInstance().prAlertbodySuccess;
            dialogOkText = AppStrings.getInstance().prAlertbuttonViewresults;
            iconResId = R.drawable.drawer_pr;
            headerTitle = AppStrings.getInstance().prAppName;
            infoText = AppStrings.getInstance().prAlertbodyConfirmdelete;
        }
        // The adapter receives this fragment as well as the labels.
        optionsAdapter = new RecoveryListAdapter(this, rootView.getContext(), optionLabels);
        // recoveryMode defaults to 1, so continue in a freshly created view restarts algorithm 1.
        recoveryMode = 1;
        setListAdapter(optionsAdapter);
        optionsAdapter.notifyDataSetChanged();
        getActivity().setTitle(headerTitle);
        try {
            // The box starts unchecked and the shared sdCardSearch flag is reset to match it. A
            // missing view or one of the wrong type is logged, and the view is still returned.
            sdCardCheckBox = (CheckBox) rootView.findViewById(R.id.recovery_sdcheck);
            sdCardCheckBox.setChecked(false);
            RecoveryManager.getInstance().sdCardSearch = false;
            sdCardCheckBox.setOnClickListener(new CheckboxClickListener(this));
        } catch (Exception checkboxException) {
            RecoveryManager.getInstance().logDebug("Recovery", AppStrings.getInstance().traAlertbodyError16);
            checkboxException.printStackTrace();
        }
        return rootView;
    }

    public final void onDetach() {
        super.onDetach();
        // Runs only if the static lookup found the field; a failed set is logged and does not
        // interrupt the detach.
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
            } catch (Exception ex) {
                RecoveryManager.getInstance().logDebug("Recovery", "Error setting mChildFragmentManager field");
            }
        }
    }

    public final void onListItemClick(ListView listView, View v, int position, long id) {
        // Rows are handled by position: 0 and 1 start algorithms 1 and 2, 3 shows quick
        // instructions, 4 opens the results browser, 5 asks to delete, and 7 shows the
        // under-development notice. Position 2, position 6 and anything past 7 do nothing.
        if (position == 0) {
            if (RecoveryManager.isFolderEmpty(sourcePath)) {
                showTwoButtonDialog(AppStrings.getInstance().traAlerttitleAlg1, AppStrings.getInstance().traAlertbodyAlg1, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().prAlertbuttonStart, v);
            } else {
                // With results present, the three-button dialog offers manage or continue.
                // recoveryMode is set after show, but still before any button can fire, because
                // the clicks arrive later on the same thread.
                showThreeButtonDialog(categoryName, descriptionText, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().traAlertbuttonManage, AppStrings.getInstance().traAlertbuttonContinue, v);
                recoveryMode = 1;
            }
        } else if (position == 1) {
            // Algorithm 2 is offered only in demo or full version; other states get the
            // under-development notice.
            if (RecoveryManager.getInstance().isDemo || RecoveryManager.getInstance().isFullVersion) {
                if (RecoveryManager.isFolderEmpty(sourcePath)) {
                    showTwoButtonDialog(AppStrings.getInstance().prAlerttitleAlg2, AppStrings.getInstance().prAlertbodyAlg2, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().prAlertbuttonStart, v);
                } else {
                    showThreeButtonDialog(categoryName, descriptionText, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().traAlertbuttonManage, AppStrings.getInstance().traAlertbuttonContinue, v);
                    recoveryMode = 2;
                }
            } else {
                showTwoButtonDialog(AppStrings.getInstance().traAlerttitleUnderdev, AppStrings.getInstance().traAlertbodyUnderdev, AppStrings.getInstance().traAlertbuttonVisitwebsite, AppStrings.getInstance().traAlertbuttonOk, v);
            }
        } else if (position != 2) {
            if (position == 3) {
                RecoveryManager.getInstance().showQuickInstructions();
            } else if (position == 4) {
                // An empty folder first raises the algorithm dialog, with two choices only in demo
                // or full version, but the browser then opens regardless, with storageLabel at
                // storagePath.
                if (RecoveryManager.isFolderEmpty(sourcePath)) {
                    if (RecoveryManager.getInstance().isDemo || RecoveryManager.getInstance().isFullVersion) {
                        showTwoButtonDialog(confirmTitle, confirmMessage, AppStrings.getInstance().traAlerttitleAlg1, AppStrings.getInstance().prAlerttitleAlg2, v);
                    } else {
                        showConfirmDialog(confirmTitle, confirmMessage, AppStrings.getInstance().traAlerttitleAlg1, v);
                    }
                }
                RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().storagePath;
                RecoveryManager.getInstance().openFragment(AppStrings.getInstance().fbStrStoragefb);
            } else if (position == 5) {
                // Delete is the positive button, so it is keyed by the confirm-delete title.
                showTwoButtonDialog(AppStrings.getInstance().fbAlerttitleConfirmdelete, infoText, AppStrings.getInstance().fbAlertbuttonDelete, AppStrings.getInstance().traAlertbuttonBack, v);
            } else if (position == 7) {
                showTwoButtonDialog(AppStrings.getInstance().traAlerttitleUnderdev, AppStrings.getInstance().traAlertbodyUnderdev, AppStrings.getInstance().traAlertbuttonVisitwebsite, AppStrings.getInstance().traAlertbuttonOk, v);
            }
        }
    }
}
