/*
 * A paged list of Post items that can be parcelled, built on ParentDTO. Only items and nextLink
 * are parcelled, so totalItems, nrOfItems, page and nextPageUrl come back as defaults after a
 * round trip. Equality looks only at the post ids, in order.
 */
package io.calranex.base.dto;

import android.os.Parcel;
import android.os.Parcelable;

import io.calranex.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfilePhotos extends ParentDTO<Post> implements Parcelable {

    /**
     * Starts with an empty list, so callers can add to it without a null check.
     */
    public ProfilePhotos(){
        items = new ArrayList<>();
    }

    protected ProfilePhotos(Parcel in) {
        // Post.CREATOR rebuilds the list that writeTypedList wrote. Items must be read before
        // nextLink to match the write order.
        items = in.createTypedArrayList(Post.CREATOR);
        nextLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
        dest.writeString(nextLink);
    }

    public static final Creator<ProfilePhotos> CREATOR = new Creator<ProfilePhotos>() {
        @Override
        public ProfilePhotos createFromParcel(Parcel in) {
            return new ProfilePhotos(in);
        }

        @Override
        public ProfilePhotos[] newArray(int size) {
            return new ProfilePhotos[size];
        }
    };

    public void setNextLink(String nextLink){
        this.nextLink = nextLink;
    }

    public void setItems(List<Post> items){
        this.items = items;
    }

    /**
     * Two instances are equal only when they are the same class, both lists are non-null with the
     * same size, and the post ids match position by position. For example [a, b] and [b, a] are
     * not equal, and two null lists are not equal either. nextLink is ignored.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null || o.getClass() != getClass()) {
            return false;
        }

        ProfilePhotos photos = (ProfilePhotos) o;

        if(items == null || photos.getItems() == null || items.size() != photos.getItems().size()) {
            return false;
        }

        for (int i = 0; i < items.size(); i++) {
            if(!StringUtils.equals(items.get(i).getPostId(), photos.getItems().get(i).getPostId())) {
                return false;
            }
        }

        return true;
    }
}
