/*
 * Adds dating-specific dialogs to the base DialogHelper. The swipe confirmation uses flags in
 * SaveSettingHelper to show each direction's dialog at most once, then confirms at once on later
 * calls. The profile menu routes block and report selections to their own listeners. The height
 * and weight pickers list values in metric or imperial units but always hand back centimetres or
 * kilograms, with -1 meaning the user chose not to disclose.
 */
package dating.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import dating.R;

import io.calranex.base.AppConfig;
import io.calranex.base.data.SaveSettingHelper;
import io.calranex.base.utils.CollectionUtils;
import io.calranex.base.utils.DialogUtils;
import io.calranex.base.utils.UnitLocale;

import java.util.ArrayList;
import java.util.List;

public class DialogHelper extends io.calranex.base.helpers.DialogHelper {
    /**
     * byUser picks the swipe wording over the tap wording. LEFT maps to ignore, RIGHT to like, and
     * any other direction to superlike.
     */
    public static void showConfirmSwipeActions(@NonNull final Context context, final boolean byUser, SwipeDirection direction,
                               MaterialDialog.SingleButtonCallback positive, MaterialDialog.SingleButtonCallback negative) {

        // Pick dialog texts and the "already confirmed" flag for the swipe direction
        int titleResource;
        int messageResource;
        boolean suppress;
        int positiveResource;

        // The default branch covers every direction other than LEFT and RIGHT, so those all share
        // the superlike texts and flag.
        switch (direction) {
            case LEFT:
                titleResource = byUser ? R.string.swipe_confirm_ignore : R.string.tap_confirm_ignore;
                messageResource = byUser ? R.string.swipe_confirm_ignore_message : R.string.tap_confirm_ignore_message;
                suppress = SaveSettingHelper.getInstance().isSwipeConfirmedIgnore(context);
                positiveResource = R.string.ignore;
                break;
            case RIGHT:
                titleResource = byUser ? R.string.swipe_confirm_like : R.string.tap_confirm_like;
                messageResource = byUser ? R.string.swipe_confirm_like_message : R.string.tap_confirm_like_message;
                suppress = SaveSettingHelper.getInstance().isSwipeConfirmedLike(context);
                positiveResource = R.string.like;
                break;
            default:
                titleResource = byUser ? R.string.swipe_confirm_superlike : R.string.tap_confirm_superlike;
                messageResource = byUser ? R.string.swipe_confirm_superlike_message : R.string.tap_confirm_superlike_message;
                suppress = SaveSettingHelper.getInstance().isSwipeConfirmedSuperlike(context);
                positiveResource = R.string.superlike;
                break;
        }

        if (suppress) {
            // When already confirmed, positive is called with a null dialog and negative is never
            // called, so callbacks must not use the dialog argument.
            positive.onClick(null, DialogAction.POSITIVE);
        } else {
            // The confirmation is shown only once per direction
            switch (direction) {
                // The flag is written before the dialog is shown, so cancelling still counts as
                // the one showing.
                case LEFT:
                    SaveSettingHelper.getInstance().setSwipeConfirmedIgnore(context);
                    break;
                case RIGHT:
                    SaveSettingHelper.getInstance().setSwipeConfirmedLike(context);
                    break;
                default:
                    SaveSettingHelper.getInstance().setSwipeConfirmedSuperlike(context);
                    break;
            }
            DialogUtils.buildConfirm(context, titleResource, messageResource, positiveResource, R.string.cancel, positive, negative, false).show();
        }
    }

    /**
     * MenuBuilder and SupportMenuInflater are restricted support-library classes, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("RestrictedApi")
    public static void showProfileOptionsMenu(@NonNull Context context, DialogUtils.MenuItemClickListener reportListener, DialogUtils.MenuItemClickListener blockListener) {
        MenuBuilder menuBuilder = new MenuBuilder(context);
        new SupportMenuInflater(context).inflate(R.menu.menu_profile, menuBuilder);
        // Colors go to buildMenu by position: -1 for the first menu item and dialog_item_selected
        // for the second.
        List<Integer> menuColors = new ArrayList<>();
        menuColors.add(-1);
        menuColors.add(ContextCompat.getColor(context, R.color.dialog_item_selected));

        // Menu ids other than block and report are ignored, as are selections whose listener is
        // null.
        DialogUtils.buildMenu(context, null, menuBuilder, CollectionUtils.listToArray(menuColors), menuId -> {
            if (menuId == R.id.menu_block){
                if (blockListener != null){
                    blockListener.onMenuItemClick(menuId);
                }
            } else if (menuId == R.id.menu_report){
                if (reportListener != null) {
                    reportListener.onMenuItemClick(menuId);
                }
            }
        }).createDialog().show();
    }

    /**
     * Receives centimetres for height or kilograms for weight, or -1 for the non-disclosure row.
     */
    public interface HeightWeightItemSelector {
        void onItemSelected(float value);
    }

    public static void showChangeHeightOptionsMenu(@NonNull Context context, float currentHeight, @NonNull HeightWeightItemSelector selector) {
        List<Float> arrHeight = new ArrayList<>();
        List<String> arrHeightStr = new ArrayList<>();
        List<Integer> arrColor = new ArrayList<>();

        boolean isImperial = (UnitLocale.getInstance(context) == UnitLocale.IMPERIAL);
        // In imperial mode the centimetre bounds are converted to inches and rounded to whole
        // numbers. Each inch row converts back to centimetres, so the picked value is in
        // centimetres in both modes.
        int start = isImperial ? Math.round(UnitLocale.cm2inch(AppConfig.HEIGHT_MIN)) : AppConfig.HEIGHT_MIN;
        int end = isImperial ? Math.round(UnitLocale.cm2inch(AppConfig.HEIGHT_MAX)) : AppConfig.HEIGHT_MAX;

        // end is exclusive, so the row for the upper bound itself is never offered.
        for (int i = start; i < end; i++) {
            float height = isImperial ? UnitLocale.inch2cm(i) : i;
            arrHeight.add(height);
            arrHeightStr.add(UnitLocale.getHeightStr(context, height, isImperial));

            int color = R.color.dialog_button_normal;
            // Imperial rows match on the current height rounded to whole inches, and metric rows
            // on whole centimetres. For example, a current height of 175.4 rounds to 175 and
            // highlights the 175 row.
            if ((isImperial && Math.round(UnitLocale.cm2inch(currentHeight)) == i)
                    || (!isImperial && Math.round(currentHeight) == Math.round(height))) {
                color = R.color.dialog_button_primary;
            }

            arrColor.add(ContextCompat.getColor(context, color));
        }

        // The non-disclosure row goes in at index 0 of all three lists, so the menu index still
        // lines up with arrHeight. It is highlighted when the current height is negative.
        arrHeight.add(0, -1f);
        arrHeightStr.add(0, context.getString(R.string.non_disclosure));
        arrColor.add(0, ContextCompat.getColor(context, currentHeight < 0 ? R.color.dialog_item_selected : R.color.dialog_item));

        DialogUtils.buildMenu(context, context.getString(R.string.choose_your_height), arrHeightStr, CollectionUtils.listToArray(arrColor),
                index -> selector.onItemSelected(arrHeight.get(index))).createDialog().show();
    }

    /**
     * Works like the height picker, with the weight bounds and a pounds conversion, and returns
     * kilograms or -1.
     */
    public static void showChangeWeightOptionsMenu(@NonNull Context context, float currentWeight, @NonNull HeightWeightItemSelector selector) {
        List<Float> arrWeight = new ArrayList<>();
        List<String> arrWeightStr = new ArrayList<>();
        List<Integer> arrColor = new ArrayList<>();

        boolean isImperial = (UnitLocale.getInstance(context) == UnitLocale.IMPERIAL);
        int start = isImperial ? Math.round(UnitLocale.kg2lbs(AppConfig.WEIGHT_MIN)) : AppConfig.WEIGHT_MIN;
        int end = isImperial ? Math.round(UnitLocale.kg2lbs(AppConfig.WEIGHT_MAX)) : AppConfig.WEIGHT_MAX;

        // Rows run from start up to but not including end, each converted back to kilograms in
        // imperial mode.
        for (int i = start; i < end; i++) {
            float weight = isImperial ? UnitLocale.lbs2kg(i) : i;
            arrWeight.add(weight);
            arrWeightStr.add(UnitLocale.getWeightStr(context, weight, isImperial));

            int color = R.color.dialog_button_normal;
            if ((isImperial && Math.round(UnitLocale.kg2lbs(currentWeight)) == i)
                    || (!isImperial && Math.round(currentWeight) == Math.round(weight))) {
                color = R.color.dialog_button_primary;
            }

            arrColor.add(ContextCompat.getColor(context, color));
        }

        // Inserting at index 0 of every list keeps values, labels and colors aligned, so index 0
        // yields -1.
        arrWeight.add(0, -1f);
        arrWeightStr.add(0, context.getString(R.string.non_disclosure));
        arrColor.add(0, ContextCompat.getColor(context, currentWeight < 0 ? R.color.dialog_item_selected : R.color.dialog_item));

        DialogUtils.buildMenu(context, context.getString(R.string.choose_your_weight), arrWeightStr, CollectionUtils.listToArray(arrColor),
                index -> selector.onItemSelected(arrWeight.get(index))).createDialog().show();
    }
}
