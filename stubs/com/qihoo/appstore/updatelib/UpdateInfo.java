// Stand-in for the Qihoo 360 update info (com.qihoo.appstore.updatelib), not served: the server format is unknown, so it never reports an update.
package com.qihoo.appstore.updatelib;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

public class UpdateInfo implements Parcelable {
    public String packageName, altDownloadUrl;
    public boolean hasUpdate;

    public UpdateInfo(JSONObject json) {}

    public int describeContents() { return 0; }
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName); out.writeString(altDownloadUrl); out.writeInt(hasUpdate ? 1 : 0);
    }
    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        public UpdateInfo createFromParcel(Parcel in) {
            UpdateInfo u = new UpdateInfo(null);
            u.packageName = in.readString(); u.altDownloadUrl = in.readString(); u.hasUpdate = in.readInt() == 1;
            return u;
        }
        public UpdateInfo[] newArray(int size) { return new UpdateInfo[size]; }
    };
}
