/*
 * Lists the video files of one folder in a RecyclerView through VideoGalleryAdapter: the bin's
 * files folder when isVideoBin is set, otherwise the video result folder. A data observer on the
 * adapter runs refreshGallery, so the empty notice follows changes to the list. The screen's
 * interstitial ad is kept on the manager as galleryAd.
 */
package video.recovery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import recover.deleted_video.videos.R;

/**
 * Lists the recovered videos, or the videos of the video bin, with play, share and delete buttons.
 */
public final class Activity_VideoGallery extends Activity {

    VideoGalleryAdapter adapter;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videogallery);
        RecoveryManager manager = RecoveryManager.getInstance();
        File folder = new File(manager.isVideoBin ? manager.binFilesDir : manager.videoResultPath);
        ArrayList files = new ArrayList();
        // There is one listFiles pass per extension, so files come grouped in the order of
        // videoExtensions rather than sorted by name.
        for (String extension : manager.videoExtensions) {
            File[] found = folder.listFiles(new GalleryExtensionFilter(this, extension));
            // listFiles gives null for a missing or unreadable folder, which leaves the gallery
            // empty.
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        manager.galleryAd = new InterstitialAd(this);
        manager.galleryAd.setAdUnitId((String) getText(R.string.vr_vr_interstitialadid));
        manager.galleryAd.setAdListener(new GalleryAdListener(this));
        RecoveryManager.showAd(manager.galleryAd);
        adapter = new VideoGalleryAdapter(files, this);
        adapter.registerAdapterDataObserver(new GalleryRefreshListener(this));
        ((RecyclerView) findViewById(R.id.videogallery_list)).setAdapter(adapter);
        // The first check is made here, since the observer reports only later changes.
        refreshGallery();
    }

    /**
     * Shows the empty notice when no video is left.
     */
    final void refreshGallery() {
        findViewById(R.id.videogallery_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
