package video.recovery;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import recover.deleted_video.videos.R;

/**
 * Processes callbacks from seekbar and saves the bin memory shared preference value as an integer value of mb
 * 
 * when tracking stops it updates the bin memory label, warns about a low limit and saves the value for the current bin
 *
 */
final class MemorySeekListener implements SeekBar.OnSeekBarChangeListener {
	final BinFragment fragment;
	final SharedPreferences.Editor editor;
	int progress;
    
    MemorySeekListener(BinFragment fragment, SharedPreferences.Editor editor) {
    	this.fragment = fragment;
    	this.editor = editor;
    	this.progress = 0;
    }
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
		// Keeps the latest value so it can be saved once, when the user lets go.
		this.progress = p;
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		//do nothing
	}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		this.fragment.binMemText.setText(AppStrings.getInstance().binStrBinmem + this.progress); //updates bin memory label
		// The same checks and keys as BinFragment.onCreateView, so a change in one place needs the
		// same change in the other.
		if(RecoveryManager.getInstance().isVideoBin) {
			//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
			if(this.progress <= this.fragment.memoryLimit) {
				this.fragment.showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binVideoAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
			}
			//editor saves the new value for the bin memory limit
			this.editor.putInt(this.fragment.getString(R.string.bin_video_str_memmb), this.progress);
			// commit writes synchronously on the main thread, once for each release of the
			// seekbar.
			this.editor.commit();
		}
		else if(RecoveryManager.getInstance().isAudioBin) {
			//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
			if(this.progress <= this.fragment.memoryLimit) {
				this.fragment.showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binAudioAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
			}
			//editor saves the new value for the bin memory limit
			this.editor.putInt(this.fragment.getString(R.string.bin_audio_str_memmb), this.progress);
			this.editor.commit();
		}
		else if(RecoveryManager.getInstance().isDocBin) {
			//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
			if(this.progress <= this.fragment.memoryLimit) {
				this.fragment.showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binDocAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
			}
			//editor saves the new value for the bin memory limit
			this.editor.putInt(this.fragment.getString(R.string.bin_doc_str_memmb), this.progress);
			this.editor.commit();
		}
		else { //defaults to photo limiter
			//showing low limit warning if bin memory int is <= memory limiter, which is the smallest the memory can go
			if(this.progress <= this.fragment.memoryLimit) {
				this.fragment.showInfoDialog(AppStrings.getInstance().binAlerttitleSizesmall, AppStrings.getInstance().binPhotoAlertbodySizesmall, AppStrings.getInstance().traAlertbuttonOk);
			}
			//editor saves the new value for the bin memory limit
			this.editor.putInt(this.fragment.getString(R.string.bin_photo_str_memmb), this.progress);
			this.editor.commit();
		}
	}
}
