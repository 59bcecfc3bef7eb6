package video.recovery;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import recover.deleted_video.videos.R;

/**
 * Bin screen: list of bin options, free and bin memory labels,
 * and a seekbar that sets how much space the bin may use.
 */
public final class BinFragment extends ListFragment {

	ArrayAdapter optionsAdapter;
    int memoryLimit;
    private String[] options;
    TextView binMemText;
    private TextView freeMemText;
    private SeekBar memorySeekBar;
    
    private View fragmentView;
    private String interstitialAdId;
    InterstitialAd interstitialAd;
    public ImageView quickInstructionsIcon;
    public ImageView binIcon;
    public ImageView stopIcon;
    public ImageView viewIcon;
    public ImageView emptyIcon;
    public ImageView placeholderIcon; //blank icon for any further list item
    
	/**
	 * Holds the child fragment manager field found by reflection, or null when the field does not
	 * exist.
	 */
	private static final Field childFragmentManagerField;
	
	static {
		Field f = null;
		try {
			// Looks up a private platform field, so it can be missing on some versions; onDetach
			// checks for null before use.
			f = Fragment.class.getDeclaredField("mChildFragmentManager");
			f.setAccessible(true);
		} catch(NoSuchFieldException e) {
			RecoveryManager.getInstance().logDebug("Fragment_Bin", "Error getting mChildFragmentManager field");
		}
		// Assigned once after the try so the static final field always gets a value, null if the
		// lookup failed.
		childFragmentManagerField = f;
    }
    
    
    /**
     * Shows a dialog whose neutral button runs the action named by the title.
     * @param title Dialog title, also tells the action listener what to do
     * @param message Message to be displayed to the user
     * @param confirm Label of the positive button, which only closes the dialog
     * @param cancel Label of the neutral button, which runs the action
     * @param view the clicked list item view
     */
    private void showActionDialog(String title, String message, String confirm, String cancel, View view) {
        try {
            if (RecoveryManager.getInstance().context != null) {
	    		AlertDialog alertDialog = new AlertDialog.Builder(RecoveryManager.getInstance().context).create();
	    		alertDialog.setTitle(title);
	    		alertDialog.setMessage(message);
	    		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, new ConfirmDialogClickListener(BinFragment.this));
	    		// The title tells the neutral button listener which action to run, so the titles
	    		// must stay distinct.
	    		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, cancel, new ActionDialogClickListener(BinFragment.this, title, view));
	    		// The dialog cannot be cancelled, so the user has to press one of the two buttons.
	    		alertDialog.setCancelable(false);
	    		alertDialog.show();
            }
    	}
        catch(Exception e) {
            e.printStackTrace();
    	}
    }
    
    /**
     * Shows an info dialog with a single button that closes it.
     * @param title Dialog title
     * @param message Message to be displayed to the user
     * @param ok Title of the ok button
     */
    final void showInfoDialog(String title, String message, String ok) {
        try {
            if (RecoveryManager.getInstance().context != null) {
	    		AlertDialog alertDialog = new AlertDialog.Builder(RecoveryManager.getInstance().context).create();
	    		alertDialog.setTitle(title);
	    		alertDialog.setMessage(message);
	    		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, new InfoDialogClickListener(this));
	    		alertDialog.setCancelable(false);
	    		alertDialog.show();
            }
    	}
        catch(Exception e) {
            e.printStackTrace();
    	}
    }
    
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //ad banner
		AdView adView = (AdView)getActivity().findViewById(R.id.bin_banner_adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		if(adView != null) {
			adView.loadAd(adRequest);
		}
    
		//Ad interstitial
		this.interstitialAd = new InterstitialAd(this.getActivity());
    	// The default ID is used when no bin flag is set.
    	this.interstitialAdId = (String)RecoveryManager.getInstance().resources.getText(R.string.tra_bin_photo_interstitialadid);
	    if(RecoveryManager.getInstance().isPhotoBin) {
	    	this.interstitialAdId = (String)RecoveryManager.getInstance().resources.getText(R.string.bin_photo_bin_interstitialadid);
	    } else if(RecoveryManager.getInstance().isVideoBin) {
	    	this.interstitialAdId = (String)RecoveryManager.getInstance().resources.getText(R.string.bin_video_bin_interstitialadid);
	    } else if(RecoveryManager.getInstance().isAudioBin) {
	    	this.interstitialAdId = (String)RecoveryManager.getInstance().resources.getText(R.string.bin_audio_bin_interstitialadid);
	    } else if(RecoveryManager.getInstance().isDocBin) {
	    	this.interstitialAdId = (String)RecoveryManager.getInstance().resources.getText(R.string.bin_doc_bin_interstitialadid);
	    }
    	this.interstitialAd.setAdUnitId(this.interstitialAdId);
    	// The interstitial loads before its listener is set, so an early callback could be missed.
    	RecoveryManager.getInstance().showAd(this.interstitialAd);
		this.interstitialAd.setAdListener(new InterstitialListener(this));
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = inflater.inflate(R.layout.fragment_bin, container, false);
        //Assign options to the options array
    	options = getResources().getStringArray(R.array.bin_options);
        //Set up the adapter using the options array
        optionsAdapter = new OptionsAdapter(this, fragmentView.getContext(), options);
        //Assign the adapter to the list
        setListAdapter(optionsAdapter);
        optionsAdapter.notifyDataSetChanged();
        //Memory used bar
        try {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RecoveryManager.getInstance().context);
			SharedPreferences.Editor editor = settings.edit();
			// The free space in MB is cut to an int; on very large storage the value could
			// overflow.
			int freeMemInt = (int)RecoveryManager.getFreeSpaceMb(RecoveryManager.getInstance().storagePath);
			// The bin may use at most a fourth of the free space, for example 8000 MB free gives a
			// 2000 MB maximum.
			int maxMemInt = freeMemInt / 4; //this allows you to use a fourth of the free space
			int binMemInt = 0;
			if(RecoveryManager.getInstance().isVideoBin) {
				binMemInt = settings.getInt(AppStrings.getInstance().binVideoStrMemmb, 0);
			} else if(RecoveryManager.getInstance().isAudioBin) {
				binMemInt = settings.getInt(AppStrings.getInstance().binAudioStrMemmb, 0);
			} else if(RecoveryManager.getInstance().isDocBin) {
				binMemInt = settings.getInt(AppStrings.getInstance().binDocStrMemmb, 0);
			} else { //defaults to photo memory key
				binMemInt = settings.getInt(AppStrings.getInstance().binPhotoStrMemmb, 0);
			}
			// A saved value above the current maximum is lowered, since free space may have shrunk
			// since it was saved.
			if(binMemInt > maxMemInt) {
				binMemInt = maxMemInt;
			}
			// With no saved value, 0, the bin gets a sixteenth of the free space, for example 8000
			// MB free gives 500 MB.
			if(binMemInt <= 0) {
                binMemInt = maxMemInt / 4; //defaults to 1/16 of the free space
            }
			if(RecoveryManager.getInstance().isVideoBin) {
				// The video bin limit is 500 MB and the others are 200 MB; the seekbar listener
				// reads this field later.
				memoryLimit = 500;
				//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
				if(binMemInt <=  memoryLimit) {
					showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binVideoAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
				}
				// The clamped value is saved under the memory key read above.
				editor.putInt(this.getString(R.string.bin_video_str_memmb), binMemInt);
				editor.commit();
			} else if(RecoveryManager.getInstance().isAudioBin) {
				memoryLimit = 200;
				//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
				if(binMemInt <=  memoryLimit) {
					showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binAudioAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
				}
				editor.putInt(this.getString(R.string.bin_audio_str_memmb), binMemInt);
				editor.commit();
			} else if(RecoveryManager.getInstance().isDocBin) {
				memoryLimit = 200;
				//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
				if(binMemInt <=  memoryLimit) {
					showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binDocAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
				}
				editor.putInt(this.getString(R.string.bin_doc_str_memmb), binMemInt);
				editor.commit();
			} else { //defaults to photo memory
				memoryLimit = 200;
				//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
				if(binMemInt <=  memoryLimit) {
					showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binPhotoAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
				}
				editor.putInt(this.getString(R.string.bin_photo_str_memmb), binMemInt);
				editor.commit();
			}
			freeMemText = (TextView)fragmentView.findViewById(R.id.bin_freemem);
			binMemText = (TextView)fragmentView.findViewById(R.id.bin_binmem);
			freeMemText.setText(AppStrings.getInstance().binStrTotalmem + freeMemInt);
			binMemText.setText(AppStrings.getInstance().binStrBinmem + binMemInt);
			memorySeekBar = (SeekBar)fragmentView.findViewById(R.id.bin_seekbarmem);
			// The seekbar goes from 0 to the maximum, so the user can only pick a value within a
			// fourth of the free space.
			memorySeekBar.setMax(maxMemInt);
			memorySeekBar.setProgress(binMemInt);
			// The listener shares this editor and saves to the same keys when tracking stops.
			memorySeekBar.setOnSeekBarChangeListener(new MemorySeekListener(this, editor));
        } catch(Exception e1) {
            RecoveryManager.getInstance().logDebug("Fragment_Bin", AppStrings.getInstance().traAlertbodyError18);
            e1.printStackTrace();
        }
        //Title management
		if(RecoveryManager.getInstance().isVideoBin) {
			getActivity().setTitle(AppStrings.getInstance().binVideoAppName);
		} else if(RecoveryManager.getInstance().isAudioBin) {
			getActivity().setTitle(AppStrings.getInstance().binAudioAppName);
		} else if(RecoveryManager.getInstance().isDocBin) {
			getActivity().setTitle(AppStrings.getInstance().binDocAppName);
		} else { //defaults to photo bin
			getActivity().setTitle(AppStrings.getInstance().binPhotoAppName);
		}
        return this.fragmentView;
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
        if(childFragmentManagerField != null) {
            try {
                // The child manager is cleared after detach, so a reused fragment does not keep a
                // manager from its old activity.
                childFragmentManagerField.set(this, null);
            } catch(Exception e) {
                RecoveryManager.getInstance().logDebug("Fragment_Bin", "Error setting mChildFragmentManager field");
            }
        }
    }
    
    @Override
    public final void onListItemClick(ListView list, View view, int position, long id) {
        // Positions follow the order of the bin options array, and OptionsAdapter assumes the same
        // order.
        if(position == 0) {
            //Quick instructions
            RecoveryManager.getInstance().showQuickInstructions();
        }
        else if(position == 1) {
            //Start service
            showActionDialog(AppStrings.getInstance().binAlerttitleStart, AppStrings.getInstance().binAlertbodyStart, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().binAlertbuttonStart, view);
        }
        else if(position == 2) {
        	//Stop service
        	try {
        		Intent serviceIntent = new Intent(getActivity(), Bin_Service.class);
                getActivity().stopService(serviceIntent);
                if(RecoveryManager.getInstance().binObserver != null) {
                    // Stops the observer the way ObserverStarter registered it for this SDK
                    // version.
                    if (RecoveryManager.getInstance().sdkVersion < Build.VERSION_CODES.M) {
                        RecoveryManager.getInstance().binObserver.stopWatching();
                        RecoveryManager.getInstance().logDebug("Fragment_Bin", "fileobserver stop watching");
                    }
                    else {
                    	RecoveryManager.getInstance().context.getApplicationContext().getContentResolver().unregisterContentObserver(RecoveryManager.getInstance().binObserver.contentObserver);
                        RecoveryManager.getInstance().logDebug("Fragment_Bin", "un-registered content observer");
                    }
                }
                // Queues are reset even when no observer existed.
                RecoveryManager.getInstance().resetQueues();
            } catch(Exception e) {
				RecoveryManager.getInstance().logDebug("Fragment_Bin", AppStrings.getInstance().traAlertbodyError19);
            }
        }
        else if(position == 3) {
        	//Open the bin's gallery
        		if(RecoveryManager.getInstance().isVideoBin) {
        			Intent videoIntent = new Intent(RecoveryManager.getInstance().context, Activity_VideoGallery.class);
        			startActivity(videoIntent);
        		}
        		else {
        			RecoveryManager.getInstance().storageLabel = RecoveryManager.getInstance().binFilesDir;
			        RecoveryManager.getInstance().openFragment(AppStrings.getInstance().fbStrStoragefb);
        		}
        }
        else if(position == 4) {
            //Empty bin
            showActionDialog(AppStrings.getInstance().binAlerttitleEmpty, AppStrings.getInstance().binAlertbodyEmpty, AppStrings.getInstance().traAlertbuttonBack, AppStrings.getInstance().binAlertbuttonEmpty, view);
        }
    }
}
