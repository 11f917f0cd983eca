package io.calranex.base.ui.store;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dating.AppDriver;
import dating.R;
import dating.services.api.APIService;
import io.calranex.base.services.api.BaseAPIService;
import standin.server.StandInServer;

/** Steps the store's tests share: a signed-in user on the home screen, and finding what is on screen. */
public final class StoreSteps {

    /** The seed user who signs in: a complete profile, so sign-in leads home. */
    public static final String USER_ID = "101";

    private StoreSteps() {
    }

    /** Signs in as the seed user USER_ID with the Facebook stand-in and returns the home screen. */
    public static Activity signInHome(StandInServer server) {
        // bindService reaches the app's own chat service, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        // Each test is a new app process: its API clients read this app's preferences, not an earlier test's
        BaseAPIService.getInstance(RuntimeEnvironment.getApplication(), true);
        APIService.getInstance(RuntimeEnvironment.getApplication(), true);
        server.store().user(USER_ID).facebookId = "fb-" + USER_ID;
        AppDriver.facebookIdentity("fb-" + USER_ID, "Daan", "03/14/1991");
        return AppDriver.click(AppDriver.launch(), R.id.btn_connect_facebook);
    }

    /** Selects a home tab and returns its fragment's view. */
    public static View homeTab(Activity home, int navId, String fragmentName) {
        AppDriver.click(home, navId);
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().startsWith(fragmentName)) return fragment.getView();
        }
        throw new AssertionError("no " + fragmentName + " on " + home);
    }

    /** Clicks a view within root and returns the screen the app settles on. */
    public static Activity click(Activity screen, View root, int viewId) {
        root.findViewById(viewId).performClick();
        return AppDriver.follow(screen);
    }

    /** Clicks the view showing text and returns the screen the app settles on. */
    public static Activity click(Activity screen, View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen");
        view.performClick();
        return AppDriver.follow(screen);
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the dialog shown last among those still showing; empty when none is. */
    public static List<String> dialogTexts() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return texts(shown.get(i).getWindow().getDecorView());
        }
        return new ArrayList<>();
    }

    /** Clicks the view showing text in the dialog shown last among those still showing. */
    public static void clickInDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                View view = find(shown.get(i).getWindow().getDecorView(), text);
                if (view == null) throw new AssertionError("no \"" + text + "\" in the dialog");
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog showing");
    }

    /** The texts shown in root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }
}
