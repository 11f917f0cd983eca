package io.calranex.base.widgets.tablayout;

import android.databinding.BaseObservable;

/**
 * Data of a custom tab view: the title and the badge count. Call notifyChange after setBadge to
 * refresh a bound view.
 */
public class TabLayoutItem extends BaseObservable {

    private final String title;
    private int badge;

    public TabLayoutItem(String title, int badge) {
        this.title = title;
        this.badge = badge;
    }

    public String getTitle() {
        return title;
    }

    public int getBadge() {
        return badge;
    }

    public TabLayoutItem setBadge(int badge) {
        this.badge = badge;
        return this;
    }
}
