/*
 * Tests of the video gallery activity opened from the file browser: its rows show name, duration
 * and size; play, share and delete act on the file; and an ad counter controls how often ads
 * appear. openGallery() writes a 3 MB clip and a photo into a folder, registers a duration for the
 * clip, and builds the gallery from the intent that the browser started. The remaining tests read
 * the first row through row() and text(), or call the adapter and manager directly.
 */
package video.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import recover.deleted_video.videos.R;

public class VideoGalleryTest extends AppTest {

    /**
     * Both fields are set by openGallery(), which every test calls first.
     */
    private Activity_VideoGallery gallery;
    private File clip;

    private void openGallery(String folder) throws Exception {
        // 3 * 1024 * 1024 bytes is expected to show as "3 Mb". The photo written next must not be
        // listed.
        clip = write(folder + "/clip.mp4", 3 * 1024 * 1024);
        write(folder + "/photo.jpg", 10);
        // The duration is in milliseconds: 125000 ms is 125 s, which shows as "2 min : 5 sec".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(Uri.fromFile(clip).toString()), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        main.selectDrawerItem(2);
        idle();
        tapRow(0);
        // The gallery is built from the intent that tapping row 0 started, so it opens the folder
        // the browser points at.
        gallery = Robolectric.buildActivity(Activity_VideoGallery.class, nextActivity()).setup().get();
        idle();
    }

    private View row() {
        return ((RecyclerView) gallery.findViewById(R.id.videogallery_list)).getChildAt(0);
    }

    private String text(int id) {
        return ((TextView) row().findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheRecoveredVideosWithDurationAndSize() throws Exception {
        openGallery(manager.videoResultPath);
        // Only one row is expected, so the photo in the same folder is left out.
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.videogallery_list)).getChildCount());
        assertEquals("clip.mp4", text(R.id.textViewName));
        assertEquals("2 min : 5 sec", text(R.id.textViewDuration));
        assertEquals("3 Mb", text(R.id.textViewSize));
        assertEquals(View.GONE, gallery.findViewById(R.id.videogallery_empty).getVisibility());

        // A row bound again for a video that has no duration shows that video, not the last one.
        gallery.adapter.files.add(write(manager.videoResultPath + "/blank.mp4", 1024 * 1024));
        VideoViewHolder holder = gallery.adapter.onCreateViewHolder((ViewGroup) gallery.findViewById(R.id.videogallery_list), 0);
        gallery.adapter.onBindViewHolder(holder, 0);
        // The same holder is bound first to the clip and then to the blank file. The duration must
        // then be empty rather than the clip's "2 min : 5 sec". 1024 * 1024 bytes gives "1 Mb".
        gallery.adapter.onBindViewHolder(holder, 1);
        assertEquals("blank.mp4", holder.name.getText().toString());
        assertEquals("1 Mb", holder.size.getText().toString());
        assertEquals("", holder.duration.getText().toString());
    }

    @Test
    public void videoBinGalleryListsTheBinFolder() throws Exception {
        // In bin mode the gallery lists binFilesDir, so the clip is written there instead of the
        // results folder.
        manager.isVideoBin = true;
        manager.binFilesDir = manager.storagePath + "/RecycleBin/Video/Video/";
        openGallery(manager.binFilesDir);
        assertEquals("clip.mp4", text(R.id.textViewName));
    }

    @Test
    public void playAndShareSendTheFile() throws Exception {
        openGallery(manager.videoResultPath);
        row().findViewById(R.id.imageViewPlay).performClick();
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(clip), play.getData());
        assertEquals("video/mp4", play.getType());

        row().findViewById(R.id.imageButtonShare).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // The share goes through a chooser, which carries the ACTION_SEND intent in its
        // EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(Uri.fromFile(clip), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
        openGallery(manager.videoResultPath);
        row().findViewById(R.id.imageButtonDelete).performClick();
        assertEquals(gallery.getString(R.string.video_gallery_confirm_delete), shadowOf(dialog()).getMessage().toString());
        // Cancelling must keep both the file and its row. The later confirmation removes both and
        // shows the empty view.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(clip.exists());
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.videogallery_list)).getChildCount());

        row().findViewById(R.id.imageButtonDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(clip.exists());
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.videogallery_list)).getChildCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.videogallery_empty).getVisibility());
    }

    @Test
    public void buttonTapsShowTheAdAtGrowingIntervals() throws Exception {
        openGallery(manager.videoResultPath);
        // From counter 0 and interval 2, the first call only raises the counter to 1. The second
        // call resets it to 0 and raises the interval to 7.
        manager.galleryAdCounter = 0;
        manager.galleryAdInterval = 2;
        VideoGalleryAdapter.maybeShowAd();
        assertEquals(1, manager.galleryAdCounter);
        VideoGalleryAdapter.maybeShowAd();
        assertEquals(0, manager.galleryAdCounter);
        assertEquals(7, manager.galleryAdInterval);
    }
}
