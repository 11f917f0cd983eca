package dating.dto;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.dto.User;
import io.calranex.base.helpers.DateTimeHelper;

import java.util.Date;

/**
 * One entry of the my-activities lists (users I liked or visited). loading has no JSON name: it
 * marks the local load-more placeholder.
 */
public class Activity {

    @SerializedName("user")
    private User user;

    @SerializedName("created_at")
    private Date createdAt;

    private boolean loading;

    /**
     * Creates a placeholder entry: only loading is set, user and createdAt stay null.
     */
    public Activity(boolean loading) {
        this.loading = loading;
    }

    public User getUser() {
        return user;
    }

    public boolean isLoading() {
        return loading;
    }

    public String formatCreatedAt(Context context) {
        return DateTimeHelper.getTimeLastSeen(context, createdAt);
    }
}
