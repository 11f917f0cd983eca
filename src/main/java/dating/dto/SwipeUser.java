/*
 * Holds one card for the swipe adapter. It is either a wrapped user or a bare view type with no
 * user. It also carries a flag that skips the photo fade and an optional reference to a reverse
 * button view.
 */
package dating.dto;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import dating.ui.home.swipe.SwipeAdapter;

import io.calranex.base.dto.User;

public class SwipeUser {
    private User user;
    private int type;
    private boolean dontFadePhoto;
    private ImageView btReverse;

    /**
     * Wrapping a user always sets TYPE_CONTENT; only the int-only constructor can give any other type.
     */
    public SwipeUser(@NonNull User user) {
        this.user = user;
        this.type = SwipeAdapter.TYPE_CONTENT;
    }

    /**
     * Leaves user null, so getUser returns null for entries built this way.
     */
    public SwipeUser(int type) {
        this.type = type;
    }

    public User getUser() {
        return user;
    }

    public int getType() {
        return type;
    }

    public boolean isDontFadePhoto() {
        return dontFadePhoto;
    }

    public void setDontFadePhoto(boolean dontFadePhoto) {
        this.dontFadePhoto = dontFadePhoto;
    }

    public void setBtReverse(ImageView btReverse) {
        this.btReverse = btReverse;
    }

    /**
     * Returns null until setBtReverse has been called.
     */
    @Nullable
    public ImageView getBtReverse() {
        return btReverse;
    }
}
