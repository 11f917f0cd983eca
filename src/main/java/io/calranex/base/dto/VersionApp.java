/*
 * Holds the server's version information: a Priority enum plus current and latest version strings,
 * which Gson fills from JSON. The class is Parcelable, with the priority stored by enum name and
 * the two strings after it. A missing or unknown priority survives the round trip as null.
 */
package io.calranex.base.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.enums.Priority;

public class VersionApp implements Parcelable {

    public static final int UPDATE = 1;
    public static final int LATER = 0;
    public static final int IGNORED = -1;

    @SerializedName("priority")
    private Priority priority;

    @SerializedName("current_version")
    private String currentVersion;

    @SerializedName("latest_version")
    private String latestVersion;

    /**
     * writeToParcel writes a null priority as "", and valueOf("") throws IllegalArgumentException,
     * so the catch restores null. The strings are then read in write order: current, then latest.
     */
    protected VersionApp(Parcel in) {
        try {
            priority = Priority.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            priority = null;
        }

        currentVersion = in.readString();
        latestVersion = in.readString();
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An empty string stands for a null priority, which the parcel constructor maps back to
        // null.
        dest.writeString(priority != null ? priority.name() : "");
        dest.writeString(currentVersion);
        dest.writeString(latestVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VersionApp> CREATOR = new Creator<VersionApp>() {
        @Override
        public VersionApp createFromParcel(Parcel in) {
            return new VersionApp(in);
        }

        @Override
        public VersionApp[] newArray(int size) {
            return new VersionApp[size];
        }
    };


}
