/*
 * Generic envelope for a paged list from the server. Gson fills the counts, the page number, two
 * separately keyed next-page links and the item list of type T. The class extends BaseObservable
 * for data binding. nextLink and items are protected so subclasses can set and parcel them.
 */
package io.calranex.base.dto;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentDTO<T> extends BaseObservable {

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("nr_of_items")
    private int nrOfItems;

    @SerializedName("page")
    private int page;

    @SerializedName("next")
    protected String nextLink;

    /**
     * Mapped from its own JSON key, separate from "next"; each getter returns null when its key is
     * absent.
     */
    @SerializedName("nextPageUrl")
    private String nextPageUrl;

    @SerializedName("items")
    protected List<T> items;

    public int getTotalItems() {
        return totalItems;
    }

    public int getNrOfItems() {
        return nrOfItems;
    }

    public int getPage() {
        return page;
    }

    public String getNextLink() {
        return nextLink;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public List<T> getItems() {
        return items;
    }
}
