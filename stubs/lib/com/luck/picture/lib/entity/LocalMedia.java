package com.luck.picture.lib.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector 2.5: one picked or recorded media item.
 */
public class LocalMedia implements Serializable, Parcelable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean cut;
    private boolean compressed;
    private long duration;
    private String mimeType;
    private int width;
    private int height;

    public LocalMedia() {
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            LocalMedia media = new LocalMedia();
            media.path = in.readString();
            media.compressPath = in.readString();
            media.cutPath = in.readString();
            media.cut = in.readInt() == 1;
            media.compressed = in.readInt() == 1;
            media.duration = in.readLong();
            media.mimeType = in.readString();
            media.width = in.readInt();
            media.height = in.readInt();
            return media;
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(compressPath);
        out.writeString(cutPath);
        out.writeInt(cut ? 1 : 0);
        out.writeInt(compressed ? 1 : 0);
        out.writeLong(duration);
        out.writeString(mimeType);
        out.writeInt(width);
        out.writeInt(height);
    }

    /**
     * An item for a Uri a picker returned: file Uris give their path, others the Uri string.
     * The MIME type is the one given, or else guessed from the extension or the Uri. Every
     * caller asks for compression, so the path is also reported as the compressed path.
     */
    public static LocalMedia fromUri(Uri uri, String type) {
        LocalMedia media = new LocalMedia();
        media.path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        media.setCompressPath(media.path);
        if (type == null || type.endsWith("*")) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (type == null) {
            type = uri.toString().contains("video") ? "video/mp4" : "image/jpeg";
        }
        media.mimeType = type;
        return media;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The compressed file; when nothing was compressed, the original path. */
    public String getCompressPath() {
        return compressPath != null ? compressPath : path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Height in px. */
    public void setHeight(int height) {
        this.height = height;
    }
}
