/*
 * Carries one ad from the server reply to the ad window and then along the download path. JSON
 * decoding fills its text fields and ImageCache fills its bitmaps. It reaches RenlaraPopupActivity
 * as a Parcelable, and AdDownloadManager sets filePath before AppInstaller reads it.
 */
package com.renlara.sdk.other;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条广告。服务器返回其文字和地址；图标和图片由 ImageCache 载入后随 Intent 传给广告窗口。
 */
public final class AdInfo implements Parcelable {
    public String id;
    public String trackingId;
    public int reportStyle;
    public String appName;
    public String packageName;
    public String iconUrl;
    public String imageUrl;
    public String downloadUrl;
    public String filePath;
    /**
     * transient keeps the bitmaps out of Gson encoding and Java serialization; they travel only
     * through the Parcel.
     */
    public transient Bitmap icon;
    public transient Bitmap image;

    public AdInfo() {
    }

    private AdInfo(Parcel in) {
        // Reads must follow writeToParcel's order exactly, string for string, int for int, then
        // the two bitmaps; otherwise every later field is misread.
        this.id = in.readString();
        this.trackingId = in.readString();
        this.reportStyle = in.readInt();
        this.appName = in.readString();
        this.packageName = in.readString();
        this.iconUrl = in.readString();
        this.imageUrl = in.readString();
        this.downloadUrl = in.readString();
        this.filePath = in.readString();
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.image = in.readParcelable(Bitmap.class.getClassLoader());
    }

    // 下载保存的文件名
    public final String getDownloadTitle() {
        // An appName of "Demo" gives "Demo.apk", and a null appName gives "null.apk".
        return this.appName + ".apk";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.trackingId);
        out.writeInt(this.reportStyle);
        out.writeString(this.appName);
        out.writeString(this.packageName);
        out.writeString(this.iconUrl);
        out.writeString(this.imageUrl);
        out.writeString(this.downloadUrl);
        out.writeString(this.filePath);
        out.writeParcelable(this.icon, flags);
        out.writeParcelable(this.image, flags);
    }

    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
