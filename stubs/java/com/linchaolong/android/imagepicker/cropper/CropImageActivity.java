// Stand-in for the crop screen of linchaolong's ImagePicker (not served): no crop UI; it cuts the centre of the image to the requested aspect ratio, saves a JPEG in the cache dir and returns its file uri.
package com.linchaolong.android.imagepicker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A source that does not decode as an image is copied unchanged; an unreadable one gives RESULT_CANCELED with the error. */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, source);
        try {
            File out = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
            crop(source, in.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_X, 0),
                    in.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_Y, 0), out);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(out));
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e);
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }

    private void crop(Uri source, int ax, int ay, File out) throws IOException {
        if (source == null) {
            throw new IOException("no image to crop");
        }
        Bitmap bitmap;
        try (InputStream s = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(s);
        }
        if (bitmap == null) {
            try (InputStream s = getContentResolver().openInputStream(source); OutputStream o = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = s.read(buf)) != -1) {
                    o.write(buf, 0, n);
                }
            }
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (ax > 0 && ay > 0 && w > 0 && h > 0) {
            if ((long) w * ay > (long) h * ax) {
                cw = (int) ((long) h * ax / ay);
            } else {
                ch = (int) ((long) w * ay / ax);
            }
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        try (OutputStream o = new FileOutputStream(out)) {
            cut.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }
}
