// Stand-in for the Qihoo 360 download request (com.qihoo.appstore.updatelib), not served: the fields the update service reads.
package com.qihoo.appstore.updatelib;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfo implements Parcelable {
    public UpdateInfo updateInfo;
    public String packageName, filePath, downloadUrl, title;
    public boolean waitForInstall, showNotification, autoInstall;

    public int describeContents() { return 0; }
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(updateInfo, flags);
        out.writeString(packageName); out.writeString(filePath); out.writeString(downloadUrl); out.writeString(title);
        out.writeInt((waitForInstall ? 1 : 0) | (showNotification ? 2 : 0) | (autoInstall ? 4 : 0));
    }
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        public DownloadInfo createFromParcel(Parcel in) {
            DownloadInfo d = new DownloadInfo();
            d.updateInfo = in.readParcelable(UpdateInfo.class.getClassLoader());
            d.packageName = in.readString(); d.filePath = in.readString(); d.downloadUrl = in.readString(); d.title = in.readString();
            int f = in.readInt(); d.waitForInstall = (f & 1) != 0; d.showNotification = (f & 2) != 0; d.autoInstall = (f & 4) != 0;
            return d;
        }
        public DownloadInfo[] newArray(int size) { return new DownloadInfo[size]; }
    };
}
