/*
 * Process-wide singleton that holds the app's shared state: localized texts copied into
 * AppStrings, file-extension lists, storage, result and recycle-bin paths, feature flags, path
 * queues, ad counters and the fragment on screen. initStrings must run first with Resources and a
 * Context. It fills AppStrings, sets the paths, resets the flags, builds the bin paths from those
 * flags, and parses `mount` output through detectExternalStorage to find a removable card.
 * Recovery walks storagePath, and sdCardPath when enabled, through findFiles, which uses
 * findFilesRecursive with one ExtensionFilter per extension. It then either copies each hit or
 * re-encodes images as PNG into a result folder, and each file is written only while free storage
 * and RAM both stay above 50 MB. The UI side routes dialog titles and fragment tags to fragments,
 * URLs or app launches through showChoiceDialog, handleButtonAction and openFragment, and paces
 * interstitial ads in countAdImpression.
 */
package video.recovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Vector;

import recover.deleted_video.videos.R;

/**
 * Several helpers lowercase file names with toLowerCase() and no explicit Locale, which this
 * suppression allows; extension matching therefore follows the device's default locale rules.
 */
@SuppressLint("DefaultLocale")
public final class RecoveryManager implements FileFilter {

	/**
	 * Lazily created by getInstance and shared by every caller afterwards; null until the first
	 * call.
	 */
	private static RecoveryManager instance = null;

	/** core utilities class */
	public Context context;
	
	/**
	 * Assigned in initStrings; the extension arrays and the result-folder names are read from it,
	 * so it must be set before any of them are used.
	 */
	public Resources resources;
	
	/**
	 * Must be assigned before openFragment or openRecoveryFragment runs, because both replace
	 * R.id.content_frame through it.
	 */
	public FragmentManager fragmentManager;

	/**
	 * Absolute path of Environment.getExternalStorageDirectory(); if that lookup throws,
	 * initStrings leaves it as "" and every derived path then starts with "/".
	 */
	public String storagePath;
	
	/**
	 * Build.VERSION.SDK_INT, captured once in initStrings and only logged there.
	 */
	public int sdkVersion;
	
	/** logging utilities */
	public boolean isDebugLogging;

	/**
	 * initStrings replaces it with a new empty ArrayList on every call.
	 */
	public List storageRows;
	
	/** ads */
	public InterstitialAd interstitialAd;
	
	/**
	 * Separate interstitial instance; countAdImpression only ever shows interstitialAd, not this
	 * one.
	 */
	public InterstitialAd galleryAd;
	
	/**
	 * Calls to countAdImpression since the last interstitial; reset to 0 each time one is
	 * triggered.
	 */
	public int adCounter;
	
	/**
	 * Threshold for adCounter: starts at 5 in initStrings and grows by 8 after each interstitial,
	 * so ads get rarer over a session.
	 */
	public int adInterval;
	
	/**
	 * Fragment last installed by openFragment or openRecoveryFragment; its tag picks the
	 * instruction text in showQuickInstructions and the video URL in handleButtonAction.
	 */
	public Fragment currentFragment;
	
	public String pendingTag;
	
	public String pendingAction;

	/** current path of the file browser */
	public String currentPath;

	/** filebrowser utilities */
	public File externalStorageDir;
	
	/**
	 * Built by detectExternalStorage as "storage/" plus the last path segment of a detected mount
	 * point; recovery scans it only when sdCardSearch and sdCardFound are both true.
	 */
	public String sdCardPath;
	
	/**
	 * Set true by detectExternalStorage when at least one non-empty mount point is found;
	 * initStrings clears it first so a card found on an earlier call does not stay marked as
	 * present.
	 */
	public boolean sdCardFound;
	
	/**
	 * Switch for including the card in recovery scans; initStrings sets it false.
	 */
	public boolean sdCardSearch;
	
	/**
	 * Starts at 0 in initStrings, paired with galleryAdInterval.
	 */
	public int galleryAdCounter;
	
	/**
	 * initStrings sets it to 2.
	 */
	public int galleryAdInterval;
	
	/** photo recovery utilities */
	public BinFileObserver binObserver;
	
	/**
	 * Per-type folder under rootRecoveryDir chosen by the bin flags; initStrings leaves it
	 * unchanged when none of isPhotoBin, isPaidVersion, isVideoBin, isAudioBin or isDocBin is
	 * true, which is the case for the defaults it assigns.
	 */
	public String recoverySubDir;
	
	/**
	 * storagePath + "/" + photoDoneText, the folder photo recovery writes into.
	 */
	public String photoResultPath;
	
	public boolean isPhotoRecoveryMode;
	
	/**
	 * Loaded from R.array.extension_image; isImageFile matches entries as suffixes of the
	 * lowercased name, while findImagePath looks for "." + entry anywhere in a path segment.
	 */
	public  String[] imageExtensions;
	
	  /** video recovery utilities */
	public String videoResultPath;
	
	public boolean isVideoRecoveryMode;
	
	/**
	 * recoverySubDir followed by the type name again and "/", so it sits one level below
	 * recoverySubDir.
	 */
	public String binFilesDir;
	
	/**
	 * Name of the video result folder, read from R.string.vr_str_allrecovered; recoverByCopy uses
	 * it as the folder name when isVideoRecovery is set.
	 */
	public String videoDoneText;
	
	/**
	 * Document result folder name from R.string.dr_str_allrecovered.
	 */
	public String docDoneText;
	
	/**
	 * Audio result folder name from R.string.ar_str_allrecovered.
	 */
	public String audioDoneText;
	
	/**
	 * storagePath + "/" + audioDoneText.
	 */
	public String audioResultPath;
	
	/**
	 * storagePath + "/" + docDoneText.
	 */
	public String docResultPath;
	
	/**
	 * Suffix list checked by isVideoFile and, with a leading dot, by findVideoPath; also the
	 * search set for recoverByCopy while isVideoRecovery is true.
	 */
	public String[] videoExtensions;
	
	/**
	 * Used by isAudioFile, findAudioPath and recoverByCopy when audio recovery is selected.
	 */
	public String[] audioExtensions;
	
	/**
	 * Used by isDocFile, findDocPath and recoverByCopy when document recovery is selected.
	 */
	public String[] docExtensions;
	
	/**
	 * The list accept() checks, so this object works as a FileFilter for every known type at once.
	 */
	public String[] allExtensions;
	
	/** recovery bin utilities */
	public String storageLabel;
	
	/**
	 * recoverySubDir + binStrSysteminternal + "/"; resetQueues deletes this folder.
	 */
	public String binDir;
	
	/**
	 * Chooses the video branch of the bin paths and lets openVideoBin open its fragment instead of
	 * the choice dialog.
	 */
	public boolean isVideoBin;
	
	/**
	 * Together with isPaidVersion, selects the photo bin paths, which take priority over the other
	 * bin types, and unlocks openPhotoBin.
	 */
	public boolean isPhotoBin;
	
	/**
	 * Selects audio bin paths when neither photo nor video applies, and unlocks openAudioBin.
	 */
	public boolean isAudioBin;
	
	/**
	 * Last candidate in the bin-path chain; unlocks openDocBin.
	 */
	public boolean isDocBin;
	
	/**
	 * Highest priority in recoverByCopy's type choice and the only recovery flag initStrings sets
	 * true; also gates openVideoRecovery and the first-launch dialog.
	 */
	public boolean isVideoRecovery;
	
	/**
	 * Considered by recoverByCopy only when video and audio are both off; gates openDocRecovery.
	 */
	public boolean isDocRecovery;
	
	/**
	 * Considered by recoverByCopy after video; gates openArRecovery.
	 */
	public boolean isAudioRecovery;
	
	/**
	 * One of the three flags, with isPaidVersion and isFullVersion, that let openPhotoRecovery
	 * open its fragment.
	 */
	public boolean isDemo;
	
	/**
	 * true until the first showQuickInstructions call, which shows the recommendation dialog
	 * instead of the instructions and then clears it.
	 */
	public boolean isFirstLaunch;
	
	/** fullversion utilities */
	public boolean isFullVersion;
	
	/** paidversion utilities */
	public boolean isPaidVersion;
	
	/** queues that will be filled with recovered file paths */
	public Queue<String> videoQueue;
	
	/**
	 * Like the other queues, replaced by an empty LinkedList in both initStrings and resetQueues,
	 * so references taken earlier stop seeing new entries.
	 */
	public Queue<String> photoQueue;
	
	/**
	 * Replaced by an empty LinkedList in initStrings and resetQueues.
	 */
	public Queue<String> audioQueue;
	
	/**
	 * Replaced by an empty LinkedList in initStrings and resetQueues.
	 */
	public Queue<String> docQueue;
		
	public ArrayList previousPaths;
	
	/**
	 * storagePath + "/" + binStrRecyclebin + "/", the parent of every bin folder;
	 * createRecoveryFolders creates it first.
	 */
	public String rootRecoveryDir;
	
	/**
	 * Photo result folder name from R.string.pr_str_allrecovered; also the default folder for
	 * recoverByCopy when no other recovery flag is set.
	 */
	public String photoDoneText;
	
	/**
	  * Function that converts the external directory mount data into readable String[]
	  * @return mount points of the writable external storages
	 */
	private static String[] findExternalStorages() {
		// Runs the shell command `mount` and keeps its whole text output; if starting, waiting or
		// reading fails, output stays "" and the method returns an empty array.
		Process process = null;
		String output = "";
		try {
			// Merging stderr into stdout lets the single read loop below drain everything the
			// command prints.
			process = new ProcessBuilder().command(new String[] { "mount" }).redirectErrorStream(true).start();
			// Blocks until the command exits, so the stream is read only after the process has
			// finished.
			process.waitFor();
			InputStream inputStream = process.getInputStream();
			int count = -1;
			// Output is read in 1024-byte chunks, each decoded with the platform charset and
			// appended to the text.
			byte[] buffer = new byte[1024];
			while ((count = inputStream.read(buffer)) != -1)
			{
				output = output + new String(buffer, 0, count);
			}
			inputStream.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A set drops mount points listed on several lines; iteration order is undefined, which
		// matters to detectExternalStorage because the last entry it sees wins.
		HashSet mountPoints = new HashSet();
		for (String line : output.split("\n")) {
			// Only lines that mention vold, then one of the listed filesystems, then "rw" pass
			// (case-insensitive), and lines containing "asec" are skipped; e.g.
			// "/dev/block/vold/179:65 /mnt/media_rw/sdcard1 vfat rw" passes.
			if ((line.toLowerCase(Locale.US).contains("asec"))
					|| (!line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*"))) {
				continue;
			}
			// From a passing line, every space-separated token starting with "/" and not
			// containing vold is kept; in the example above the device path is dropped and
			// "/mnt/media_rw/sdcard1" is kept.
			for (String part : line.split(" ")) {
				if ((part.startsWith("/")) && (!part.toLowerCase(Locale.US).contains("vold"))) {
					mountPoints.add(part);
				}
			}
		}

		// Copies the set into an array sized to its element count.
		return (String[]) mountPoints.toArray(new String[mountPoints.size()]);
	}
	
	/**
	 * check the network state
	 * @return Return true if network is connected (WiFi or 3G)
	 */
	private boolean isNetworkConnected() {
		// Reports true when the active network is connected or connecting and false when there is
		// none.
		boolean networkState = true;
		try {
			NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting())) {
				networkState = true;
			} else {
				networkState = false;
			}
		} catch (Exception ex) {
			logDebug("Util","error calling isconnected");
			networkState = true;
		}
		return networkState;
	}

	/**
	 * synchronized so that two threads making the first call still end up with one shared
	 * instance.
	 */
	public static synchronized RecoveryManager getInstance()
	{
		if (instance == null)
			instance = new RecoveryManager();

		return instance;
	}
	
	/** 
	 * load localized strings and initialize paths, flags and queues
	 * @param res app resources
	 * @param context context used for dialogs, intents and system services
	 */
	public void initStrings(Resources res, Context context) {
		/** initialize text strings that can be localized in different languages */
		AppStrings strings = AppStrings.getInstance();
		// Each getText result is cast to String; a resource with styling markup comes back as a
		// non-String CharSequence and the cast would throw, so these resources must be plain text.
		strings.traAlertbodyPhotorecovery = (String) res.getText(R.string.tra_alertbody_photorecovery);
		strings.traAlertbodyFiletransfer = (String) res.getText(R.string.tra_alertbody_filetransfer);
		strings.traAlertbodyDisclaimer = (String) res.getText(R.string.tra_alertbody_disclaimer);
		strings.traAlertbuttonOk = (String) res.getText(R.string.tra_alertbutton_ok);
		strings.traAlertbuttonOpenapp = (String) res.getText(R.string.tra_alertbutton_openapp);
		strings.traAlerttitlePhotorecovery = (String) res.getText(R.string.tra_alerttitle_photorecovery);
		strings.traAlerttitleTerms = (String) res.getText(R.string.tra_alerttitle_terms);
		strings.traAlerttitleFt = (String) res.getText(R.string.tra_alerttitle_ft);
		strings.traAlerttitleQuickinstructions = (String) res.getText(R.string.tra_alerttitle_quickinstructions);
		strings.traAlertbuttonAccept = (String) res.getText(R.string.tra_alertbutton_accept);
		strings.traAlertbuttonVisitwebsite = (String) res.getText(R.string.tra_alertbutton_visitwebsite);
		strings.traAlertbuttonViewvideo = (String) res.getText(R.string.tra_alertbutton_viewvideo);
		strings.traAlerttitleViderecovery = (String) res.getText(R.string.tra_alerttitle_viderecovery);
		strings.drAppName = (String) res.getText(R.string.dr_app_name);
		strings.arAppName = (String) res.getText(R.string.ar_app_name);
		strings.traAlertbodyVideorecovery = (String) res.getText(R.string.tra_alertbody_videorecovery);
		strings.traAlertbodyDocumentrecovery = (String) res.getText(R.string.tra_alertbody_documentrecovery);
		strings.traAlertbodyAudiorecovery = (String) res.getText(R.string.tra_alertbody_audiorecovery);
		strings.traAlerttitleQuickinstructions = (String) res.getText(R.string.tra_alerttitle_quickinstructions);
		strings.traAlertbuttonExit = (String) res.getText(R.string.tra_alertbutton_exit);
		strings.traAlertbodyFilebrowser = (String) res.getText(R.string.tra_alertbody_filebrowser);
		strings.traAlerttitleFb = (String) res.getText(R.string.tra_alerttitle_fb);
		strings.traAlerttitleFinish = (String) res.getText(R.string.tra_alerttitle_finish);
		strings.traAlertbodyQuickinstructions = (String) res.getText(R.string.tra_alertbody_quickinstructions);
		strings.traAlerttitleUnderdev = (String) res.getText(R.string.tra_alerttitle_underdev);
		strings.traAlertbodyUnderdev = (String) res.getText(R.string.tra_alertbody_underdev);
		strings.traAlertbodyTra = (String) res.getText(R.string.tra_alertbody_tra);
		strings.traAlerttitleNewsupdate = (String) res.getText(R.string.tra_alerttitle_newsupdate);
		strings.traAppName = (String) res.getText(R.string.tra_app_name);
		strings.traAlerttitleTra = (String) res.getText(R.string.tra_alerttitle_tra);
		strings.traAlerttitlePhotorecyclebin = (String) res.getText(R.string.tra_alerttitle_photorecyclebin);
		strings.traAlertbodyPhotorecyclebin = (String) res.getText(R.string.tra_alertbody_photorecyclebin);
		strings.traAlertbodyBin = (String) res.getText(R.string.tra_alertbody_bin);
		strings.traStrAlertsecond = (String) res.getText(R.string.tra_str_alertsecond);
		strings.traAlertbuttonBack = (String) res.getText(R.string.tra_alertbutton_back);
		strings.traAlertbuttonNothanks = (String) res.getText(R.string.tra_alertbutton_nothanks);
		strings.traStrRec = (String) res.getText(R.string.tra_str_rec);
		strings.traAlertbodyBinVideo = (String) res.getText(R.string.tra_alertbody_bin_video);
		strings.traAlerttitleHider = (String) res.getText(R.string.tra_alerttitle_hider);
		strings.traAlertbodyHider = (String) res.getText(R.string.tra_alertbody_hider);
		strings.mdAppName = (String) res.getText(R.string.md_app_name);
		strings.traAlertbodySaver = (String) res.getText(R.string.tra_alertbody_saver);
		strings.traAlerttitleDrbin = (String) res.getText(R.string.tra_alerttitle_drbin);
		strings.traAlerttitleArbin = (String) res.getText(R.string.tra_alerttitle_arbin);
		strings.traAlertbodyDrbin = (String) res.getText(R.string.tra_alertbody_drbin);
		strings.traAlertbodyArbin = (String) res.getText(R.string.tra_alertbody_arbin);
		strings.traAlerttitlePermission = (String) res.getText(R.string.tra_alerttitle_permission);
		strings.traAlertbodyPermission = (String) res.getText(R.string.tra_alertbody_permission);
		strings.traAlerttitleNopermission = (String) res.getText(R.string.tra_alerttitle_nopermission);
		strings.traAlertbodyNopermission = (String) res.getText(R.string.tra_alertbody_nopermission);
		strings.traAlertbodyBinDoc = (String) res.getText(R.string.tra_alertbody_bin_doc);
		strings.traAlertbodyBinAudio = (String) res.getText(R.string.tra_alertbody_bin_audio);
		strings.traAlertbuttonViewresults = (String) res.getText(R.string.tra_alertbutton_viewresults);
		strings.prAlertbuttonStart = (String) res.getText(R.string.pr_alertbutton_start);
		strings.prProgressbarbodyAlg1message = (String) res.getText(R.string.pr_progressbarbody_alg1message);
		strings.prProgressbarbodyAlg2message = (String) res.getText(R.string.pr_progressbarbody_alg2message);
		strings.traAlerttitleAlg1 = (String) res.getText(R.string.tra_alerttitle_alg1);
		strings.prAlerttitleAlg2 = (String) res.getText(R.string.pr_alerttitle_alg2);
		strings.prAlerttitleFinalinstructions = (String) res.getText(R.string.pr_alerttitle_finalinstructions);
		strings.traAlertbodyAlg1 = (String) res.getText(R.string.tra_alertbody_alg1);
		strings.prAlertbodyAlg2 = (String) res.getText(R.string.pr_alertbody_alg2);
		strings.prAlertbodyTextads = (String) res.getText(R.string.pr_alertbody_textads);
		strings.prAlertbodyQuickinstructions = (String) res.getText(R.string.pr_alertbody_quickinstructions);
		strings.prAlertbodySuccess = (String) res.getText(R.string.pr_alertbody_success);
		strings.prAppName = (String) res.getText(R.string.pr_app_name);
		strings.prAlertbuttonTransferresults = (String) res.getText(R.string.pr_alertbutton_transferresults);
		strings.prAlertbuttonViewresults = (String) res.getText(R.string.pr_alertbutton_viewresults);
		strings.prAlertbodyDestfoldernotempty = (String) res.getText(R.string.pr_alertbody_destfoldernotempty);
		strings.prAlerttitleDestfoldernotempty = (String) res.getText(R.string.pr_alerttitle_destfoldernotempty);
		strings.prAlertbodyDestfolderempty = (String) res.getText(R.string.pr_alertbody_destfolderempty);
		strings.prAlerttitleDestfolderempty = (String) res.getText(R.string.pr_alerttitle_destfolderempty);
		strings.traAlertbuttonContinue = (String) res.getText(R.string.tra_alertbutton_continue);
		strings.prAlertbodyConfirmdelete = (String) res.getText(R.string.pr_alertbody_confirmdelete);
		strings.traAlertbuttonManage = (String) res.getText(R.string.tra_alertbutton_manage);
		strings.drAlerttitleDestfoldernotempty = (String) res.getText(R.string.dr_alerttitle_destfoldernotempty);
		strings.drAlertbodyDestfoldernotempty = (String) res.getText(R.string.dr_alertbody_destfoldernotempty);
		strings.arAlerttitleDestfoldernotempty = (String) res.getText(R.string.ar_alerttitle_destfoldernotempty);
		strings.arAlertbodyDestfoldernotempty = (String) res.getText(R.string.ar_alertbody_destfoldernotempty);
		strings.drAlerttitleDestfolderempty = (String) res.getText(R.string.dr_alerttitle_destfolderempty);
		strings.drAlertbodyDestfolderempty = (String) res.getText(R.string.dr_alertbody_destfolderempty);
		strings.arAlerttitleDestfolderempty = (String) res.getText(R.string.ar_alerttitle_destfolderempty);
		strings.arAlertbodyDestfolderempty = (String) res.getText(R.string.ar_alertbody_destfolderempty);
		strings.drAlertbodySuccess = (String) res.getText(R.string.dr_alertbody_success);
		strings.arAlertbodySuccess = (String) res.getText(R.string.ar_alertbody_success);
		strings.drAlertbuttonViewresults = (String) res.getText(R.string.dr_alertbutton_viewresults);
		strings.arAlertbuttonViewresults = (String) res.getText(R.string.ar_alertbutton_viewresults);
		strings.videoGalleryConfirmDelete = (String) res.getText(R.string.video_gallery_confirm_delete);
		strings.drAlertbodyConfirmdelete = (String) res.getText(R.string.dr_alertbody_confirmdelete);
		strings.arAlertbodyConfirmdelete = (String) res.getText(R.string.ar_alertbody_confirmdelete);
		strings.fbAlertbodyQuickinstructions = (String) res.getText(R.string.fb_alertbody_quickinstructions);
		strings.fbStrInaccessible = (String) res.getText(R.string.fb_str_inaccessible);
		strings.fbStrNotadir = (String) res.getText(R.string.fb_str_notadir);
		strings.fbAlerttitleConfirmdelete = (String) res.getText(R.string.fb_alerttitle_confirmdelete);
		strings.fbAlertbuttonDelete = (String) res.getText(R.string.fb_alertbutton_delete);
		strings.fbStrAlreadyathomedirectory = (String) res.getText(R.string.fb_str_alreadyathomedirectory);
		strings.fbAppName = (String) res.getText(R.string.fb_app_name);
		strings.fbStrDirectory = (String) res.getText(R.string.fb_str_directory);
		strings.fbAlerttitleProperties = (String) res.getText(R.string.fb_alerttitle_properties);
		strings.fbProgresstitleDeleting = (String) res.getText(R.string.fb_progresstitle_deleting);
		strings.fbProgressbodyDeleting = (String) res.getText(R.string.fb_progressbody_deleting);
		strings.fbProgresstitleLoadlist = (String) res.getText(R.string.fb_progresstitle_loadlist);
		strings.fbProgressbodyLoadlist = (String) res.getText(R.string.fb_progressbody_loadlist);
		strings.fbStrSize = (String) res.getText(R.string.fb_str_size);
		strings.fbStrDate = (String) res.getText(R.string.fb_str_date);
		strings.fbAlertbuttonRename = (String) res.getText(R.string.fb_alertbutton_rename);
		strings.fbAlertbodyRename = (String) res.getText(R.string.fb_alertbody_rename);
		strings.binVideoGalleyViewresults = (String) res.getText(R.string.bin_video_galley_viewresults);
		strings.fbStrStoragefb = (String) res.getText(R.string.fb_str_storagefb);
		strings.fbStrRootfb = (String) res.getText(R.string.fb_str_rootfb);
		strings.fbStrSdcardfb = (String) res.getText(R.string.fb_str_sdcardfb);
		strings.fbAlertbodyNosd = (String) res.getText(R.string.fb_alertbody_nosd);
		strings.fbAlerttitleChecked = (String) res.getText(R.string.fb_alerttitle_checked);
		strings.fbAlertbodyChecked = (String) res.getText(R.string.fb_alertbody_checked);
		strings.fbAlerttitleCheckempty = (String) res.getText(R.string.fb_alerttitle_checkempty);
		strings.fbAlertbodyCheckempty = (String) res.getText(R.string.fb_alertbody_checkempty);
		strings.fbAlertbodyNochecked = (String) res.getText(R.string.fb_alertbody_nochecked);
		strings.fbStrChoosefb = (String) res.getText(R.string.fb_str_choosefb);
		strings.fbAlerttitleRootwarning = (String) res.getText(R.string.fb_alerttitle_rootwarning);
		strings.fbAlertbodyRootwarning = (String) res.getText(R.string.fb_alertbody_rootwarning);
		// The ft* fields are filled from the tra_* resources, so they hold the same texts as their
		// tra counterparts.
		strings.ftAlerttitleTerms = (String) res.getText(R.string.tra_alerttitle_terms);
		strings.ftAlertbuttonAccept = (String) res.getText(R.string.tra_alertbutton_accept);
		strings.ftAlertbodyDisclaimer = (String) res.getText(R.string.tra_alertbody_disclaimer);
		strings.ftAlertbodyQuickinstructions = (String) res.getText(R.string.ft_alertbody_quickinstructions);
		strings.ftAlertbodyPhotorecovery = (String) res.getText(R.string.tra_alertbody_photorecovery);
		strings.ftAlertbodyFilebrowser = (String) res.getText(R.string.tra_alertbody_filebrowser);
		strings.ftAlerttitlePhotorecovery = (String) res.getText(R.string.tra_alerttitle_photorecovery);
		strings.ftAlerttitleFb = (String) res.getText(R.string.tra_alerttitle_fb);
		strings.ftAlerttitleQuickinstructions = (String) res.getText(R.string.tra_alerttitle_quickinstructions);
		strings.ftAlerttitleNozippedfolder = (String) res.getText(R.string.ft_alerttitle_nozippedfolder);
		strings.ftAlerttitleFinish = (String) res.getText(R.string.tra_alerttitle_finish);
		strings.ftAlertbodyTextads = (String) res.getText(R.string.ft_alertbody_textads);
		strings.ftAlerttitleZippedfilesize = (String) res.getText(R.string.ft_alerttitle_zippedfilesize);
		strings.ftAlertbuttonOk = (String) res.getText(R.string.tra_alertbutton_ok);
		strings.ftAlertbodySizeok = (String) res.getText(R.string.ft_alertbody_sizeok);
		strings.ftAlertbodySizebig = (String) res.getText(R.string.ft_alertbody_sizebig);
		strings.ftAlerttitleSelectphotozip = (String) res.getText(R.string.ft_alerttitle_selectphotozip);
		strings.ftAlertbodyZipfirst = (String) res.getText(R.string.ft_alertbody_zipfirst);
		strings.ftAlertbuttonDownloadphotorecovery = (String) res.getText(R.string.ft_alertbutton_downloadphotorecovery);
		strings.ftAlerttitleSizewarning = (String) res.getText(R.string.ft_alerttitle_sizewarning);
		strings.ftAlertbodySizewarning = (String) res.getText(R.string.ft_alertbody_sizewarning);
		strings.ftAlerttitleNozippedphoto = (String) res.getText(R.string.ft_alerttitle_nozippedphoto);
		strings.ftAlertbodyNozippedphoto = (String) res.getText(R.string.ft_alertbody_nozippedphoto);
		strings.ftProgressbarZipping = (String) res.getText(R.string.ft_progressbar_zipping);
		strings.ftAlertbodyChooseclient = (String) res.getText(R.string.ft_alertbody_chooseclient);
		strings.ftStrEmailmessage = (String) res.getText(R.string.ft_str_emailmessage);
		strings.ftAlertbuttonVisitwebsite = (String) res.getText(R.string.tra_alertbutton_visitwebsite);
		strings.ftAlertbuttonOpenapp = (String) res.getText(R.string.tra_alertbutton_openapp);
		strings.ftAlerttitleWaitlongtime = (String) res.getText(R.string.ft_alerttitle_waitlongtime);
		strings.ftAlertbodyWaitlongtime = (String) res.getText(R.string.ft_alertbody_waitlongtime);
		strings.ftProgressbarPopulating = (String) res.getText(R.string.ft_progressbar_populating);
		strings.ftAlerttitleLoadlist = (String) res.getText(R.string.ft_alerttitle_loadlist);
		strings.ftAlertbodyLoadlist = (String) res.getText(R.string.ft_alertbody_loadlist);
		strings.ftAlertbuttonViewvideo = (String) res.getText(R.string.tra_alertbutton_viewvideo);
		strings.ftAppName = (String) res.getText(R.string.ft_app_name);
		strings.traStrMb = (String) res.getText(R.string.tra_str_mb);
		strings.traStrKb = (String) res.getText(R.string.tra_str_kb);
		strings.ftStrDelim = (String) res.getText(R.string.ft_str_delim);
		strings.ftStrZipfilefolder = (String) res.getText(R.string.ft_str_zipfilefolder);
		strings.ftStrZipfilename = (String) res.getText(R.string.ft_str_zipfilename);
		// Fixed MIME type for mail messages rather than a resource, so it is the same in every
		// language.
		strings.ftEmailMimeType = "message/rfc822";
		strings.binStrRecyclebin = (String) res.getText(R.string.bin_str_recyclebin);
		strings.binStrSysteminternal = (String) res.getText(R.string.bin_str_systeminternal);
		strings.binPhotoStrPhoto = (String) res.getText(R.string.bin_photo_str_photo);
		strings.binStrRecyclebinfull = (String) res.getText(R.string.bin_str_recyclebinfull);
		strings.binPhotoAlertbodyRunning = (String) res.getText(R.string.bin_photo_alertbody_running);
		strings.binVideoAlertbodyRunning = (String) res.getText(R.string.bin_video_alertbody_running);
		strings.binPhotoAlertbodyQuickinstructions = (String) res.getText(R.string.bin_photo_alertbody_quickinstructions);
		strings.binPhotoAppName = (String) res.getText(R.string.bin_photo_app_name);
		strings.binStrContinuerun = (String) res.getText(R.string.bin_str_continuerun);
		strings.binStrStoprun = (String) res.getText(R.string.bin_str_stoprun);
		strings.binStrView = (String) res.getText(R.string.bin_str_view);
		strings.binStrEmpty = (String) res.getText(R.string.bin_str_empty);
		strings.binAlerttitleEmpty = (String) res.getText(R.string.bin_alerttitle_empty);
		strings.binAlertbodyEmpty = (String) res.getText(R.string.bin_alertbody_empty);
		strings.binAlertbuttonEmpty = (String) res.getText(R.string.bin_alertbutton_empty);
		strings.binAlerttitleView = (String) res.getText(R.string.bin_alerttitle_view);
		strings.binAlertbodyView = (String) res.getText(R.string.bin_alertbody_view);
		strings.binAlertbuttonView = (String) res.getText(R.string.bin_alertbutton_view);
		strings.binAlerttitleStart = (String) res.getText(R.string.bin_alerttitle_start);
		strings.binAlertbodyStart = (String) res.getText(R.string.bin_alertbody_start);
		strings.binAlertbuttonStart = (String) res.getText(R.string.bin_alertbutton_start);
		strings.binStrBinmem = (String) res.getText(R.string.bin_str_binmem);
		strings.binStrTotalmem = (String) res.getText(R.string.bin_str_totalmem);
		strings.binPhotoStrMemmb = (String) res.getText(R.string.bin_photo_str_memmb);
		strings.binStrAllrecovered = (String) res.getText(R.string.bin_str_allrecovered);
		strings.binAlerttitleSizesmall = (String) res.getText(R.string.bin_alerttitle_sizesmall);
		strings.binVideoAlertbodySizesmall = (String) res.getText(R.string.bin_video_alertbody_sizesmall);
		strings.binPhotoAlertbodySizesmall = (String) res.getText(R.string.bin_photo_alertbody_sizesmall);
		strings.binVideoAppName = (String) res.getText(R.string.bin_video_app_name);
		strings.binVideoAlertbodyQuickinstructions = (String) res.getText(R.string.bin_video_alertbody_quickinstructions);
		strings.binVideoStrMemmb = (String) res.getText(R.string.bin_video_str_memmb);
		strings.binVideoStrVideo = (String) res.getText(R.string.bin_video_str_video);
		strings.binAudioAppName = (String) res.getText(R.string.bin_audio_app_name);
		strings.binDocAppName = (String) res.getText(R.string.bin_doc_app_name);
		strings.binAudioStrMemmb = (String) res.getText(R.string.bin_audio_str_memmb);
		strings.binDocStrMemmb = (String) res.getText(R.string.bin_doc_str_memmb);
		strings.binAudioAlertbodySizesmall = (String) res.getText(R.string.bin_audio_alertbody_sizesmall);
		strings.binDocAlertbodySizesmall = (String) res.getText(R.string.bin_doc_alertbody_sizesmall);
		strings.binAudioAlertbodyRunning = (String) res.getText(R.string.bin_audio_alertbody_running);
		strings.binDocAlertbodyRunning = (String) res.getText(R.string.bin_doc_alertbody_running);
		strings.binAudioStrAudio = (String) res.getText(R.string.bin_audio_str_audio);
		strings.binDocStrDoc = (String) res.getText(R.string.bin_doc_str_doc);
		strings.binAudioAlertbodyQuickinstructions = (String) res.getText(R.string.bin_audio_alertbody_quickinstructions);
		strings.binDocAlertbodyQuickinstructions = (String) res.getText(R.string.bin_doc_alertbody_quickinstructions);
		strings.binAlertbodyBinalreadyrunning = (String) res.getText(R.string.bin_alertbody_binalreadyrunning);
		strings.binViewresults = (String) res.getText(R.string.bin_viewresults);
		strings.vrAlertbodyQuickinstructions = (String) res.getText(R.string.vr_alertbody_quickinstructions);
		strings.vrAppName = (String) res.getText(R.string.vr_app_name);
		strings.vrProgressbarbodyAlg1message = (String) res.getText(R.string.vr_progressbarbody_alg1message);
		strings.vrRecommendBody = (String) res.getText(R.string.vr_recommend_body);
		strings.vrRecommendTitle = (String) res.getText(R.string.vr_recommend_title);
		strings.recAlertbodyQuickinstructions = (String) res.getText(R.string.rec_alertbody_quickinstructions);
		strings.vrAlertbuttonViewresults = (String) res.getText(R.string.vr_alertbutton_viewresults);
		strings.vrAlertbodySuccess = (String) res.getText(R.string.vr_alertbody_success);
		strings.vrAlerttitleDestfoldernotempty = (String) res.getText(R.string.vr_alerttitle_destfoldernotempty);
		strings.vrAlertbodyDestfoldernotempty = (String) res.getText(R.string.vr_alertbody_destfoldernotempty);
		strings.vrAlerttitleDestfolderempty = (String) res.getText(R.string.vr_alerttitle_destfolderempty);
		strings.vrAlertbodyDestfolderempty = (String) res.getText(R.string.vr_alertbody_destfolderempty);
		strings.vrAlertbodyConfirmdelete = (String) res.getText(R.string.vr_alertbody_confirmdelete);
		strings.arFragmentName = (String) res.getText(R.string.ar_app_name);
		strings.drFragmentName = (String) res.getText(R.string.dr_app_name);
		strings.arAlertbodyQuickinstructions = (String) res.getText(R.string.ar_alertbody_quickinstructions);
		strings.drAlertbodyQuickinstructions = (String) res.getText(R.string.dr_alertbody_quickinstructions);
		strings.prSdAlertbodyQuickinstructions = (String) res.getText(R.string.pr_sd_alertbody_quickinstructions);
		// These video URLs, package names and site URLs feed handleButtonAction, which either
		// launches an installed app by package name or opens the matching URL.
		strings.urlvideoPr = (String) res.getText(R.string.urlvideo_pr);
		strings.urlvideoVideorecovery = (String) res.getText(R.string.urlvideo_videorecovery);
		strings.urlvideoDocumentrecovery = (String) res.getText(R.string.urlvideo_documentrecovery);
		strings.urlvideoAudiorecovery = (String) res.getText(R.string.urlvideo_audiorecovery);
		strings.urlvideoSaver = (String) res.getText(R.string.urlvideo_saver);
		strings.urlvideoHider = (String) res.getText(R.string.urlvideo_hider);
		strings.urlvideoBinPhoto = (String) res.getText(R.string.urlvideo_bin_photo);
		strings.urlvideoBinAudio = (String) res.getText(R.string.urlvideo_bin_audio);
		strings.urlvideoBinDoc = (String) res.getText(R.string.urlvideo_bin_doc);
		strings.urlvideoBinVideo = (String) res.getText(R.string.urlvideo_bin_video);
		strings.packagenamePr = (String) res.getText(R.string.packagename_pr);
		strings.packagenameVr = (String) res.getText(R.string.packagename_vr);
		strings.packagenameDr = (String) res.getText(R.string.packagename_dr);
		strings.packagenameAr = (String) res.getText(R.string.packagename_ar);
		strings.packagenameBinDoc = (String) res.getText(R.string.packagename_bin_doc);
		strings.packagenameBinAudio = (String) res.getText(R.string.packagename_bin_audio);
		strings.packagenameSaver = (String) res.getText(R.string.packagename_saver);
		strings.packagenameHider = (String) res.getText(R.string.packagename_hider);
		strings.packagenameTra = (String) res.getText(R.string.packagename_tra);
		strings.packagenameBinPhoto = (String) res.getText(R.string.packagename_bin_photo);
		strings.packagenameBinPhotoPaid = (String) res.getText(R.string.packagename_bin_photo_paid);
		strings.packagenameTraPaid = (String) res.getText(R.string.packagename_tra_paid);
		strings.packagenameBinVideo = (String) res.getText(R.string.packagename_bin_video);
		strings.urlvideoTra = (String) res.getText(R.string.urlvideo_tra);
		strings.urlPr = (String) res.getText(R.string.url_pr);
		strings.urlVr = (String) res.getText(R.string.url_vr);
		strings.urlDr = (String) res.getText(R.string.url_dr);
		strings.urlAr = (String) res.getText(R.string.url_ar);
		strings.urlBinDr = (String) res.getText(R.string.url_bin_dr);
		strings.urlBinAr = (String) res.getText(R.string.url_bin_ar);
		strings.urlSaver = (String) res.getText(R.string.url_saver);
		strings.urlHider = (String) res.getText(R.string.url_hider);
		strings.urlWebsite = (String) res.getText(R.string.url_website);
		strings.urlTra = (String) res.getText(R.string.url_tra);
		strings.urlBinPhoto = (String) res.getText(R.string.url_bin_photo);
		strings.urlBinVideo = (String) res.getText(R.string.url_bin_video);
		// The numbered error texts are used as log messages in the catch blocks of this class.
		strings.traAlertbodyError00 = (String) res.getText(R.string.tra_alertbody_error00);
		strings.traAlertbodyError01 = (String) res.getText(R.string.tra_alertbody_error01);
		strings.traAlertbodyError02 = (String) res.getText(R.string.tra_alertbody_error02);
		strings.traAlertbodyError03 = (String) res.getText(R.string.tra_alertbody_error03);
		strings.traAlertbodyError04 = (String) res.getText(R.string.tra_alertbody_error04);
		strings.traAlertbodyError05 = (String) res.getText(R.string.tra_alertbody_error05);
		strings.traAlertbodyError06 = (String) res.getText(R.string.tra_alertbody_error06);
		strings.traAlertbodyError07 = (String) res.getText(R.string.tra_alertbody_error07);
		strings.traAlertbodyError08 = (String) res.getText(R.string.tra_alertbody_error08);
		strings.traAlertbodyError09 = (String) res.getText(R.string.tra_alertbody_error09);
		strings.traAlertbodyError10 = (String) res.getText(R.string.tra_alertbody_error10);
		strings.traAlertbodyError11 = (String) res.getText(R.string.tra_alertbody_error11);
		strings.traAlertbodyError12 = (String) res.getText(R.string.tra_alertbody_error12);
		strings.traAlertbodyError13 = (String) res.getText(R.string.tra_alertbody_error13);
		strings.traAlertbodyError14 = (String) res.getText(R.string.tra_alertbody_error14);
		strings.traAlertbodyError15 = (String) res.getText(R.string.tra_alertbody_error15);
		strings.traAlertbodyError16 = (String) res.getText(R.string.tra_alertbody_error16);
		strings.traAlertbodyError17 = (String) res.getText(R.string.tra_alertbody_error17);
		strings.traAlertbodyError18 = (String) res.getText(R.string.tra_alertbody_error18);
		strings.traAlertbodyError19 = (String) res.getText(R.string.tra_alertbody_error19);
		strings.traAlertbodyError20 = (String) res.getText(R.string.tra_alertbody_error20);
		strings.traAlertbodyError21 = (String) res.getText(R.string.tra_alertbody_error21);
		strings.traAlertbodyError22 = (String) res.getText(R.string.tra_alertbody_error22);
		strings.traAlertbodyError23 = (String) res.getText(R.string.tra_alertbody_error23);
		strings.traAlertbodyError24 = (String) res.getText(R.string.tra_alertbody_error24);
		strings.traAlertbodyError25 = (String) res.getText(R.string.tra_alertbody_error25);
		strings.traAlertbodyError26 = (String) res.getText(R.string.tra_alertbody_error26);
		strings.traAlertbodyError27 = (String) res.getText(R.string.tra_alertbody_error27);
		strings.traAlertbodyError28 = (String) res.getText(R.string.tra_alertbody_error28);
		strings.traAlertbodyError29 = (String) res.getText(R.string.tra_alertbody_error29);
		strings.traAlertbodyError30 = (String) res.getText(R.string.tra_alertbody_error30);
		strings.traAlertbodyError31 = (String) res.getText(R.string.tra_alertbody_error31);
		strings.traAlertbodyError32 = (String) res.getText(R.string.tra_alertbody_error32);
		strings.traAlertbodyError33 = (String) res.getText(R.string.tra_alertbody_error33);
		strings.traAlertbodyError34 = (String) res.getText(R.string.tra_alertbody_error34);
		strings.traAlertbodyError35 = (String) res.getText(R.string.tra_alertbody_error35);
		strings.traAlertbodyError36 = (String) res.getText(R.string.tra_alertbody_error36);
		strings.traAlertbodyError37 = (String) res.getText(R.string.tra_alertbody_error37);
		strings.traAlertbodyError38 = (String) res.getText(R.string.tra_alertbody_error38);
		strings.traAlertbodyError39 = (String) res.getText(R.string.tra_alertbody_error39);
		strings.traAlertbodyError40 = (String) res.getText(R.string.tra_alertbody_error40);
		strings.urlTesterapplist = (String) res.getText(R.string.url_testerapplist);
		
		/** load resources */
		this.resources = res;
		// Dialogs built on this context need an Activity, and handleButtonAction casts it to
		// Activity for the no-permission case, so callers should pass an Activity.
		this.context = context;
		
		/** extenstion initializations */
		imageExtensions = resources.getStringArray(R.array.extension_image);
		// The arrays must be loaded before accept, findFiles or any is*File call; names are
		// lowercased before matching, so only lowercase entries can match.
		videoExtensions = resources.getStringArray(R.array.extension_video);
		audioExtensions = resources.getStringArray(R.array.extension_audio);
		docExtensions = resources.getStringArray(R.array.extension_doc);
		allExtensions = resources.getStringArray(R.array.extension_all);
		
		/** log get Android version */
		String androidRelease = Build.VERSION.RELEASE;
		sdkVersion = Build.VERSION.SDK_INT;
		// This runs before isDebugLogging is reset below, so it prints only if the flag was
		// already true from an earlier state.
		this.logDebug("Util", "Android SDK: " + sdkVersion + " (" + androidRelease + ")");
		
		/** getting homedirectory path */
		try {
			 // If the lookup or getAbsolutePath throws, the catch sets storagePath to "" and the
			 // result folders then resolve to "/" + folder name.
			 externalStorageDir = Environment.getExternalStorageDirectory(); 
			 storagePath = externalStorageDir.getAbsolutePath();
			 this.logDebug("Util", "homedirectorypath is: " + storagePath);
			 if (externalStorageDir == null || storagePath == "") {
				 this.logDebug("Util", AppStrings.getInstance().traAlertbodyError01);
			 }
			 
		} catch (Exception ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError01);
			storagePath = "";
			ex.printStackTrace();
		}
		
		/** demo */
		isDemo = false;
		// Defaults: only isVideoRecovery and isFirstLaunch are true, so recoverByCopy targets
		// videos, openVideoRecovery opens its fragment, and the other open* methods show choice
		// dialogs; calling initStrings again resets any flag changed since.
		isVideoBin = false;
		isVideoRecovery = true;
		isPhotoBin = false;
		isPaidVersion = false;
		isFullVersion = false;
		isAudioBin = false;
		isDocBin = false;
		isAudioRecovery = false;
		isDocRecovery = false;
		isDebugLogging = false;
		isFirstLaunch = true;
		// Fresh queues each call, so anything queued before re-initialisation is dropped.
		photoQueue = new LinkedList();
		videoQueue = new LinkedList();
		audioQueue = new LinkedList();
		docQueue = new LinkedList();
		
			/** build the recycle bin paths */
		try {
			
				// With storagePath S, recycle-bin name B, type name T and internal name I, the
				// paths become S/B/, S/B/T/, S/B/T/T/ and S/B/T/I/; the first true flag in this
				// chain wins, and with all false the three sub-paths keep their previous values.
				rootRecoveryDir = storagePath + "/" + AppStrings.getInstance().binStrRecyclebin + "/";
				if (isPhotoBin || isPaidVersion) {
					
					recoverySubDir = rootRecoveryDir + AppStrings.getInstance().binPhotoStrPhoto + "/";
					binFilesDir = recoverySubDir + AppStrings.getInstance().binPhotoStrPhoto + "/";
					binDir = recoverySubDir + AppStrings.getInstance().binStrSysteminternal + "/";
					
				} else if (isVideoBin) {
					recoverySubDir = rootRecoveryDir + AppStrings.getInstance().binVideoStrVideo + "/";
					binFilesDir = recoverySubDir + AppStrings.getInstance().binVideoStrVideo + "/";
					binDir = recoverySubDir + AppStrings.getInstance().binStrSysteminternal + "/";
					
				} else if (isAudioBin) {
					
					recoverySubDir = rootRecoveryDir + AppStrings.getInstance().binAudioStrAudio + "/";
					binFilesDir = recoverySubDir + AppStrings.getInstance().binAudioStrAudio + "/";
					binDir = recoverySubDir + AppStrings.getInstance().binStrSysteminternal + "/";
					
				} else if (isDocBin) {
					
					recoverySubDir = rootRecoveryDir + AppStrings.getInstance().binDocStrDoc + "/";
					binFilesDir = recoverySubDir + AppStrings.getInstance().binDocStrDoc + "/";
					binDir = recoverySubDir + AppStrings.getInstance().binStrSysteminternal + "/";
				}
			
		} catch (Exception ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError21);
		}
		
		/** gallery ads */
		galleryAdCounter = 0;
		// Starts the gallery ad counter at 0 with an interval of 2.
		galleryAdInterval = 2;
		
		/** result folder names and paths */
		photoDoneText = (String) resources.getText(R.string.pr_str_allrecovered);
		// Folder names for each recovery type; recoverByCopy and recoverByDecoding create these
		// directly under storagePath.
		videoDoneText = (String) resources.getText(R.string.vr_str_allrecovered);
		docDoneText = (String) resources.getText(R.string.dr_str_allrecovered);
		audioDoneText = (String) resources.getText(R.string.ar_str_allrecovered);
		// getInstance() returns this same object when initStrings is called on the singleton, so
		// these read the fields set just above.
		photoResultPath = getInstance().storagePath + "/" + getInstance().photoDoneText;
		videoResultPath = getInstance().storagePath + "/" + getInstance().videoDoneText;
		docResultPath = getInstance().storagePath + "/" + getInstance().docDoneText;
		audioResultPath = getInstance().storagePath + "/" + getInstance().audioDoneText;
		
		/** temporary queues */
		storageRows = new ArrayList();
		
		/** ads */
		adCounter = 0;
		// With adCounter 0 and adInterval 5, the first interstitial comes on the fifth
		// countAdImpression call.
		adInterval = 5;
		
		/** external storage setting */
		sdCardSearch = false;
		// Both card flags are cleared before detection so only the current mount table decides
		// sdCardFound.
		sdCardFound = false;
		
		/** get external storage path */
		detectExternalStorage();
	}
	
	/** 
	  * request a new ad for an AdMob InterstitialAd
	  * @param ad AdMob InterstitialAd
	 */
	public static void showAd(InterstitialAd ad) {
	  // Starts an asynchronous load on the given ad with a request that lists a test device;
	  // showInterstitial later shows it only once ad.isLoaded() is true, and a null ad throws
	  // here.
	  ad.loadAd(new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH").build());
	}
	
	/** 
	  * cloning of the singleton is not supported
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Throwing here keeps clone from producing a second instance of the singleton.
		throw new CloneNotSupportedException();
	}
	
	/** 
	  * create a new folder
	  * @param directoryName
	 */
	public static void createDirectory(String directoryName) {
		// mkdir creates only the last level and its result is ignored, so the parent must already
		// exist; that is why createRecoveryFolders creates parents before children.
		File file = new File(directoryName); 
		if (!file.exists()) {
			file.mkdir();
		}
	}
	
	/** 
	  * get the free size of the specified path
	  * @param path path that we want to check
	  * @return file free size in MB
	 */
	public static float getFreeSpaceMb(String path) {
		// Usable bytes divided by 1048576 give MB as a float; e.g. 52428800 bytes gives 50.0,
		// which the recovery loops treat as too little because they need more than 50.
		float freeSpaceMb = 0;
		try {
			File file = new File(path); 
			// For a path that names no partition, getUsableSpace returns 0, so the result is 0 MB;
			// exceptions also leave 0.
			freeSpaceMb = file.getUsableSpace() / 1048576f; // 1 mb
		} catch (Exception ex) {
		}
		return freeSpaceMb;
	}
	
	/** 
	  * get the date of the file
	  * @param file
	  * @return file modified date
	 */
	public static String formatModifiedDate(File file) {
		// Two-digit year and 24-hour time in the default time zone; a new formatter each call
		// avoids sharing a SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		return dateFormat.format(file.lastModified());
	}
	
	/** 
	  * check if the specified directory is empty
	  * @param path directory to be checked
	  * @return true if the directory's size is equal to 0
	 */
	
	public static boolean isFolderEmpty(String path) {
		boolean isEmpty = false;
		File file = new File(path);
		// Emptiness is judged by total byte size, so a folder holding only zero-length files or
		// empty subfolders counts as empty, and so does a path that does not exist.
		long folderSize = getInstance().getFolderSize(file);
		if (folderSize == 0) {
			isEmpty = true;
		}
		return isEmpty;
	}


	/** 
	  * check if the file is a zip file
	  * @param file file to be checked
	  * @return true if the file is a zip file
	 */
	public static boolean isZipFile(File file) {
		boolean isZipFile = false;
		// Matches names ending in "zip" in any case, with no dot required before it.
		String tempName = file.getName().toLowerCase();
		if (tempName.endsWith("zip")) {
			isZipFile = true;
		}
		return isZipFile;
	}
	
	/** 
	  * filter files with any of the known extensions
	  * @param pathname file to be checked
	  * @return true if the file matched the extensions
	 */
	
	@Override
	public final boolean accept(File pathname)
	{
		// Each allExtensions entry is tried as a suffix of the lowercased name and the first hit
		// ends the loop; initStrings must have filled allExtensions first.
		boolean fileState = false;
		for (String fileExtension : allExtensions) {
			if (pathname.getName().toLowerCase().endsWith(fileExtension)) 
			{
				fileState = true;
				break;
			}
		}
		return fileState;
	}
	
	/**
	  * Log message to console
	  * @param TAG the simple class name where the code is being called
	  * @param message message to be displayed in the console
	 */
	
	public final void logDebug(String TAG, String message) {
		// Messages reach Logcat only while isDebugLogging is true, which initStrings sets to
		// false.
		if (isDebugLogging == true) {
			Log.d(TAG, message);
		}
	}
	
	/**
	  * Post a notification that opens the specified app when it is installed
	  * @param title title of the notification
	  * @param text text of the notification
	  * @param iconId small icon resource id
	  * @param packageName package name of the app that the notification opens
	  * @return the posted notification
	 */
	
	public final Notification showNotification(String title, String text, int iconId, String packageName) {
		Notification notification;
		try {
			// The first path builds a notification that launches packageName when tapped; it runs
			// only when context is set and the package has a launch intent.
			if (context != null) {
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(iconId).setContentTitle(title).setContentText(text);
				Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
				if (launchIntent != null) {
					launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update the same
					// pending intent rather than create new ones.
					builder.setContentIntent(PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					notification = builder.getNotification();
					// Both paths post under id 2002, so each call replaces the previous
					// notification this app posted with that id.
					notificationManager.notify(2002, notification);
					return notification;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.logDebug("Util", "Problem with Notification Exception " + AppStrings.getInstance().traAlertbodyError34);
		}
		/** fall back to a notification without a launch intent */
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(iconId).setContentTitle(title).setContentText(text);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = builder.getNotification();
		notificationManager.notify(2002, notification);
		return notification;
	}
	
	/**
	  * Collect the files of a directory that match the filters
	  * @param directory directory to be searched
	  * @param filters filename filters, a file is added once for every filter it matches
	  * @param depth subfolder levels to search, a negative value searches all levels
	  * @return the matching files, or null on error
	 */
	
	public final Collection findFilesRecursive(File directory, FilenameFilter[] filters, int depth) {
		// Collects matches into a Vector; any exception during the walk discards what was found
		// and returns null.
		Vector foundFiles;
		try {
			foundFiles = new Vector();
			// listFiles returns null for a plain file or an unreadable folder, and then nothing is
			// added at this level.
			File[] children = directory.listFiles();
			if (children != null) {
				for (File child : children) {
					// A child is added once for every filter that accepts it, so a name matching
					// two extensions appears twice; each filter receives the parent folder and the
					// child's name.
					for (FilenameFilter filter : filters) {
						if (filters == null || filter.accept(directory, child.getName())) {
							foundFiles.add(child);
						}
					}
					// && binds tighter than ||, so a negative depth recurses into every child and
					// a positive depth only into directories; recursing into a plain file returns
					// an empty Vector because its listFiles is null.
					if (depth < 0 || depth > 0 && child.isDirectory()) {
						// The decrement and increment around the call pass depth minus one
						// downward and restore it for siblings; depth 1 searches the children of
						// subfolders with depth 0 and stops, while -1 becomes -2, -3 and so on and
						// never stops.
						depth--;
						foundFiles.addAll(findFilesRecursive(child, filters, depth));
						depth++;
					}
				}
			}
		} catch (Exception ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError30);
			ex.printStackTrace();
			foundFiles = null;
		}
		return foundFiles;
	}
	
	/**
	  * Find all files below a path that have one of the given extensions
	  * @param extensions file extensions to look for
	  * @param path path to be searched
	  * @param resultType "name" for file names, "path" for absolute paths
	  * @return list of the names or paths of the found files
	 */
	
	public final List findFiles(String[] extensions, String path, String resultType) {
		// Builds one ExtensionFilter per extension and searches the whole tree under path with
		// unlimited depth.
		List results = new ArrayList();
		FilenameFilter[] filters = new FilenameFilter[extensions.length];
		int i = 0;
		for (String extension : extensions) {
			filters[i] = new ExtensionFilter(this, extension);
			i++;
		}
		Collection foundFiles = findFilesRecursive(new File(path), filters, -1);
		File[] files = (File[]) foundFiles.toArray(new File[foundFiles.size()]);
		for (File file : files) {
			// "name" collects bare file names and "path" absolute paths; any other resultType
			// yields an empty list.
			if (resultType.equals("name")) {
				results.add(file.getName());
			} else if (resultType.equals("path")) {
				results.add(file.getAbsolutePath());
			}
		}
		return results;
	}
	
	/**
	  * Show a non-cancelable alert dialog with a single confirm button
	  * @param title title of the dialog
	  * @param message message displayed in the dialog
	  * @param confirmText confirmation button label
	 */
	
	public final void showAlertDialog(String title, String message, String confirmText) {
		// Shows nothing when context is null; any exception from building or showing the dialog is
		// printed and swallowed.
		try {
			if (context != null) {
				AlertDialog mAlertDialog = new AlertDialog.Builder(context)
				.create();
				mAlertDialog.setTitle(title); 
				mAlertDialog.setMessage(message);
			    // The single button is handed this manager and the dialog's title.
			    mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText,
			            new DeleteConfirmListener(this, title));
			    // Non-cancelable, so back or an outside tap does not dismiss it; only the button
			    // does.
			    mAlertDialog.setCancelable(false);
			    mAlertDialog.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	  * Custom implementation of showAlertDialog that accepts 5 parameters
	  * @param title title of the dialog
	  * @param message message displayed in the dialog
	  * @param confirmText positive button label
	  * @param dualText neutral button label
	  * @param negateText negative button label
	 */
	
	public final void showChoiceDialog(String title, String message, String confirmText, String dualText, String negateText) {
		// Shows nothing when context is null; handleButtonAction matches actions against these
		// same titles and against each title followed by traStrAlertsecond.
		try {
			if (context != null) {
				AlertDialog mAlertDialog = new AlertDialog.Builder(context)
				.create();
				mAlertDialog.setTitle(title);
				mAlertDialog.setMessage(message);
			    // Positive goes to CancelListener; the neutral and negative buttons both get the
			    // title, each through its own listener class.
			    mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText,
			            new CancelListener(this));
			    mAlertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, dualText,
			            new DeletePathListener(this, title));
			    mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negateText, new DeleteSuffixedPathListener(this, title));
			    mAlertDialog.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	  * Launch the specified app and
	  * open the installation url if the app is not installed
	  * @param context context of the activity that launched the lauch call
	  * @param packageName package name of the app you want to launch
	  * @param urlLink url that will be opened when the app is not installed
	 */
	
	public final boolean launchApp(Context context, String packageName, String urlLink) {
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity, and then the URL is opened instead.
		boolean isLaunched = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName); 
			if (launchIntent == null) {  
				openUrl(urlLink);
			} else {
				launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				context.startActivity(launchIntent); 
				// true only after startActivity returned for the installed app; the URL fallback
				// and any exception both leave the result false.
				isLaunched = true;
			}
		} catch (Exception ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError04);
			ex.printStackTrace();
		}
		return isLaunched;
	}
	
	/**
	  * Recover files by copying every matching file into the result folder
	  * @return 100 when finished
	 */
	
	public final int recoverByCopy() {
		// Picks extensions and result folder by priority video, then audio, then documents, with
		// images as the default; e.g. with isVideoRecovery and isAudioRecovery both true, videos
		// are recovered.
		try {
			String[] extensions = this.imageExtensions;
			String resultFolder = photoDoneText;
			if (isVideoRecovery) {
				extensions = videoExtensions;
				resultFolder = videoDoneText;
			} else if (isAudioRecovery) {
				extensions = audioExtensions;
				resultFolder = audioDoneText;
			} else if (this.isDocRecovery) {
				extensions = docExtensions;
				resultFolder = docDoneText;
			}
			// The tree is walked twice, once for paths and once for names, and entry i of each
			// list is paired; this relies on both walks returning files in the same order.
			ArrayList paths = (ArrayList) findFiles(extensions, storagePath, "path");
			ArrayList names = (ArrayList) findFiles(extensions, storagePath, "name");
			// Card results are appended to both lists in the same order, so the index pairing
			// still holds; card files are copied into the result folder on internal storage.
			if (sdCardSearch && sdCardFound) {
				paths.addAll(findFiles(extensions, sdCardPath, "path"));
				names.addAll(findFiles(extensions, sdCardPath, "name"));
			}
			createDirectory(storagePath + "/" + resultFolder);
			this.logDebug("Util", "ALGORITHM1-total memory: " + getFreeSpaceMb(storagePath));
			this.logDebug("Util", "ALGORITHM1-total ram: " + getAvailableRamMb());
			// Free space and RAM are re-checked for every file, so once either drops to 50 MB or
			// less the remaining files are skipped while the loop runs to the end.
			for (int i = 0; i < paths.size(); i++) {
				File sourceFile = new File((String) paths.get(i));
				// The target keeps the source's bare name, so two sources with the same name in
				// different folders write the same target and the later copy replaces the earlier
				// one.
				File targetFile = new File(storagePath + "/" + resultFolder + "/" + (String) names.get(i));
				/** copy only while more than 50 MB of storage and RAM are free, and never a result onto itself */
				if (!sourceFile.equals(targetFile) && getFreeSpaceMb(storagePath) > 50.0F && getAvailableRamMb() > 50L) {
					copyFile(sourceFile, targetFile);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns 100 whether or not an exception cut the work short.
		return 100;
	}
	
	/**
	  * Recover photos by decoding them and saving them as PNG into the result folder
	  * @return 100 when finished
	 */
	
	public final int recoverByDecoding() {
		// Always works on images, whatever the recovery flags say, and writes into the photo
		// result folder.
		try {
			String[] extensions = this.imageExtensions;
			String resultFolder = photoDoneText;
			ArrayList paths = (ArrayList) findFiles(extensions, storagePath, "path");
			ArrayList names = (ArrayList) findFiles(extensions, storagePath, "name");
			// Card matches are appended to both lists in the same order as in recoverByCopy,
			// keeping path and name paired by index.
			if (sdCardSearch && sdCardFound) {
				paths.addAll(findFiles(extensions, sdCardPath, "path"));
				names.addAll(findFiles(extensions, sdCardPath, "name"));
			}
			createDirectory(storagePath + "/" + resultFolder);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 decodes at half width and half height, e.g. 4000x3000 becomes
			// 2000x1500, a quarter of the pixels and of the bitmap memory.
			options.inSampleSize = 2;
			this.logDebug("Util", "PR-ALGORITHM2-total memory: " + getFreeSpaceMb(storagePath));
			this.logDebug("Util", "PR-ALGORITHM2-total ram: " + getAvailableRamMb());
			for (int i = 0; i < paths.size(); i++) {
				// decodeFile returns null for files it cannot decode, and those are skipped along
				// with files met after space or RAM drops to 50 MB or less.
				Bitmap bitmap = BitmapFactory.decodeFile((String) paths.get(i), options);
				if (bitmap != null && getFreeSpaceMb(storagePath) > 50.0F && getAvailableRamMb() > 50L) {
					String fileName = (String) names.get(i);
					ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 100 has no effect; the whole encoded
					// image is held in memory before writing.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
					// The original name is kept, so a file named x.jpg receives PNG bytes; an
					// existing file with that name in the result folder is overwritten.
					File targetFile = new File(storagePath + "/" + resultFolder + "/" + fileName);
					try {
						targetFile.createNewFile();
						FileOutputStream fileStream = new FileOutputStream(targetFile);
						try {
							fileStream.write(byteStream.toByteArray());
						} finally {
							// The finally block closes the file stream even when the write fails.
							fileStream.close();
						}
						byteStream.close();
					} catch (IOException ex) {
						this.logDebug("Util", AppStrings.getInstance().traAlertbodyError08);
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 100;
	}
	
	/**
	  * Get the available RAM
	  * @return available memory in MB
	 */
	
	public final long getAvailableRamMb() {
		// Requires context to be set, because the system service comes from it.
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		// Integer division truncates, so 52428799 free bytes give 49, just below the 50 MB
		// threshold the recovery loops need.
		return memoryInfo.availMem / 1048576L;
	}
	
	/**
	  * Convert the bytes saved in a file to human readable size 
	  * @param file file that will be provided with a short description size
	  * @return extracted readable file size
	 */
	
	public final String getFileSizeText(File file) {
		// Uses the recursive size, so a folder shows the total of everything below it, formatted
		// with the platform's localized units.
		long byteSize = getInstance().getFolderSize(file);
		return Formatter.formatFileSize(context, byteSize);
	}
	
	/**
	  * Calculate the size of a file or folder
	  * @param file file that will be computed in terms of file size
	  * @return file size in long data type
	 */
	
	public final long getFolderSize(File file) {
		// A plain file contributes its length and a missing path contributes 0; an exception while
		// listing this folder returns 0 for it, while a failure deeper down zeroes only that
		// subtree.
		long size = 0;
		try {
			if (file.isDirectory()) {
				for (File child : file.listFiles()) {
					size += getFolderSize(child);
				}
			} else {
				size = file.length();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			size = 0;
		}
		return size;
	}
	
	
	/**
	  * Get path of the image 
	  * @param path image path that will be extracted for the actual path, must not be null
	  * @return extracted path
	 */
	
	public final String findImagePath(String path) {
		// Splits on "/" and tests each segment for "." + extension as a substring; the break ends
		// only the inner loop, so the last matching segment wins.
		String resultPath = "";
		List l = new ArrayList(Arrays.asList(path.split("/")));
		// E.g. "/a/b.jpg/c.png", if both jpg and png are listed, yields "c.png"; "/a/b" yields "".
		for (int i=0; i<l.size();i++) {
			for (String tempString : this.imageExtensions) {
				if (((String) l.get(i)).contains("." + tempString)) {
					resultPath = (String) l.get(i);
					break;
				}
			}
		}
		return resultPath;
	}
	
	/**
	  * Check if the file has image file extension
	  * @param file file that will be used for checking
	  * @return true if the file has image file extension
	 */
	
	public final boolean isImageFile(File file) {
		// Lowercases the name and checks each image extension as a suffix; the first hit ends the
		// loop.
		boolean fileState = false;
		for (String fileExtension : this.imageExtensions) {
			if (file.getName().toLowerCase().endsWith(fileExtension)) 
			{
				fileState = true;
				break;
			}
		}
		return fileState;
	}
	
	/**
	  * Get path of the video 
	  * @param path video path that will be extracted for the actual path, must not be null
	  * @return extracted path
	 */
	
	public final String findVideoPath(String path) {
		// Same rule as findImagePath against videoExtensions: the last segment containing "." +
		// extension is returned, or "" if none.
		String resultPath = "";
		List l = new ArrayList(Arrays.asList(path.split("/")));
		for (int i=0; i<l.size();i++) {
			for (String tempString : this.videoExtensions) {
				if (((String) l.get(i)).contains("." + tempString)) {
					resultPath = (String) l.get(i);
					break;
				}
			}
		}
		return resultPath;
	}
	
	/**
	  * Delete the file or folder at the path in the background, then refresh the file browser
	  * @param path path of the file or folder to be deleted
	  * @param mFragment file browser fragment to be refreshed, or null
	 */
	
	public final void deletePath(String path, Fragment mFragment) {
		// Hands the path and the fragment to DeleteFileTask and starts it; a failure to start is
		// only logged, and null means no browser to refresh.
		try {
			new DeleteFileTask(this, path, mFragment).execute();
		} catch (Exception ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError23);
		}
	}
	
	/**
	  * Copy file from one location to another
	  * @param sourceFile file to be copied or moved
	  * @param targetFile file after being copied or moved
	 */
	
	public final void copyFile(File sourceFile, File targetFile) {
		try {
			// A missing source is skipped silently, leaving no target file.
			if(!sourceFile.exists()){
				return;
			}
			// The target's parent folder must exist; otherwise createNewFile throws IOException,
			// which is logged in the catch below.
			targetFile.createNewFile();
			FileChannel source = null;
			FileChannel destination = null;
			FileInputStream srcStream = new FileInputStream(sourceFile);
			// Opening the output stream truncates any existing target, so the copy replaces older
			// content rather than appending.
			FileOutputStream dstStream = new FileOutputStream(targetFile);
			source = srcStream.getChannel();
			destination = dstStream.getChannel();
			 if(source != null && destination!=null)
			 {
				 // Copies source.size() bytes, starting at position 0 of the destination, in one
				 // channel transfer.
				 destination.transferFrom(source, 0,  source.size());
		         }
			 if(source!=null)
		         {
		         source.close();
		         }
		         if(destination!=null)
		         {
		         destination.close();
		         }
		         srcStream.close();
		         dstStream.close();
		} catch (IOException ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError09);
			ex.printStackTrace();
		}
	}
	
	
	/**
	  * Create the recovery folders: root recovery folder, recovery sub folder, bin folder and result folder
	 */
	
	public final void createRecoveryFolders() {
		// Parents first because createDirectory makes only one level: the root, then the type
		// folder, then the two folders inside it.
		createDirectory(rootRecoveryDir);
		createDirectory(recoverySubDir);
		createDirectory(binDir);
		createDirectory(binFilesDir);
	}
	
	/**
	  * Reset the queues and repopulate them with the bin folder   
	 */
	
	public final boolean resetQueues() {
		// Replaces all four queues with new empty ones, so callers holding old references keep the
		// old contents.
		photoQueue = new LinkedList();
		videoQueue = new LinkedList();
		audioQueue = new LinkedList();
		docQueue = new LinkedList();
		// Deletion runs through deletePath with no fragment, so no browser is refreshed, and the
		// true returned does not reflect whether the folder was removed.
		getInstance().deletePath(getInstance().binDir, null);
		return true;
	}
	
	/**
	  * Detect the external storage of the device
	 */
	
	public final void detectExternalStorage() {
		try {
			// Each non-empty mount point overwrites sdCardPath, so with several cards the last one
			// in the set's undefined order is kept.
			String[] storages = findExternalStorages();
			getInstance().logDebug("Util", "number of external storages detected: " + storages.length);
			for (int i=0; i < storages.length; i++) {
				getInstance().logDebug("Util", "path of external storage " + storages[i]);
				if (!TextUtils.isEmpty(storages[i])) {
					 // "/mnt/media_rw/sdcard1" splits so that its last element is "sdcard1",
					 // giving sdCardPath "storage/sdcard1".
					 String[] dirArray = storages[i].split("/");
					 sdCardPath = "storage/" + dirArray[dirArray.length -1];
					 sdCardFound = true;
				}
			}
			getInstance().logDebug("Util", "value of sdexist: " + sdCardFound);
		} catch (Exception ex) {
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError02 + ex);
			ex.printStackTrace();
		}
	}

	/**
	  * Check if the file has video file extension
	  * @param file file that will be used for checking
	  * @return true if the file has video file extension
	 */
	
	public final boolean isVideoFile(File file) {
		// Same suffix test as isImageFile, against videoExtensions on the lowercased name.
		boolean fileState = false;
		for (String fileExtension : this.videoExtensions) {
			if (file.getName().toLowerCase().endsWith(fileExtension)) 
			{
				fileState = true;
				break;
			}
		}
		return fileState;
		
	}
	
	/**
	  * Get path of the audio 
	  * @param path audio path that will be extracted for the actual path, must not be null
	  * @return extracted path
	 */
	
	public final String findAudioPath(String path) {
		// Same last-matching-segment rule as findImagePath, against audioExtensions.
		String resultPath = "";
		List l = new ArrayList(Arrays.asList(path.split("/")));
		for (int i=0; i<l.size();i++) {
			for (String tempString : this.audioExtensions) {
				if (((String) l.get(i)).contains("." + tempString)) {
					resultPath = (String) l.get(i);
					break;
				}
			}
		}
		return resultPath;
	}
	
	/**
	  * Check if the file has audio file extension
	  * @param file file that will be used for checking
	  * @return true if the file has audio file extension
	 */
	
	public final boolean isAudioFile(File file) {
		// Same suffix test as isImageFile, against audioExtensions.
		boolean fileState = false;
		for (String fileExtension : this.audioExtensions) {
			if (file.getName().toLowerCase().endsWith(fileExtension)) 
			{
				fileState = true;
				break;
			}
		}
		return fileState;
	}
	
	/**
	  * Get path of the document 
	  * @param path document path that will be extracted for the actual path, must not be null
	  * @return extracted path
	 */
	
	public final String findDocPath(String path) {
		// Same last-matching-segment rule as findImagePath, against docExtensions.
		String resultPath = "";
		List l = new ArrayList(Arrays.asList(path.split("/")));
		for (int i=0; i<l.size();i++) {
			for (String tempString : this.docExtensions) {
				if (((String) l.get(i)).contains("." + tempString)) {
					resultPath = (String) l.get(i);
					break;
				}
			}
		}
		return resultPath;
	}
	
	/**
	  * Check if the file has document file extension
	  * @param file file that will be used for checking
	  * @return true if the file has document file extension
	 */

	public final boolean isDocFile(File file) {
		// Same suffix test as isImageFile, against docExtensions.
		boolean fileState = false;
		for (String fileExtension : this.docExtensions) {
			if (file.getName().toLowerCase().endsWith(fileExtension)) 
			{
				fileState = true;
				break;
			}
		}
		return fileState;
	}
	
	/**
	  * Show pop-up messages containing instructions on how to use the app 
	  * and provide links for more helpful quick instructions and to the whole app complete manual (video)
	 */
	
	public final void showQuickInstructions() {
		// The first call shows a recommendation instead of instructions, and only while
		// isVideoRecovery is true; isFirstLaunch is cleared either way, so every later call shows
		// instructions.
		if (isFirstLaunch) {
			if (isVideoRecovery == true) {
				// The title vrRecommendTitle makes the neutral button route to the video bin app
				// and the negative one to its video in handleButtonAction.
				showChoiceDialog(AppStrings.getInstance().vrRecommendTitle, AppStrings.getInstance().vrRecommendBody, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().binVideoAppName, AppStrings.getInstance().traAlertbuttonViewvideo);
			}
			isFirstLaunch = false;
		} else {
			String tempString = "";
			try {
				// The fragment tag picks the body text; "fb" and "storage_fb" share one text, an
				// unknown tag falls back to the photo-recovery text, and no fragment or no tag
				// uses the general text.
				if (currentFragment != null && currentFragment.getTag() != null) {
					if (currentFragment.getTag().equals("pr")) {
						tempString = AppStrings.getInstance().prAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("fb")) {
						tempString = AppStrings.getInstance().fbAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("storage_fb")) {
						tempString = AppStrings.getInstance().fbAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("ft")) {
						tempString = AppStrings.getInstance().ftAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("bin_photo")) {
						tempString = AppStrings.getInstance().binPhotoAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("bin_video")) {
						tempString = AppStrings.getInstance().binVideoAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("bin_audio")) {
						tempString = AppStrings.getInstance().binAudioAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("bin_doc")) {
						tempString = AppStrings.getInstance().binDocAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("vr")) {
						tempString = AppStrings.getInstance().vrAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("rec")) {
						tempString = AppStrings.getInstance().recAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("ar")) {
						tempString = AppStrings.getInstance().arAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("dr")) {
						tempString = AppStrings.getInstance().drAlertbodyQuickinstructions;
					} else if (currentFragment.getTag().equals("pr_sd")) {
						tempString = AppStrings.getInstance().prSdAlertbodyQuickinstructions;
					} else {
						tempString = AppStrings.getInstance().prAlertbodyQuickinstructions;
					}
				}	else {
						tempString = AppStrings.getInstance().traAlertbodyQuickinstructions;
				}
				// The dialog is titled traAlerttitleQuickinstructions, which handleButtonAction
				// maps to the website, and with the second-button suffix to a video chosen by
				// fragment tag.
				showChoiceDialog(AppStrings.getInstance().traAlerttitleQuickinstructions, tempString, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().traAlertbuttonVisitwebsite, AppStrings.getInstance().traAlertbuttonViewvideo);
			} catch (Exception ex) {
				this.logDebug("Util", AppStrings.getInstance().traAlertbodyError35 + " error in quickinstruction");
			}
		}
	}
	
	/**
	 * Handle pending actions from pop-up messages
	 * @param action action pending that will be handled
	*/
	
	public final void handleButtonAction(String action) {
		// Actions are compared to the localized dialog titles and app names, or to those followed
		// by traStrAlertsecond; the first equal branch wins, so if two of these texts are
		// identical only the earlier branch can run.
		String secondString = AppStrings.getInstance().traStrAlertsecond;
		// Nothing happens without a context; action must not be null, because equals is called on
		// it.
		if (context != null) {
			if (action.equals(AppStrings.getInstance().traAlerttitleQuickinstructions)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleQuickinstructions + secondString)) { 
				// For the second button: "pr", "fb", "ft" and unknown tags open the photo-recovery
				// video, "rec" opens the document-bin video, and a missing fragment or tag is only
				// logged.
				if (currentFragment != null && currentFragment.getTag() != null) {
					if (currentFragment.getTag().equals("pr")) {
						openUrl(AppStrings.getInstance().urlvideoPr);
					} else if (currentFragment.getTag().equals("fb")) {
						openUrl(AppStrings.getInstance().urlvideoPr);
					} else if (currentFragment.getTag().equals("ft")) {
						openUrl(AppStrings.getInstance().urlvideoPr);
					} else if (currentFragment.getTag().equals("bin_photo")) {
						openUrl(AppStrings.getInstance().urlvideoBinPhoto);
					} else if (currentFragment.getTag().equals("bin_video")) {
						openUrl(AppStrings.getInstance().urlvideoBinVideo);
					} else if (currentFragment.getTag().equals("bin_audio")) {
						openUrl(AppStrings.getInstance().urlvideoBinAudio);
					} else if (currentFragment.getTag().equals("bin_doc")) {
						openUrl(AppStrings.getInstance().urlvideoBinDoc);
					} else if (currentFragment.getTag().equals("rec")) {
						openUrl(AppStrings.getInstance().urlvideoBinDoc);
					} else {
						openUrl(AppStrings.getInstance().urlvideoPr);
					}
				} else {
					this.logDebug("Util", AppStrings.getInstance().traAlertbodyError36);
				}
			} else if (action.equals(AppStrings.getInstance().traAlerttitlePhotorecovery)) {
				launchApp(context, AppStrings.getInstance().packagenameTra, AppStrings.getInstance().urlTra);
			} else if (action.equals(AppStrings.getInstance().traAlerttitlePhotorecovery + secondString)) { 
				openUrl(AppStrings.getInstance().urlvideoTra);
			} else if (action.equals(AppStrings.getInstance().binPhotoAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameBinPhoto, AppStrings.getInstance().urlBinPhoto);
			} else if (action.equals(AppStrings.getInstance().binPhotoAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().binVideoAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameBinVideo, AppStrings.getInstance().urlBinVideo);
			} else if (action.equals(AppStrings.getInstance().binVideoAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleViderecovery)) { 
				launchApp(context, AppStrings.getInstance().packagenameVr, AppStrings.getInstance().urlVr);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleViderecovery + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().drAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameDr, AppStrings.getInstance().urlDr);
			} else if (action.equals(AppStrings.getInstance().drAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().arAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameAr, AppStrings.getInstance().urlAr);
			} else if (action.equals(AppStrings.getInstance().arAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleUnderdev)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleTra)) { 
				launchApp(context, AppStrings.getInstance().packagenameTra, AppStrings.getInstance().urlTra);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleTra + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleHider)) { 
				launchApp(context, AppStrings.getInstance().packagenameHider, AppStrings.getInstance().urlHider);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleHider + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().mdAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameSaver, AppStrings.getInstance().urlSaver);
			} else if (action.equals(AppStrings.getInstance().mdAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleNewsupdate)) { 
				// Unlike most second-button actions, which open the website, this one launches or
				// offers the tra app.
				launchApp(context, AppStrings.getInstance().packagenameBinPhoto, AppStrings.getInstance().urlBinPhoto);
			} else if (action.equals(AppStrings.getInstance().traAlerttitleNewsupdate + secondString)) { 
				launchApp(context, AppStrings.getInstance().packagenameTra, AppStrings.getInstance().urlTra);
			} else if (action.equals(AppStrings.getInstance().vrRecommendTitle)) { 
				launchApp(context, AppStrings.getInstance().packagenameBinVideo, AppStrings.getInstance().urlBinVideo);
			} else if (action.equals(AppStrings.getInstance().vrRecommendTitle + secondString)) { 
				openUrl(AppStrings.getInstance().urlvideoBinPhoto);
			} else if (action.equals(AppStrings.getInstance().binDocAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameBinDoc, AppStrings.getInstance().urlBinDr);
			} else if (action.equals(AppStrings.getInstance().binDocAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().binAudioAppName)) { 
				launchApp(context, AppStrings.getInstance().packagenameBinAudio, AppStrings.getInstance().urlBinAr);
			} else if (action.equals(AppStrings.getInstance().binAudioAppName + secondString)) { 
				openUrl(AppStrings.getInstance().urlWebsite);
			} else if (action.equals(AppStrings.getInstance().traAlerttitlePermission)) { 
				// Starts the storage permission request through Activity_Main's static method.
				Activity_Main.requestStoragePermission();
			} else if (action.equals(AppStrings.getInstance().traAlerttitleNopermission)) { 
				((Activity) context).finish();
			}
		}
	}
	
	
	/**
	  * Open the photo recovery fragment or the advertising message if the app is not yet launched
	*/

	public final void openPhotoRecovery() {
		// Any of the demo, paid or full flags opens the fragment; otherwise the dialog titled
		// traAlerttitlePhotorecovery appears, which handleButtonAction maps to launching or
		// offering the tra app.
		if (isDemo || isPaidVersion || isFullVersion) {
			openFragment(AppStrings.getInstance().prAppName);
		} else {
			showChoiceDialog(AppStrings.getInstance().traAlerttitlePhotorecovery, AppStrings.getInstance().traAlertbodyPhotorecovery, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().binPhotoAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the video recovery fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openVideoRecovery() {
		// Unlocked by default from initStrings; the fallback dialog's title routes to the
		// video-recovery app in handleButtonAction.
		if (isVideoRecovery) {
			openFragment(AppStrings.getInstance().vrAppName);
		} else {
			showChoiceDialog(AppStrings.getInstance().traAlerttitleViderecovery, AppStrings.getInstance().traAlertbodyVideorecovery, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().traAlerttitleViderecovery, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the doc recovery fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openDocRecovery() {
		// drFragmentName and drAppName come from the same resource, so the dialog title matches
		// the launch branch for the document app in handleButtonAction.
		if (isDocRecovery) {
			openFragment(AppStrings.getInstance().drFragmentName);
		} else {
			showChoiceDialog(AppStrings.getInstance().drAppName, AppStrings.getInstance().traAlertbodyDocumentrecovery, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().drAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the audio recovery fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openArRecovery() {
		// arFragmentName and arAppName come from the same resource, so the dialog routes to the
		// audio app launch in handleButtonAction.
		if (isAudioRecovery) {
			openFragment(AppStrings.getInstance().arFragmentName);
		} else {
			showChoiceDialog(AppStrings.getInstance().arAppName, AppStrings.getInstance().traAlertbodyAudiorecovery, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().arAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the photo bin fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openPhotoBin() {
		// isPaidVersion also unlocks this, matching the photo branch of the bin-path chain in
		// initStrings.
		if (isPhotoBin || isPaidVersion) {
			openFragment(AppStrings.getInstance().binPhotoAppName);
		} else {
			showChoiceDialog(AppStrings.getInstance().binPhotoAppName, AppStrings.getInstance().traAlertbodyBin, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().binPhotoAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the video bin fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openVideoBin() {
		// Otherwise the dialog titled binVideoAppName leads to launching the video bin app, or its
		// website via the second button.
		if (isVideoBin) {
			openFragment(AppStrings.getInstance().binVideoAppName);
		} else {
			showChoiceDialog(AppStrings.getInstance().binVideoAppName, AppStrings.getInstance().traAlertbodyBinVideo, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().binVideoAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the doc bin fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openDocBin() {
		// Otherwise the dialog title binDocAppName makes handleButtonAction launch the document
		// bin package or open urlBinDr.
		if (isDocBin) {
			openFragment(AppStrings.getInstance().binDocAppName);
		} else {
			showChoiceDialog(AppStrings.getInstance().binDocAppName, AppStrings.getInstance().traAlertbodyBinDoc, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().binDocAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the audio bin fragment or the advertising message if the app is not yet launched
	*/
	
	public final void openAudioBin() {
		// Otherwise the dialog title binAudioAppName makes handleButtonAction launch the audio bin
		// package or open urlBinAr.
		if (isAudioBin) {
			openFragment(AppStrings.getInstance().binAudioAppName);
		} else {
			showChoiceDialog(AppStrings.getInstance().binAudioAppName, AppStrings.getInstance().traAlertbodyBinAudio, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().binAudioAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
		}
	}
	
	/**
	  * Open the file browser fragment
	*/
	
	public final void openFileBrowser() {
		// traAlerttitleFb is the key openFragment maps to FbMainFragment under tag "fb".
		openFragment(AppStrings.getInstance().traAlerttitleFb);
	}
	
	/**
	  * Open the recovery menu fragment
	*/
	
	public final void openRecoveryFragment() {
		// Installs the menu under tag "rec", which showQuickInstructions and handleButtonAction
		// both recognise; fragmentManager must be set, and commit after the activity has saved its
		// state throws IllegalStateException.
		RecoveryMenuFragment mainFragment = new RecoveryMenuFragment();
		currentFragment = mainFragment;
		fragmentManager.beginTransaction().replace(R.id.content_frame, mainFragment, "rec").commit();
	}
	
	/**
	  * Show the tra app dialog
	*/
	
	public final void openTraDialog() {
		// The title traAlerttitleTra makes the neutral button launch or offer the tra app and the
		// negative one open the website.
		showChoiceDialog(AppStrings.getInstance().traAlerttitleTra, AppStrings.getInstance().traAlertbodyTra, AppStrings.getInstance().traAlertbuttonOk, AppStrings.getInstance().traAppName, AppStrings.getInstance().traAlertbuttonVisitwebsite);
	}
	
	/**
	  * Open the pre-defined url of the path
	*/
	
	public final void openUrl(String url) {
		// Nothing starts without a context; a URL no installed app can view makes startActivity
		// throw ActivityNotFoundException.
		Uri webPage = Uri.parse(url);
		Intent tempIntent = new Intent(Intent.ACTION_VIEW, webPage);
		if (context != null) {
			context.startActivity(tempIntent);
		}
	}
	
	/**
	  * Open the fragment with the corresponding fragment tag
	  * @param tag tag that is used to identify the fragment that will be opened
	*/
	
	public final boolean openFragment(String tag) {
		// Localized names are the keys and the fixed tags are what later code checks; pr, vr, dr
		// and ar all use RecoveryListFragment and differ only by tag, and every bin type uses
		// BinFragment.
		if (tag.equals(AppStrings.getInstance().prAppName)) {
			RecoveryListFragment recoveryFragment = new RecoveryListFragment();
			currentFragment = recoveryFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, recoveryFragment, "pr").commit();
		} else if (tag.equals(AppStrings.getInstance().traAlerttitleFb)) {
			FbMainFragment fbMainFragment = new FbMainFragment();
			currentFragment = fbMainFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, fbMainFragment, "fb").commit();
		} else if (tag.equals(AppStrings.getInstance().binPhotoAppName)) {
			BinFragment binFragment = new BinFragment();
			currentFragment = binFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, binFragment, "bin_photo").commit();
		} else if (tag.equals(AppStrings.getInstance().binVideoAppName)) {
			BinFragment binFragment = new BinFragment();
			currentFragment = binFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, binFragment, "bin_video").commit();
		} else if (tag.equals(AppStrings.getInstance().binAudioAppName)) {
			BinFragment binFragment = new BinFragment();
			currentFragment = binFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, binFragment, "bin_audio").commit();
		} else if (tag.equals(AppStrings.getInstance().binDocAppName)) {
			BinFragment binFragment = new BinFragment();
			currentFragment = binFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, binFragment, "bin_doc").commit();
		} else if (tag.equals(AppStrings.getInstance().vrAppName)) {
			// Goes through getInstance(), which is this same object when called on the singleton.
			getInstance().currentFragment = new RecoveryListFragment();
			getInstance().fragmentManager.beginTransaction().replace(R.id.content_frame, getInstance().currentFragment, "vr").commit();
		} else if (tag.equals(AppStrings.getInstance().fbStrStoragefb)) {
			RecoveryFragment recoveryFragment = new RecoveryFragment();
			currentFragment = recoveryFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, recoveryFragment, "storage_fb").commit();
		} else if (tag.equals(AppStrings.getInstance().drFragmentName)) {
			RecoveryListFragment recoveryFragment = new RecoveryListFragment();
			currentFragment = recoveryFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, recoveryFragment, "dr").commit();
		} else if (tag.equals(AppStrings.getInstance().arFragmentName)) {
			RecoveryListFragment recoveryFragment = new RecoveryListFragment();
			currentFragment = recoveryFragment;
			fragmentManager.beginTransaction().replace(R.id.content_frame, recoveryFragment, "ar").commit();
		} 
		// An unknown name replaces nothing and leaves currentFragment unchanged, yet true is still
		// returned.
		return true;
	}
	
	/**
	  * Allow interstitial to be shown only after 'adInterval'
	*/
	
	public final void countAdImpression() {
		// With adInterval starting at 5: an ad on call 5, interval 13 and counter 0, then on the
		// 13th call after that, interval 21, and so on, each gap 8 longer.
		adCounter = adCounter + 1;
		if (adCounter >= adInterval) {
			showInterstitial(interstitialAd);
			adInterval = adInterval + 8;
			adCounter = 0;
		}
	}
	
	/**
	  * Show the interstitial when online, otherwise a custom offline ad dialog
	  * @param ad interstitial object
	*/
	
	public final void showInterstitial(InterstitialAd ad) {
		try {
			// Online, the interstitial appears only if an earlier showAd load has finished;
			// otherwise nothing is shown and no new load is started here.
			if (isNetworkConnected()) {
				if (ad.isLoaded()) {
					ad.show();
				}
			} else {
				if (context != null) {
				    // Offline fallback: a title-less dialog showing a bundled asset image,
				    // dismissible by an outside tap; a tap on the image goes to
				    // ShareDialogListener with the context and the dialog.
				    final Dialog dialog = new Dialog(context);
				    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				    dialog.setContentView(R.layout.ad_custominterstitial);
				    dialog.setCanceledOnTouchOutside(true);
				    ImageView adImageView = (ImageView) dialog.findViewById(R.id.ad_custominterstitial);
				    adImageView.setClickable(true);
				    adImageView.setOnClickListener(new ShareDialogListener(this, context, dialog));
				    try {
						AssetManager assetManager = context.getResources().getAssets();
						// If the asset cannot be opened, the IOException is printed and the dialog
						// still shows, without the image.
						InputStream adStream = assetManager.open("ad_" + "md" + ".png");
						Bitmap adBitmap = BitmapFactory.decodeStream(new BufferedInputStream(adStream));
						adStream.close();
						adImageView.setImageDrawable(new BitmapDrawable(context.getResources(), adBitmap));
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				    dialog.show();
				}
			}
		} catch (Exception ex) {
			// Covers a null ad in the online branch and any failure while building the dialog.
			this.logDebug("Util", AppStrings.getInstance().traAlertbodyError00);
			ex.printStackTrace();
		}

	}
	
	/**
	  * Set the current path of the file browser and toast it when it changed
	  * @param path the current path of the file browser
	*/
	
	public final void setCurrentPath(String path) {
		// path must not be null; the first call always counts as a change because currentPath
		// starts null and equals(null) is false.
		if (!path.equals(currentPath)) {
			try {
				if (context != null) {
					// The toast work is posted from a new PostRunnableThread using the application
					// context, so it does not depend on the current screen's context.
					HandlerHelper hh = new HandlerHelper(context.getApplicationContext());
					ToastRunnable tr = new ToastRunnable(hh, path);
					Thread prt = new PostRunnableThread(hh, tr);
					prt.start();
					prt.interrupt();
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		 }
		// Updated whether or not the path changed and even if posting the toast failed.
		currentPath = path;
	}

}
