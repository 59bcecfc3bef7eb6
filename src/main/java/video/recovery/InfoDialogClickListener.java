package video.recovery;

import android.content.DialogInterface;

/**
 * Listener for the single info dialog button; there is nothing to do, the dialog just closes.
 */
final class InfoDialogClickListener implements DialogInterface.OnClickListener {
	final BinFragment owner;
	
	InfoDialogClickListener(BinFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int button) {
		//nothing to do, the dialog just closes
	}
}
