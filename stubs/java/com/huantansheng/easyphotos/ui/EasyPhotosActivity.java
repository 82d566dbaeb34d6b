// Stand-in for EasyPhotos' album screen (not served): lists the candidate image files and returns the tapped one as the result.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * The candidates are the paths in the intent extra {@value #EXTRA_PATHS} or else in System
 * property {@value #PROPERTY}, separated by File.pathSeparator; files that do not exist are left
 * out. Each row's text is the file path; tapping it finishes with RESULT_OK and the photo in
 * "keyOfEasyPhotosResult". The "取消" row finishes with RESULT_CANCELED.
 */
public class EasyPhotosActivity extends Activity {
    public static final String PROPERTY = "easyphotos.pick";
    public static final String EXTRA_PATHS = "easyphotos.pick";
    public static ImageEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("相册");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        String paths = getIntent().getStringExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = System.getProperty(PROPERTY, "");
        }
        for (String p : paths.split(File.pathSeparator)) {
            File file = new File(p.trim());
            if (p.trim().isEmpty() || !file.isFile()) {
                continue;
            }
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView thumb = new ImageView(this);
            int size = pad * 5;
            row.addView(thumb, new LinearLayout.LayoutParams(size, size));
            if (engine != null) {
                engine.loadPhoto(this, android.net.Uri.fromFile(file), thumb);
            }
            TextView name = new TextView(this);
            name.setText(file.getAbsolutePath());
            name.setPadding(pad, 0, 0, 0);
            row.addView(name);
            row.setOnClickListener(v -> pick(file));
            name.setOnClickListener(v -> pick(file));
            list.addView(row);
        }
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        list.addView(cancel);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }

    private void pick(File file) {
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(Photo.of(file));
        Intent data = new Intent()
                .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                .putExtra("keyOfEasyPhotosResultSelectedOriginal", false);
        setResult(RESULT_OK, data);
        finish();
    }
}
