package video.recovery;

import android.content.DialogInterface;

/**
 * Listener for the positive button of the action dialog, which only closes it.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final BinFragment owner;
	
	ConfirmDialogClickListener(BinFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int button) {
		//nothing to do, the dialog just closes
	}
}
