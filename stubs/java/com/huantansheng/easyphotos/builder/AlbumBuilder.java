// Stand-in for EasyPhotos (not served): album options; start opens the stand-in album for a result.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private boolean puzzleMenu = true;
    private boolean cleanMenu = true;

    public AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
        this.puzzleMenu = puzzleMenu;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean cleanMenu) {
        this.cleanMenu = cleanMenu;
        return this;
    }

    /**
     * Only the FileProvider authority and the camera flag reach the album screen, and that screen
     * uses neither. The puzzle and clean menu flags are kept but never sent, while EasyPhotos
     * shows or hides those menus by them.
     */
    public void start(int requestCode) {
        EasyPhotosActivity.engine = imageEngine;
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra("fileProviderAuthority", fileProviderAuthority)
                .putExtra("showCamera", showCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
