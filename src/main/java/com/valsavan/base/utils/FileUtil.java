/*
 * Builds the app's file locations under the external app files directory, falling back to internal
 * storage, with one subdirectory per purpose (img, log, apk, pdf, font or a caller-given name)
 * created on first use. Fixed-name getters return the same path on each call, so a new capture
 * overwrites the previous file. Also copies assets, reads assets as UTF-8 text, deletes trees,
 * turns paths into FileProvider content URIs and creates image entries in the shared Pictures
 * collection. Methods without a Context parameter use App.mContext, so they work only after
 * App.onCreate has run.
 */
package com.valsavan.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.valsavan.base.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 应用文件：都放在应用自己的外部文件目录下（不可用时用内部文件目录），按用途分子目录
 */
public class FileUtil {

    /**
     * 与清单中FileProvider的authorities一致
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.huantansheng.easyphotos.demo.fileprovider";

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and the internal files
     * directory is used then.
     */
    private static File baseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * Called on each lookup, so a directory removed by delete() is recreated the next time a path
     * inside it is requested.
     */
    private static File dir(Context context, String name) {
        File dir = new File(baseDir(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * All fixed-name images share the img subdirectory, e.g. avatar.jpg resolves to
     * <base>/img/avatar.jpg.
     */
    private static File img(Context context, String name) {
        return new File(dir(context, "img"), name);
    }

    public static String getAppDataPath() {
        return baseDir(App.mContext).getAbsolutePath();
    }

    public static String getImgPath() {
        // Returned with a trailing separator so callers can append a file name directly;
        // getLogPath does the same.
        return dir(App.mContext, "img").getAbsolutePath() + File.separator;
    }

    public static String getLogPath() {
        return dir(App.mContext, "log").getAbsolutePath() + File.separator;
    }

    public static File getSaveApkFile(Context context) {
        return new File(dir(context, "apk"), "update.apk");
    }

    public static File getSaveAvatarFile(Context context) {
        return img(context, "avatar.jpg");
    }

    public static File getSaveIdCardForgroundFile(Context context) {
        return img(context, "id_card_front.jpg");
    }

    public static File getSaveIdCardBackgroundFile(Context context) {
        return img(context, "id_card_back.jpg");
    }

    public static File getSaveDriveCardForgroundFile(Context context) {
        return img(context, "drive_card_front.jpg");
    }

    public static File getSaveDriveCardBackgroundFile(Context context) {
        return img(context, "drive_card_back.jpg");
    }

    public static File getSaveDriveCardThirdFile(Context context) {
        return img(context, "drive_card_third.jpg");
    }

    public static File getSaveDriveLisenseFile(Context context) {
        return img(context, "drive_license.jpg");
    }

    public static File getSaveDriveLisenseSecondFile(Context context) {
        return img(context, "drive_license_second.jpg");
    }

    public static File getSaveDriveLisenseThirdFile(Context context) {
        return img(context, "drive_license_third.jpg");
    }

    public static File getSaveCertificationCardForgroundFile(Context context) {
        return img(context, "certification_card_front.jpg");
    }

    public static File getSaveLicenceNoFile(Context context) {
        return img(context, "licence_no.jpg");
    }

    public static File getSaveTransCertiFile(Context context) {
        return img(context, "trans_certi.jpg");
    }

    public static File getBankCardFile(Context context) {
        return img(context, "bank_card.jpg");
    }

    public static File getCompulsoryInsuranceFile(Context context) {
        return img(context, "compulsory_insurance.jpg");
    }

    /**
     * 磅单等多张照片，每次一个新文件
     */
    public static File getWeightPaperFile(Context context) {
        // A millisecond timestamp makes each name new, e.g. weight_<millis>.jpg, so earlier photos
        // are kept rather than overwritten.
        return img(context, "weight_" + System.currentTimeMillis() + ".jpg");
    }

    public static File getSavePdfFile(Context context) {
        return new File(dir(context, "pdf"), "contract.pdf");
    }

    public static File getSaveSignedPdfFile(Context context) {
        return new File(dir(context, "pdf"), "contract_signed.pdf");
    }

    public static File getSavePdfFileNew(Context context, long id) {
        // One file per id, e.g. id 42 gives pdf/bill_42.pdf, unlike the fixed contract names
        // above.
        return new File(dir(context, "pdf"), "bill_" + id + ".pdf");
    }

    public static File getSaveTTfFile(Context context, String name) {
        // The caller's name is used as is inside the font subdirectory.
        return new File(dir(context, "font"), name);
    }

    /**
     * 删除文件或整个目录
     */
    public static void delete(File file) {
        // A null or missing path is a no-op.
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for plain files, so only directories recurse. Children go first
        // because a directory must be empty before File.delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static String getFromAssets(String fileName) {
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = App.mContext.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole asset is buffered in memory and then decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // When the asset cannot be opened or read, an empty string is returned instead of
            // throwing.
            return "";
        }
    }

    /**
     * 把assets中的文件复制到 应用文件目录/dirName/fileName（已存在则不再复制），返回其路径
     */
    public static String saveMegviiAssets(Context context, String fileName, String dirName) {
        // Only the target's existence decides whether to copy, so a changed asset is not copied
        // over an existing file.
        File file = new File(dir(context, dirName), fileName);
        if (!file.exists()) {
            try (InputStream in = context.getAssets().open(fileName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partial copy so the next call retries instead of seeing the file as
                // present; the path is returned even then.
                file.delete();
            }
        }
        return file.getAbsolutePath();
    }

    public static Uri getUri(String path) {
        // The path must lie in a directory covered by the manifest's provider paths, or
        // FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(App.mContext, FILE_PROVIDER_AUTHORITY, new File(path));
    }

    /**
     * 在系统相册（Pictures）中新建一张png图片，返回写入用的Uri，失败返回null
     */
    public static Uri insertFileIntoPictures(String name) {
        ContentValues values = new ContentValues();
        // The .png extension and MIME type are fixed, so name is the bare file name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from API 29; before that the column is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            // Any exception from the resolver is logged and turned into null, the same result as a
            // null return from insert itself.
            return App.mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void notifySystemToScan(String path) {
        // Asks the media scanner to index the file so it shows in galleries; no MIME type or
        // callback is passed.
        MediaScannerConnection.scanFile(App.mContext, new String[]{path}, null, null);
    }
}
