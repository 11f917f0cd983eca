/*
 * Shows the app's option menus and dialogs for posts, comments, photos, friend status, chat items,
 * permissions, app updates and dates. Most menu methods inflate a menu resource, may set which
 * items are visible based on whether the content belongs to the logged-in user, and collect a
 * matching list of item colors. They then pass both to DialogUtils.buildMenu with a lambda that
 * sends the clicked item id to at most one of the caller's listeners, skipping null listeners. The
 * class keeps no state of its own, and each method shows its dialog at once, except that the
 * update reminder may show nothing. The update reminder reads stored reminder state from
 * AppConfigureHelper and checks its age with DateTimeHelper.
 */
package io.calranex.base.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rubensousa.bottomsheetbuilder.util.BottomSheetBuilderUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.calranex.base.AppConfig;
import io.calranex.base.BaseResourceHelper;
import io.calranex.base.R;
import io.calranex.base.data.AppUserHelper;
import io.calranex.base.dto.Comment;
import io.calranex.base.dto.Post;
import io.calranex.base.dto.VersionApp;
import io.calranex.base.enums.FriendStatus;
import io.calranex.base.enums.LanguageLevel;
import io.calranex.base.enums.PostType;
import io.calranex.base.enums.Priority;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.widgets.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogHelper {

    /**
     * Shows "set profile photo" only for PROFILE_PHOTO posts; for any other post type the private
     * overload shows "update country" instead, and only when the post is the user's own.
     */
    public static void showPostOptionsMenu(@NonNull Context context, @NonNull Post post,
            DialogUtils.MenuItemClickListener onSetProfilePhotoClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener,
            DialogUtils.MenuItemClickListener onReportClickListener) {
        boolean showSetProfilePhoto = post.getType() == PostType.PROFILE_PHOTO;
        showPostOptionsMenu(context, post, showSetProfilePhoto, onSetProfilePhotoClickListener,
                onDeleteClickListener, onReportClickListener);
    }

    /**
     * Always asks for the set-profile-photo variant, so a non-PROFILE_PHOTO post owned by the user
     * fails the check in the private overload and its first two items keep their inflated
     * visibility.
     */
    public static void showPostImageOptionsMenu(@NonNull Context context, @NonNull Post post,
            DialogUtils.MenuItemClickListener onSetProfilePhotoClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener,
            DialogUtils.MenuItemClickListener onReportClickListener) {
        showPostOptionsMenu(context, post, true, onSetProfilePhotoClickListener,
                onDeleteClickListener, onReportClickListener);
    }

    @SuppressLint("RestrictedApi")
    private static void showPostOptionsMenu(@NonNull Context context, @NonNull Post post,
            boolean showSetProfilePhoto,
            DialogUtils.MenuItemClickListener onSetProfilePhotoClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener,
            DialogUtils.MenuItemClickListener onReportClickListener) {
        // A post without a user cannot be matched against the logged-in user, so no menu is shown
        // at all.
        if (post.getUser() == null) {
            return;
        }

        Menu menu = new MenuBuilder(context);
        MenuInflater menuInflater = new SupportMenuInflater(context);
        menuInflater.inflate(R.menu.menu_post, menu);

        List<Integer> menuItemColors = new ArrayList<>();
        boolean isLoggedUser =
                AppUserHelper.getInstance().isLoggedUser(context, post.getUser());
        // Exactly one of set-profile-photo and update-country is made visible here, and one white
        // color is added for it. For example, the user's own post with showSetProfilePhoto false
        // gives update-country. A PROFILE_PHOTO post with true gives set-profile-photo.
        if (isLoggedUser && (!showSetProfilePhoto || post.getType() == PostType.PROFILE_PHOTO)) {
            MenuItem setProfilePhotoMenuItem = menu.findItem(R.id.menu_set_profile_photo);
            setProfilePhotoMenuItem.setVisible(showSetProfilePhoto);
            MenuItem updateCountryMenuItem = menu.findItem(R.id.menu_update_country);
            updateCountryMenuItem.setVisible(!showSetProfilePhoto);
            menuItemColors.add(Color.WHITE);
        }
        // Delete and report are toggled as opposites, so exactly one of the two is visible. That
        // is why a single color entry is added for them below.
        MenuItem deletePostMenuItem = menu.findItem(R.id.menu_delete_post);
        deletePostMenuItem.setVisible(isLoggedUser);
        MenuItem reportMenuItem = menu.findItem(R.id.menu_report_post);
        reportMenuItem.setVisible(!isLoggedUser);
        // Owners see delete in the selected color, and everyone else sees report in the normal
        // item color.
        int deleteAndReportItemColor = isLoggedUser ?
                R.color.dialog_item_selected : R.color.dialog_item;
        menuItemColors.add(ContextCompat.getColor(context, deleteAndReportItemColor));

        DialogUtils.buildMenu(context, null,
                menu, CollectionUtils.listToArray(menuItemColors), itemId -> {
                    if (onSetProfilePhotoClickListener != null
                            && (itemId == R.id.menu_set_profile_photo
                                    || itemId == R.id.menu_update_country)) {
                        onSetProfilePhotoClickListener.onMenuItemClick(itemId);
                    } else if (onDeleteClickListener != null && itemId == R.id.menu_delete_post) {
                        onDeleteClickListener.onMenuItemClick(itemId);
                    } else if (onReportClickListener != null && itemId == R.id.menu_report_post) {
                        onReportClickListener.onMenuItemClick(itemId);
                    }
                }).createDialog().show();
    }

    @SuppressLint("RestrictedApi")
    public static void showPostCommentOptionsMenu(@NonNull Context context,
            @NonNull Comment comment,
            DialogUtils.MenuItemClickListener onRetryClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener,
            DialogUtils.MenuItemClickListener onReportClickListener) {
        // Either the comment's author or the owner of the commented post counts as the owner here,
        // so a post owner can delete other people's comments on the post.
        boolean isLoggedUserComment =
                AppUserHelper.getInstance().isLoggedUser(context, comment.getUser())
                        || AppUserHelper.getInstance().isLoggedUser(context, comment.getPostUserId());
        Menu menu = new MenuBuilder(context);
        MenuInflater menuInflater = new SupportMenuInflater(context);
        menuInflater.inflate(R.menu.menu_post_comment, menu);

        List<Integer> menuItemColors = new ArrayList<>();
        // Retry is offered only for a failed comment that the user owns, and its white color is
        // added only then, keeping the color list in the order of the visible items.
        if (comment.isFailComment() && isLoggedUserComment) {
            MenuItem retryMenuItem = menu.findItem(R.id.menu_retry_comment);
            retryMenuItem.setVisible(true);
            menuItemColors.add(Color.WHITE);
        }
        MenuItem deletePostMenuItem = menu.findItem(R.id.menu_delete_comment);
        deletePostMenuItem.setVisible(isLoggedUserComment);
        MenuItem reportMenuItem = menu.findItem(R.id.menu_report_comment);
        reportMenuItem.setVisible(!isLoggedUserComment);
        int deleteAndReportItemColor = isLoggedUserComment ?
                R.color.dialog_item_selected : R.color.dialog_item;
        menuItemColors.add(ContextCompat.getColor(context, deleteAndReportItemColor));

        DialogUtils.buildMenu(context, null,
                menu, CollectionUtils.listToArray(menuItemColors), itemId -> {
                    if (itemId == R.id.menu_retry_comment && onRetryClickListener != null) {
                        onRetryClickListener.onMenuItemClick(itemId);
                    } else if (itemId == R.id.menu_delete_comment && onDeleteClickListener != null) {
                        onDeleteClickListener.onMenuItemClick(itemId);
                    } else if (itemId == R.id.menu_report_comment && onReportClickListener != null) {
                        onReportClickListener.onMenuItemClick(itemId);
                    }
                }).createDialog().show();
    }

    public static void showPostChangePhotoOptionsMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onChangeClickListener,
            DialogUtils.MenuItemClickListener onRemoveClickListener) {
        // Unlike the methods above, this passes the menu resource id straight to buildMenu, with
        // no visibility changes and no color list.
        DialogUtils.buildMenu(context, null, R.menu.menu_change_post_photo, itemId -> {
            if (onChangeClickListener != null && itemId == R.id.menu_change_photo) {
                onChangeClickListener.onMenuItemClick(itemId);
            } else if (onRemoveClickListener != null && itemId == R.id.menu_remove_photo) {
                onRemoveClickListener.onMenuItemClick(itemId);
            }
        }).createDialog().show();
    }

    public static void showPostChangeCountryTagOptionsMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onChangeClickListener,
            DialogUtils.MenuItemClickListener onRemoveClickListener) {
        DialogUtils.buildMenu(context, null, R.menu.menu_change_country, itemId -> {
            if (itemId == R.id.menu_change_country && onChangeClickListener != null) {
                onChangeClickListener.onMenuItemClick(itemId);
            } else if (itemId == R.id.menu_remove_country && onRemoveClickListener != null) {
                onRemoveClickListener.onMenuItemClick(itemId);
            }
        }).createDialog().show();
    }

    public static void showPhotoPreviewOptionsMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onSaveClickListener) {
        DialogUtils.buildMenu(context, null, R.menu.menu_photo_preview, itemId -> {
            if (onSaveClickListener != null && itemId == R.id.menu_save_gallery) {
                onSaveClickListener.onMenuItemClick(itemId);
            }
        }).createDialog().show();
    }

    public static void showSettingsChangeAvatarPhotoMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onChangeClickListener) {
        DialogUtils.buildMenu(context, null, R.menu.menu_change_avatar, itemId -> {
            if (onChangeClickListener != null && itemId == R.id.menu_change_photo) {
                onChangeClickListener.onMenuItemClick(itemId);
            }
        }).createDialog().show();
    }

    public static void showUserFriendStatusMenu(@NonNull Context context,
            @NonNull FriendStatus friendStatus,
            DialogUtils.MenuItemClickListener onCancelClickListener,
            DialogUtils.MenuItemClickListener onAcceptClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener,
            DialogUtils.MenuItemClickListener onUnfriendClickListener) {
        // FRIEND_REQUEST_SENT shows the sent-request menu, FRIEND_REQUEST_RECEIVED the
        // received-request menu and FRIEND the friend menu. Any other status leaves menuId at 0,
        // which is passed on unchanged. A null friendStatus throws NullPointerException at the
        // switch.
        int menuId = 0;
        switch (friendStatus) {
            case FRIEND_REQUEST_SENT:
                menuId = R.menu.menu_friend_request_sent;
                break;
            case FRIEND_REQUEST_RECEIVED:
                menuId = R.menu.menu_friend_request_received;
                break;
            case FRIEND:
                menuId = R.menu.menu_friend;
                break;
        }

        // The click handler checks every action id for every status, but only the items of the
        // menu that was inflated can be clicked.
        DialogUtils.buildMenu(context, null, menuId, itemId -> {
            if (itemId == R.id.menu_cancel_request && onCancelClickListener != null) {
                onCancelClickListener.onMenuItemClick(itemId);
            } else if (itemId == R.id.menu_accept_request && onAcceptClickListener != null) {
                onAcceptClickListener.onMenuItemClick(itemId);
            } else if (itemId == R.id.menu_delete_request && onDeleteClickListener != null) {
                onDeleteClickListener.onMenuItemClick(itemId);
            } else if (itemId == R.id.menu_unfriend && onUnfriendClickListener != null) {
                onUnfriendClickListener.onMenuItemClick(itemId);
            }
        }).createDialog().show();
    }

    public static void showUserProfilePhotoOptionsMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onViewClickListener,
            DialogUtils.MenuItemClickListener onChangeClickListener) {
        DialogUtils.buildMenu(context, null, R.menu.menu_user_profile_photo, itemId -> {
            if (itemId == R.id.menu_view_photo && onViewClickListener != null) {
                onViewClickListener.onMenuItemClick(itemId);
            } else if (itemId == R.id.menu_change_photo && onChangeClickListener != null) {
                onChangeClickListener.onMenuItemClick(itemId);
            }
        }).createDialog().show();
    }

    @SuppressLint("RestrictedApi")
    public static void showUserProfileGridPhotoOptionsMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onViewClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener) {
        Menu menu = new MenuBuilder(context);
        MenuInflater menuInflater = new SupportMenuInflater(context);
        menuInflater.inflate(R.menu.menu_grid_photo, menu);

        List<Integer> menuItemColors = new ArrayList<>();
        // The view item and its white color both depend on the same config flag, so the color list
        // lines up with the visible items whatever the flag is.
        if (AppConfig.OPEN_PHOTO_VIEWER_FOR_USER_PHOTOS) {
            menuItemColors.add(Color.WHITE);
        }
        MenuItem viewPhotoMenuItem = menu.findItem(R.id.menu_view_photo);
        viewPhotoMenuItem.setVisible(AppConfig.OPEN_PHOTO_VIEWER_FOR_USER_PHOTOS);
        // This color is always added last, for the item that follows view-photo.
        menuItemColors.add(ContextCompat.getColor(context, R.color.dialog_item_selected));

        DialogUtils.buildMenu(context, null, menu,
                CollectionUtils.listToArray(menuItemColors), itemId -> {
                    if (itemId == R.id.menu_view_photo && onViewClickListener != null) {
                        onViewClickListener.onMenuItemClick(itemId);
                    } else if (itemId == R.id.menu_delete_photo && onDeleteClickListener != null) {
                        onDeleteClickListener.onMenuItemClick(itemId);
                    }
                }).createDialog().show();
    }

    public static void showSpeakingLanguages(@NonNull Context context,
            DialogUtils.MenuItemClickListener onItemClickListener) {
        // One white color is added per display name, so the color array is as long as the item
        // list; the loop variable serves only as a counter.
        List<String> items = LanguageLevel.getDisplayNames(context);
        List<Integer> menuItemColors = new ArrayList<>();
        for (String item : items) {
            menuItemColors.add(Color.WHITE);
        }
        DialogUtils.buildMenu(context, null, items,
                CollectionUtils.listToArray(menuItemColors), onItemClickListener)
                .createDialog()
                .show();
    }

    public static void showOverlaySettingsDialog(@NonNull Context context,
            MaterialDialog.SingleButtonCallback openSettingsCallback,
            MaterialDialog.SingleButtonCallback cancelCallback) {
        // The negative button uses the normal button color and the positive button the primary
        // color, set on the builder that buildConfirm returns before it is shown.
        DialogUtils.buildConfirm(context, R.string.home_draw_permission_title,
                R.string.home_draw_permission, R.string.open_setting,
                R.string.cancel, openSettingsCallback, cancelCallback, false)
                .negativeColorRes(R.color.dialog_button_normal)
                .positiveColorRes(R.color.dialog_button_primary)
                .show();
    }

    public static void showAttentionFirstPostDialog(Context context,
            MaterialDialog.SingleButtonCallback callback) {
        DialogUtils.showAlert(context, R.string.setting_attention, R.string.first_time_posting_message, callback, false);
    }

    public static void showReminderAppUpdateDialog(@NonNull Context context, @NonNull VersionApp versionApp,
            MaterialDialog.SingleButtonCallback positiveCallback,
            MaterialDialog.SingleButtonCallback neutralCallback,
            MaterialDialog.SingleButtonCallback negativeCallback) {
        // These three stored values decide below whether a LOW or MEDIUM reminder is shown at all.
        int action = AppConfigureHelper.getInstance(context).getAppReminderAction();
        String ignoredVersionCode = AppConfigureHelper.getInstance(context).getAppReminderIgnoredVersion();
        Date reminderTime = AppConfigureHelper.getInstance(context).getAppReminderTime();

        // The builder gets its title, content, positive button and non-cancelable setting first.
        // The priority branches then add buttons and decide whether to call show.
        DialogBuilder dialogBuilder = new DialogBuilder(context);

        dialogBuilder.title(context.getString(R.string.update_version_title))
                .content(context.getString(R.string.update_version_message, versionApp.getLatestVersion()))
                .positiveText(context.getString(R.string.update_version_positive))
                .onPositive(positiveCallback)
                .positiveColorRes(R.color.dialog_button_primary)
                .cancelable(false);

        // LOW adds neutral and negative buttons. It shows only when the user has not ignored this
        // exact latest version and the last reminder is at least five whole days old.
        if (Priority.LOW == versionApp.getPriority()) {
            dialogBuilder.neutralText(context.getString(R.string.update_version_neutral));
            dialogBuilder.negativeText(context.getString(R.string.update_version_negative));
            dialogBuilder.onNeutral(neutralCallback);
            dialogBuilder.onNegative(negativeCallback);
            dialogBuilder.neutralColorRes(R.color.dialog_button_normal);
            dialogBuilder.negativeColorRes(R.color.dialog_button_normal);

            // The equals call runs only when the action is IGNORED, because the && stops at the
            // first false operand. isOver5days returns false for a null reminderTime, so with no
            // stored time nothing is shown. Five whole days means a reminder 6 days ago gives 6 >=
            // 5 and shows, while one 4.9 days ago rounds down to 4 and does not.
            if (!(action == VersionApp.IGNORED && ignoredVersionCode.equals(
                    versionApp.getLatestVersion())) && DateTimeHelper.isOver5days(reminderTime)) {
                dialogBuilder.show();
            }
        } else if (Priority.MEDIUM == versionApp.getPriority()) {
            dialogBuilder.neutralText(context.getString(R.string.update_version_neutral));
            dialogBuilder.onNeutral(neutralCallback);
            dialogBuilder.neutralColorRes(R.color.dialog_button_normal);

            if (DateTimeHelper.isOver5days(reminderTime)) {
                dialogBuilder.show();
            }
        } else if (Priority.HIGH == versionApp.getPriority()) {
            dialogBuilder.show();
        }
    }

    public static void showDatePickerDialog(@NonNull Context context, @NonNull Calendar calendar,
            DatePickerDialog.OnDateSetListener onDateSetListener) {
        // The default date picker can be cancelled.
        showDatePickerDialog(context, calendar, onDateSetListener, true);
    }

    public static void showDatePickerDialog(@NonNull Context context, @NonNull Calendar calendar,
            DatePickerDialog.OnDateSetListener onDateSetListener, boolean isCancelable) {
        // Year, month and day are read in the calendar's own time zone, so the caller's calendar
        // decides which day is preselected. DateTimeHelper.toCalendar returns a UTC calendar,
        // which matches how birth dates are stored. Calendar.MONTH is zero-based, the same as the
        // monthOfYear expected by DateTimeHelper.getSelectedBirthdate.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(onDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCancelable(isCancelable);
        // The context must be an Activity, or this cast throws ClassCastException. The dialog is
        // shown through the platform fragment manager with no tag.
        datePickerDialog.show(((Activity) context).getFragmentManager(), null);
    }

    public static void showConfirmSettingPermissions(@NonNull Context context,
            MaterialDialog.SingleButtonCallback openSettingsCallback,
            MaterialDialog.SingleButtonCallback cancelCallback) {
        // getAppName returns a string resource id, which getString turns into the app's name
        // before it is put into the permission message.
        DialogUtils.buildConfirm(context, context.getString(R.string.message_storage_permission_title),
                context.getString(R.string.message_storage_permission,
                        context.getString(BaseResourceHelper.getInstance().getAppName())),
                context.getString(R.string.message_open_setting),
                context.getString(R.string.cancel), openSettingsCallback, cancelCallback, false)
                .show();
    }

    public static void showChatItemOptionsMenu(@NonNull Context context,
            DialogUtils.MenuItemClickListener onResendClickListener,
            DialogUtils.MenuItemClickListener onDeleteClickListener) {
        // Two colors are set here in a fixed order, white first and the selected color second, to
        // match the item order in the conversation menu.
        int [] menuItemColors = {
                Color.WHITE,
                ContextCompat.getColor(context, R.color.dialog_item_selected)
        };
        DialogUtils.buildMenu(
                context, null,
                BottomSheetBuilderUtils.inflateMenu(context, R.menu.menu_conversation),
                menuItemColors, itemId -> {
                    if (onResendClickListener != null && itemId == R.id.menu_resend_message) {
                        onResendClickListener.onMenuItemClick(itemId);
                    } else if (onDeleteClickListener != null && itemId == R.id.menu_delete_message) {
                        onDeleteClickListener.onMenuItemClick(itemId);
                    }
                }).createDialog()
                .show();
    }
}
