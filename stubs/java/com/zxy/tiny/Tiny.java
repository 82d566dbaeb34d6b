// Stand-in for Tiny (not served): compresses an image file to JPEG with android.graphics.Bitmap on a background thread, callback on the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The output goes to a new file under java.io.tmpdir (the app's cache dir on Android). Unless
 * isKeepSampling is set, the image is sampled down until its longer side is at most 1920 px. The
 * quality starts at the options' value and drops by 10 (not below 10) while the file is larger
 * than size KB.
 */
public final class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1920;

    private final ExecutorService pool = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tiny");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileSource source(String path) {
        return new FileSource(path);
    }

    public static class BitmapCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
        public int quality = 76;
        public boolean isKeepSampling = false;
        public float size;
        public String outfile;
    }

    public final class FileSource {
        private final String path;

        FileSource(String path) {
            this.path = path;
        }

        public FileCompressor asFile() {
            return new FileCompressor(path);
        }
    }

    public final class FileCompressor {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(String path) {
            this.path = path;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(FileCallback callback) {
            final FileCompressOptions o = options;
            pool.execute(() -> {
                String out = null;
                Throwable error = null;
                try {
                    out = run(path, o);
                } catch (Throwable t) {
                    error = t;
                }
                final String result = out;
                final Throwable t = error;
                main.post(() -> {
                    if (callback != null) {
                        callback.callback(t == null, result, t);
                    }
                });
            });
        }
    }

    private static String run(String path, FileCompressOptions o) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no such image: " + path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = o.config;
        if (!o.isKeepSampling) {
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            decode.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File target = o.outfile != null ? new File(o.outfile)
                : File.createTempFile("tiny-", ".jpg", new File(System.getProperty("java.io.tmpdir")));
        int quality = Math.max(1, Math.min(100, o.quality));
        long limit = o.size > 0 ? (long) (o.size * 1024) : Long.MAX_VALUE;
        do {
            try (FileOutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    throw new IOException("JPEG compression failed");
                }
            }
            quality -= 10;
        } while (target.length() > limit && quality >= 10);
        bitmap.recycle();
        return target.getAbsolutePath();
    }
}
