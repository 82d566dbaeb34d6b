// Stand-in for EasyPhotos (not served): one picked photo, passed back in the "keyOfEasyPhotosResult" extra.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Photo implements Parcelable {
    public String name;
    public Uri uri;
    public String path;
    public long time;
    public long size;
    public String type;
    public boolean selectedOriginal;

    public Photo(String name, Uri uri, String path, long time, long size, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.size = size;
        this.type = type;
    }

    /** A photo for a file on disk, its uri a file uri. */
    public static Photo of(File file) {
        String n = file.getName().toLowerCase();
        // The MIME type is guessed from the extension alone, so a .webp or .bmp file comes back as
        // image/jpeg. EasyPhotos takes the type the media store reports.
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return new Photo(file.getName(), Uri.fromFile(file), file.getAbsolutePath(), file.lastModified(), file.length(), type);
    }

    protected Photo(Parcel in) {
        name = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        time = in.readLong();
        size = in.readLong();
        type = in.readString();
        selectedOriginal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public String toString() {
        return path;
    }
}
