/*
 * Builds the recovery menu. onCreateView inflates fragment_rec, sets the title, colours eleven
 * labels black and gives each of eleven buttons its own listener class, and each of those
 * listeners forwards the tap to the RecoveryManager singleton. No state is kept beyond the view
 * references. On detach it clears the platform Fragment's mChildFragmentManager by reflection, as
 * the list fragments here also do.
 */
package video.recovery;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

import recover.deleted_video.videos.R;

public final class RecoveryMenuFragment extends Fragment {
    /**
     * Looked up once when the class loads; it stays null if the platform Fragment has no such
     * field, and onDetach then skips the reset.
     */
    private static final Field childFragmentManagerField;
    private View rootView;
    private Button arBinButton;
    private Button audioRecoveryButton;
    private Button documentRecoveryButton;
    private Button drBinButton;
    private Button fileHiderButton;
    private Button memorySaverButton;
    private Button photoBinButton;
    private Button photoRecoveryButton;
    private Button traButton;
    private Button vidBinButton;
    private Button videoRecoveryButton;
    private TextView arBinLabel;
    private TextView audioRecoveryLabel;
    private TextView drBinLabel;
    private TextView documentRecoveryLabel;
    private TextView fileHiderLabel;
    private TextView memorySaverLabel;
    private TextView photoBinLabel;
    private TextView photoRecoveryLabel;
    private TextView traLabel;
    private TextView vidBinLabel;
    private TextView videoRecoveryLabel;

    static {
        Field field = null;
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            RecoveryManager.getInstance().logDebug("Fragment_REC", "Error getting mChildFragmentManager field");
        }
        childFragmentManagerField = field;
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup below assumes its id exists in fragment_rec; a missing label makes the
        // following setTextColor throw.
        this.rootView = inflater.inflate(R.layout.fragment_rec, container, false);
        getActivity().setTitle(AppStrings.getInstance().traStrRec);
        this.photoRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewPhotoRecovery);
        this.memorySaverLabel = (TextView) this.rootView.findViewById(R.id.TextViewMemorySaver);
        this.fileHiderLabel = (TextView) this.rootView.findViewById(R.id.TextViewFileHider);
        this.traLabel = (TextView) this.rootView.findViewById(R.id.TextViewTRA);
        this.audioRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewAudioRecovery);
        this.documentRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewDocumentRecovery);
        this.photoBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewPhotoBin);
        this.videoRecoveryLabel = (TextView) this.rootView.findViewById(R.id.TextViewVideoRecovery);
        this.vidBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewVidBin);
        this.arBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewARBin);
        this.drBinLabel = (TextView) this.rootView.findViewById(R.id.TextViewDRBin);
        this.photoRecoveryLabel.setTextColor(Color.BLACK);
        this.memorySaverLabel.setTextColor(Color.BLACK);
        this.fileHiderLabel.setTextColor(Color.BLACK);
        this.traLabel.setTextColor(Color.BLACK);
        this.audioRecoveryLabel.setTextColor(Color.BLACK);
        this.documentRecoveryLabel.setTextColor(Color.BLACK);
        this.photoBinLabel.setTextColor(Color.BLACK);
        this.videoRecoveryLabel.setTextColor(Color.BLACK);
        this.vidBinLabel.setTextColor(Color.BLACK);
        this.arBinLabel.setTextColor(Color.BLACK);
        this.drBinLabel.setTextColor(Color.BLACK);
        // Each listener is created with this fragment; only the buttons get listeners, so tapping
        // a label does nothing.
        this.photoRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonPhotoRecovery);
        this.photoRecoveryButton.setOnClickListener(new PhotoRecoveryClickListener(this));
        this.fileHiderButton = (Button) this.rootView.findViewById(R.id.ButtonFileHider);
        this.fileHiderButton.setOnClickListener(new FileHiderClickListener(this));
        this.memorySaverButton = (Button) this.rootView.findViewById(R.id.ButtonMemorySaver);
        this.memorySaverButton.setOnClickListener(new MemorySaverClickListener(this));
        this.traButton = (Button) this.rootView.findViewById(R.id.ButtonTRA);
        this.traButton.setOnClickListener(new TraClickListener(this));
        this.videoRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonVideoRecovery);
        this.videoRecoveryButton.setOnClickListener(new VideoRecoveryClickListener(this));
        this.audioRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonAudioRecovery);
        this.audioRecoveryButton.setOnClickListener(new AudioRecoveryClickListener(this));
        this.photoBinButton = (Button) this.rootView.findViewById(R.id.ButtonPhotoBin);
        this.photoBinButton.setOnClickListener(new PhotoBinClickListener(this));
        this.vidBinButton = (Button) this.rootView.findViewById(R.id.ButtonVidBin);
        this.vidBinButton.setOnClickListener(new VidBinClickListener(this));
        this.documentRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonDocumentRecovery);
        this.documentRecoveryButton.setOnClickListener(new DocumentRecoveryAltClickListener(this));
        // A view keeps a single click listener, so this registration replaces
        // DocumentRecoveryAltClickListener; both call openDocRecovery, so taps behave the same.
        this.documentRecoveryButton = (Button) this.rootView.findViewById(R.id.ButtonDocumentRecovery);
        this.documentRecoveryButton.setOnClickListener(new DocumentRecoveryClickListener(this));
        this.drBinButton = (Button) this.rootView.findViewById(R.id.ButtonDRBin);
        this.drBinButton.setOnClickListener(new DrBinClickListener(this));
        this.arBinButton = (Button) this.rootView.findViewById(R.id.ButtonARBin);
        this.arBinButton.setOnClickListener(new ArBinClickListener(this));
        return this.rootView;
    }

    public final void onDetach() {
        super.onDetach();
        // Runs only if the static lookup succeeded; a failed set is logged and the detach still
        // completes.
        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
            } catch (Exception e) {
                RecoveryManager.getInstance().logDebug("Fragment_REC", "Error setting mChildFragmentManager field");
            }
        }
    }
}
