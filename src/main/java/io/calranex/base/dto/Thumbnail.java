/*
 * Holds the URLs of an image: the original url and a Gson-filled map of sized thumbnails keyed
 * like "size_N". postProcess, a PostProcessingEnabler hook, turns the map into small, medium and
 * large fields. Those fields are transient, so Gson ignores them, but they are parcelled. The map
 * itself is not parcelled, so a parcelled copy keeps only the derived fields and the original.
 * Each size getter falls back to the original URL when its field is empty.
 */
package io.calranex.base.dto;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.services.api.PostProcessingEnabler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class Thumbnail extends BaseObservable implements Parcelable, PostProcessingEnabler.PostProcessable {

    public static final String FILE_SCHEMA = "file://";

    @SerializedName("thumbnails")
    private Map<String, String> thumbnails;

    /**
     * transient keeps these derived fields out of Gson, which sets them only through postProcess
     * or the parcel.
     */
    private transient String thumbnailSmall;
    private transient String thumbnailMedium;
    private transient String thumbnailLarge;

    @SerializedName("url")
    private String thumbnailOriginal;

    public Thumbnail() {
    }

    protected Thumbnail(Parcel in) {
        thumbnailSmall = in.readString();
        thumbnailMedium = in.readString();
        thumbnailLarge = in.readString();
        thumbnailOriginal = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailSmall);
        dest.writeString(thumbnailMedium);
        dest.writeString(thumbnailLarge);
        dest.writeString(thumbnailOriginal);
    }

    public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
        @Override
        public Thumbnail createFromParcel(Parcel in) {
            return new Thumbnail(in);
        }

        @Override
        public Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }
    };

    @Override
    public void postProcess() {
        // A null or empty map leaves the size fields unchanged, and the getters then fall back to
        // the original URL.
        if(thumbnails != null && !thumbnails.isEmpty()) {

            Comparator<String> comparator = new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    // Keys are ordered by the number after "size_" rather than by string order, so
                    // "size_80" comes before "size_160".
                    return sizeToInt(first) - sizeToInt(second);
                }
            };
            // The TreeSet treats keys with equal numbers as duplicates and keeps only the first
            // one added. For example, all keys that fail to parse map to 0, so only one of them
            // survives.
            SortedSet<String> byKey = new TreeSet<>(comparator);
            byKey.addAll(thumbnails.keySet());
            // Three keys {size_640, size_160, size_320} sort to [size_160, size_320, size_640],
            // giving small 160, medium 320 and large 640. With more keys, small is the first,
            // medium the second and large the last.
            List<String> list = new ArrayList<>(byKey);
            // Pad with the largest known size so small, medium and large are always set
            if(list.size() == 1) {
                list.add(list.get(0));
            }
            // Two keys [size_100, size_500] become [size_100, size_500, size_500], so medium and
            // large both use the 500 entry. A single key ends up filling all three slots.
            if(list.size() == 2) {
                list.add(list.get(1));
            }
            thumbnailSmall = thumbnails.get(list.get(0));
            thumbnailMedium = thumbnails.get(list.get(1));
            thumbnailLarge = thumbnails.get(list.get(list.size() - 1));
        }
    }

    private int sizeToInt(String s) {
        try {
            // "size_320" gives 320. Any key whose remainder is not an integer gives 0 and sorts
            // first.
            return Integer.parseInt(s.replace("size_", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Reads through the getters, so an empty size here is filled with the source's original URL.
     * The thumbnails map is not copied.
     */
    protected Thumbnail copy(@NonNull Thumbnail object) {
        thumbnailSmall = object.getThumbnailSmall();
        thumbnailMedium = object.getThumbnailMedium();
        thumbnailLarge = object.getThumbnailLarge();
        thumbnailOriginal = object.getThumbnailOriginal();
        return this;
    }

    public String getThumbnailSmall() {
        // A null or empty size field falls back to the original URL.
        return TextUtils.isEmpty(thumbnailSmall) ? thumbnailOriginal : thumbnailSmall;
    }

    public String getThumbnailMedium() {
        return TextUtils.isEmpty(thumbnailMedium) ? thumbnailOriginal : thumbnailMedium;
    }

    public String getThumbnailLarge() {
        return TextUtils.isEmpty(thumbnailLarge) ? thumbnailOriginal : thumbnailLarge;
    }

    public String getThumbnailOriginal() {
        return thumbnailOriginal;
    }

    public void setThumbnailOriginal(String thumbnailOriginal) {
        this.thumbnailOriginal = thumbnailOriginal;
    }

    public Map<String, String> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Map<String, String> thumbnails) {
        this.thumbnails = thumbnails;
    }


}
