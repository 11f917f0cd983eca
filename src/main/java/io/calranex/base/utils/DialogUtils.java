/*
 * Shows dialogs through one shared instance that tracks a single progress dialog, and offers
 * static builders for alerts, confirmations and bottom-sheet menus. The int overloads turn string
 * resources into text and forward to the String overloads, with -1 as the title meaning no title;
 * those overloads configure a DialogBuilder. The show methods build a dialog and display it at
 * once, using the ok, yes and cancel string resources for the buttons. The menu builders share a
 * private base that sets list mode, colours and forwarding of item clicks to
 * MenuItemClickListener.
 */
package io.calranex.base.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;

import io.calranex.base.R;
import io.calranex.base.widgets.dialog.DialogBuilder;

import java.util.List;

public class DialogUtils {

    /**
     * Created lazily by getInstance; every caller shares this one object and its progressDialog.
     */
    private static DialogUtils instance;
    /**
     * The loading dialog most recently shown by this instance; each showLoadingDialog call
     * replaces it.
     */
    private ProgressDialog progressDialog;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public void showLoadingDialog(@NonNull Context context, @StringRes int messageResource) {
        // Returns without showing anything when the context is not an Activity or the Activity is
        // finishing.
        if (!canShowDialog(context)) return;

        // The previous dialog is dismissed before its reference is overwritten, so this instance
        // never leaves an untracked loading dialog on screen.
        dismissLoadingDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(messageResource));
        // Back presses and outside taps cannot close it; only dismissLoadingDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null) {
            // dismiss throws IllegalArgumentException when the dialog's window is already gone
            // with its Activity; the exception is caught and logged so callers need no guard.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e(getClass().getSimpleName(), "Activity is already finished, no need dismissing dialog");
            }
        }
    }

    public static void showAlert(@NonNull Context context,
                                 @StringRes int title,
                                 @StringRes int message,
                                 MaterialDialog.SingleButtonCallback onDismiss) {
        // Shows an alert with a single ok button that can be cancelled. The callback is wired to
        // that button.
        buildAlert(context, title, message, R.string.ok, onDismiss, true).show();
    }

    public static void showAlert(@NonNull Context context,
                                 String title,
                                 @NonNull String message,
                                 MaterialDialog.SingleButtonCallback onDismiss) {
        buildAlert(context, title, message, context.getString(R.string.ok), onDismiss, true)
                .show();
    }

    /**
     * Same as the overload above, but the caller decides whether back presses and outside taps may
     * close the dialog.
     */
    public static void showAlert(@NonNull Context context,
                                 @StringRes int title,
                                 @StringRes int message,
                                 MaterialDialog.SingleButtonCallback onDismiss,
                                 boolean cancelable) {
        buildAlert(context, title, message, R.string.ok, onDismiss, cancelable).show();
    }

    public static void showAlert(@NonNull Context context,
                                 String title,
                                 @NonNull String message,
                                 MaterialDialog.SingleButtonCallback onDismiss,
                                 boolean cancelable) {
        buildAlert(context, title, message, context.getString(R.string.ok), onDismiss, cancelable)
                .show();
    }

    public static DialogBuilder buildAlert(@NonNull Context context,
                                           @StringRes int title,
                                           @StringRes int message,
                                           @StringRes int titleButton,
                                           MaterialDialog.SingleButtonCallback onDismiss,
                                           boolean cancelable) {
        // A title of -1 becomes null, which hides the title view. The message and button ids are
        // resolved with getString, so they must be valid resources.
        return buildAlert(context, title == -1 ? null : context.getString(title),
                context.getString(message), context.getString(titleButton), onDismiss, cancelable);
    }

    public static DialogBuilder buildAlert(@NonNull Context context,
                                           String title,
                                           @NonNull String message,
                                           String titleButton,
                                           MaterialDialog.SingleButtonCallback onDismiss,
                                           boolean cancelable) {
        // The alert's only button is the negative one, and onDismiss runs when that button is
        // pressed because it is wired through onNegative.
        DialogBuilder builder = new DialogBuilder(context);
        builder.content(message)
                .negativeText(titleButton)
                .onNegative(onDismiss)
                .negativeColorRes(R.color.dialog_button_normal)
                .cancelable(cancelable);

        // If there is no title or the title text is empty,
        // the title view of the dialog will be hidden
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);

        }
        return builder;
    }


    public static void showConfirm(@NonNull Context context,
                                   @StringRes int title,
                                   @StringRes int message,
                                   MaterialDialog.SingleButtonCallback onAccept) {
        // Passes no decline callback and sets cancelable to false, so the dialog closes only
        // through its yes or cancel button.
        buildConfirm(context, title, message, R.string.yes, R.string.cancel, onAccept, null, false)
                .show();
    }

    public static void showConfirm(@NonNull Context context,
                                   String title,
                                   @NonNull String message,
                                   MaterialDialog.SingleButtonCallback onAccept) {
        buildConfirm(context, title, message, context.getString(R.string.yes),
                context.getString(R.string.cancel), onAccept, null, false)
                .show();
    }

    public static DialogBuilder buildConfirm(@NonNull Context context,
                                             @StringRes int title,
                                             @StringRes int message,
                                             @StringRes int titleAccept,
                                             @StringRes int titleDecline,
                                             MaterialDialog.SingleButtonCallback onAccept,
                                             MaterialDialog.SingleButtonCallback onDecline,
                                             boolean cancelable) {
        // A title of -1 becomes null and the title is hidden, as in buildAlert. The other four ids
        // are always resolved.
        return buildConfirm(context, title == -1 ? null : context.getString(title),
                context.getString(message), context.getString(titleAccept),
                context.getString(titleDecline), onAccept, onDecline, cancelable);
    }

    public static DialogBuilder buildConfirm(@NonNull Context context,
                                             String title,
                                             @NonNull String message,
                                             String titleAccept,
                                             String titleDecline,
                                             MaterialDialog.SingleButtonCallback onAccept,
                                             MaterialDialog.SingleButtonCallback onDecline,
                                             boolean cancelable) {
        // Accept maps to the positive button in the primary colour, and decline maps to the
        // negative button in the normal colour. Either callback may be null.
        DialogBuilder builder = new DialogBuilder(context);
        builder.content(message)
                .positiveText(titleAccept)
                .negativeText(titleDecline)
                .onPositive(onAccept)
                .onNegative(onDecline)
                .negativeColorRes(R.color.dialog_button_normal)
                .positiveColorRes(R.color.dialog_button_primary)
                .cancelable(cancelable);

        // If there is no title or the title text is empty,
        // the title view of the dialog will be hidden
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder;
    }

    public static BottomSheetBuilder buildMenu(@NonNull Context context,
                                               String title,
                                               @MenuRes int menuRes,
                                               MenuItemClickListener menuItemClickListener) {
        // Loads the items from a menu resource into the shared base builder.
        return buildMenu(context, title, menuItemClickListener)
                .setMenu(menuRes);
    }

    public static BottomSheetBuilder buildMenu(@NonNull Context context,
                                               String title,
                                               List<String> menuItems,
                                               @ColorInt int[] indicatorColor,
                                               MenuItemClickListener menuItemClickListener) {
        BottomSheetBuilder builder = buildMenu(context, title, menuItemClickListener);
        // Items are added only when the list is non-empty and has exactly one indicator colour per
        // entry. Otherwise the sheet has at most its title.
        if (!CollectionUtils.isEmpty(menuItems) && menuItems.size() == indicatorColor.length) {
            for (int i = 0; i < menuItems.size(); i++) {
                // The item id is the list position, so tapping the third entry reports 2 to the
                // listener. The icon is null because icons are hidden in the base builder.
                builder.addItem(i,
                        menuItems.get(i),
                        null,
                        indicatorColor[i],
                        -1);
            }
        }

        return builder;
    }

    public static BottomSheetBuilder buildMenu(@NonNull Context context,
                                               String title,
                                               Menu menuItems,
                                               @ColorInt int[] indicatorColor,
                                               MenuItemClickListener menuItemClickListener) {
        // Both the menu items and their colours are handed to the library's setMenu.
        return buildMenu(context, title, menuItemClickListener)
                .setMenu(menuItems, indicatorColor);
    }


    private static BottomSheetBuilder buildMenu(@NonNull Context context,
                                                String title,
                                                MenuItemClickListener menuItemClickListener) {
        BottomSheetBuilder builder = new BottomSheetBuilder(context);
        // List mode with icons hidden. Title and item colours come from fixed colour resources, so
        // every menu looks the same.
        builder.setMode(BottomSheetBuilder.MODE_LIST)
                .setShowIcon(false)
                .setTitleTextColorResource(R.color.text_main_inverse)
                .setItemTextColorResource(R.color.dialog_item)
                .setItemClickListener(bottomSheetItem -> {
                    // A null listener is allowed; clicks are then ignored.
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(bottomSheetItem.getItemId());
                    }
                });

        // A title row is added only for a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            builder.addTitleItem(title);
        }

        return builder;
    }


    /**
     * False for non-Activity contexts such as the application context, and for an Activity that is
     * finishing.
     */
    public static boolean canShowDialog(@NonNull Context context) {
        return (context instanceof Activity) && !((Activity) context).isFinishing();
    }

    // --- Listeners ---

    public interface MenuItemClickListener {

        /**
         * Receives the id of the clicked item. For the List overload this is the item's position.
         */
        void onMenuItemClick(int menuId);

    }
}
