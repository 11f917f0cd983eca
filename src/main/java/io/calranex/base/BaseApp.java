/*
 * Sets up the process when the application is created: it builds the Dagger component, starts the
 * API service only if HOST_API is set, registers validation annotations, then initializes
 * Facebook, StrictMode, ActiveAndroid, AppsFlyer in release builds, fonts, locale and vector
 * drawable interception, registers on EventBus and installs the security provider. HOST_API, DEBUG
 * and APPSFLYER_KEY are read here, so AppConfig must already be filled when onCreate runs. It also
 * holds the binding to XMPPService and turns XMPP Intents posted on EventBus into calls on one
 * XmppEventListener.
 */
package io.calranex.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.appsflyer.AppsFlyerLib;
import com.bettervectordrawable.VectorDrawableCompat;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.mobsandgeeks.saripaar.Validator;

import dagger.Component;

import io.calranex.base.annotations.Fullname;
import io.calranex.base.annotations.Username;
import io.calranex.base.annotations.UsernameOrEmail;
import io.calranex.base.dto.chat.ChatItem;
import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.modules.InteractorModule;
import io.calranex.base.modules.PresenterModule;
import io.calranex.base.services.api.BaseAPIService;
import io.calranex.base.ui.base.photo.PhotoPickerActivity;
import io.calranex.base.ui.base.photo.edit.EditPhotoActivity;
import io.calranex.base.ui.home.myprofile.settings.blockedusers.BlockedUsersActivity;
import io.calranex.base.ui.home.myprofile.settings.pushsettings.PushSettingsActivity;
import io.calranex.base.ui.home.notification.BaseNotificationFragment;
import io.calranex.base.ui.home.notification.visitor.VisitorsNotificationFragment;
import io.calranex.base.ui.store.BaseStoreActivity;
import io.calranex.base.ui.store.credits.BaseCreditsFragment;
import io.calranex.base.ui.store.credits.purchase.GetPurchaseFragment;
import io.calranex.base.ui.store.history.HistoryCreditsActivity;
import io.calranex.base.ui.store.payment.PaymentRequestDialog;
import io.calranex.base.ui.store.premium.BasePurchaseSubscriptionActivity;
import io.calranex.base.ui.store.premium.RestoreSubscriptionActivity;
import io.calranex.base.ui.store.premium.success.PurchaseSuccessDialog;
import io.calranex.base.ui.user.BaseProfileActivity;
import io.calranex.base.ui.welcome.SplashActivity;
import io.calranex.base.utils.LocaleUtils;
import io.calranex.base.utils.LogUtil;
import io.calranex.base.xmpp.chatservice.LocalBinder;
import io.calranex.base.xmpp.chatservice.XMPPService;
import io.calranex.base.xmpp.listeners.XmppEventListener;
import io.calranex.base.xmpp.models.ChatStateModel;
import io.calranex.base.xmpp.models.PresenceModel;

import javax.inject.Singleton;

import org.androidannotations.annotations.EApplication;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import saschpe.android.customtabs.CustomTabsActivityLifecycleCallbacks;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

@EApplication
public class BaseApp extends MultiDexApplication {

  private final String TAG = getClass().getSimpleName();
  private ApplicationComponent component;
  private XMPPService xmppService;
  /**
   * True once a bind call has succeeded and until unbindService runs; onServiceDisconnected leaves
   * it set, because Android keeps that binding and can reconnect the service.
   */
  private boolean bound;
  private final ServiceConnection serviceConnection = new ServiceConnection() {
    @Override public void onServiceConnected(ComponentName className, IBinder service) {
      Log.d(TAG, "onServiceConnected");
      // The cast holds only when the bound service returns a LocalBinder; any other IBinder throws
      // ClassCastException.
      LocalBinder binder = (LocalBinder) service;
      xmppService = (XMPPService) binder.getService();
    }

    @Override public void onServiceDisconnected(ComponentName arg0) {
      Log.d(TAG, "onServiceDisconnected");
      // Only the reference is dropped; bound stays true, so a later unbindService still releases
      // the binding.
      xmppService = null;
    }
  };

  private XmppEventListener xmppEventListener;

  @Override public void onCreate() {
    super.onCreate();
    // Gives this instance to the AndroidAnnotations class BaseApp_ before any other setup, so its
    // static accessor already returns it while the rest of onCreate runs.
    BaseApp_.setForTesting(this);

    // Built once per process; getBaseComponent returns this same object, which is null only if
    // read before onCreate.
    component = DaggerBaseApp_ApplicationComponent.builder().build();

    // Skips creating the API service when HOST_API is null or empty, as it is when no
    // AppConfig.init has run.
    if (!TextUtils.isEmpty(AppConfig.HOST_API)) {
      BaseAPIService.getInstance(this);
    }

    DateTimeHelper.detectJava8TimezoneFormat();
    // register annotation all application
    Validator.registerAnnotation(Fullname.class);
    Validator.registerAnnotation(UsernameOrEmail.class);
    Validator.registerAnnotation(Username.class);

    try {
      FacebookSdk.sdkInitialize(this);
    } catch (Exception e) {
      LogUtil.printStackTrace(e);
    }

    // Logs main-thread disk reads, disk writes and network calls without stopping them, while the
    // VM policy below kills the process when a SQLite object is leaked.
    StrictMode.setThreadPolicy(
        new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
    StrictMode.setVmPolicy(
        new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());

    // Passes DEBUG as ActiveAndroid's logging flag, so database logging is on only in debug
    // builds.
    ActiveAndroid.initialize(this, AppConfig.DEBUG);

    if (!AppConfig.DEBUG) {
      initAppsflyerSDK();
    }

    registerActivityLifecycleCallbacks(new CustomTabsActivityLifecycleCallbacks());

    initAppDefaultUIFont();

    // apply current application language
    LocaleUtils.applyAppLanguage(this, LocaleUtils.getCurrentLocaleUpperCase());

    interceptVectorDrawableSupports();

    // Registration makes onXMPPEventReceiver receive Intents posted to the default bus; EventBus
    // throws if the same object registers twice.
    EventBus.getDefault().register(this);

    // ProviderInstaller.installIfNeeded blocks while it works, and it runs last, after all other
    // setup.
    installSecurityProvider();
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  @Override public void onTerminate() {
    super.onTerminate();

    ActiveAndroid.dispose();
  }

  /**
   * Initialize the Appsflyer Library
   */
  private void initAppsflyerSDK() {
    // With no key nothing is sent to AppsFlyer; otherwise ANDROID_ID is handed over before init
    // and startTracking, so it is in place when tracking begins.
    if (!TextUtils.isEmpty(AppConfig.APPSFLYER_KEY)) {
      String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
      AppsFlyerLib.getInstance().setAndroidIdData(androidId);
      AppsFlyerLib.getInstance().init(AppConfig.APPSFLYER_KEY, null);
      AppsFlyerLib.getInstance().startTracking(this);
    }
  }

  public ApplicationComponent getBaseComponent() {
    return component;
  }

  public void bindService(Intent intent) {
    // The OR keeps bound true once a bind has succeeded: if a first call returns true and a second
    // false, bound stays true, so unbindService still releases the binding that is held.
    bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) || bound;
  }

  public void unbindService() {
    // Unbinds only while the binding is held, then clears the reference so getService returns null.
    if (bound) {
      unbindService(serviceConnection);
      bound = false;
      xmppService = null;
    }
  }

  /**
   * Null until onServiceConnected runs, and again after onServiceDisconnected or unbindService, so
   * callers need a null check as BaseForeground does.
   */
  public XMPPService getService() {
    return xmppService;
  }

  /**
   * Singleton-scoped component using the interactor and presenter modules; each inject method
   * fills the injected members of one activity, fragment or dialog type, so another class that
   * needs injection needs its own method here.
   */
  @Component(modules = { InteractorModule.class, PresenterModule.class }) @Singleton
  public interface ApplicationComponent {
    void inject(PhotoPickerActivity activity);

    void inject(EditPhotoActivity activity);

    void inject(BlockedUsersActivity activity);

    void inject(PushSettingsActivity activity);

    void inject(BaseNotificationFragment fragment);

    void inject(VisitorsNotificationFragment fragment);

    void inject(BaseStoreActivity activity);

    void inject(BaseCreditsFragment fragment);

    void inject(GetPurchaseFragment fragment);

    void inject(HistoryCreditsActivity activity);

    void inject(PaymentRequestDialog dialog);

    void inject(BasePurchaseSubscriptionActivity activity);

    void inject(RestoreSubscriptionActivity activity);

    void inject(PurchaseSuccessDialog dialog);

    void inject(BaseProfileActivity activity);

    void inject(SplashActivity activity);
  }

  private void initAppDefaultUIFont() {
    // Sets the regular font as Calligraphy's default, with fontPath as the attribute that picks
    // another font per view; it depends on the font_path_regular string resource.
    CalligraphyConfig.initDefault(
        new CalligraphyConfig.Builder().setDefaultFontPath(getString(R.string.font_path_regular)).setFontAttrId(R.attr.fontPath).build());
  }

  public void setXmppEventListener(XmppEventListener xmppEventListener) {
    // Only one listener is kept; setting a new one replaces the old, and null makes
    // onXMPPEventReceiver ignore every event.
    this.xmppEventListener = xmppEventListener;
  }

  private void interceptVectorDrawableSupports() {
    // intercept vector drawables only on API 21 to 23
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
      VectorDrawableCompat.enableResourceInterceptionFor(getResources(),
          BaseResourceHelper.getInstance().getBetterVectorDrawableResourceInterceptionList());
      if (!VectorDrawableCompat.isResourceInterceptionEnabled()) {
        LogUtil.w(TAG, "Resource Interception NOT Enabled");
      }
    }
  }

  private void installSecurityProvider() {
    try {
      ProviderInstaller.installIfNeeded(this);
    } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
      // Missing or repairable Play services are only logged and startup goes on; other exceptions
      // are not caught here.
      LogUtil.e(TAG, e.getMessage());
    }
  }

  /**
   * ThreadMode.MAIN delivers each posted Intent on the main thread, so every listener callback
   * runs there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onXMPPEventReceiver(Intent received) {
    if (xmppEventListener == null || received == null) {
      return;
    }

    Bundle extras = received.getExtras();
    // The action picks the callback and unknown actions are ignored; an Intent with a null action
    // makes this String switch throw NullPointerException.
    switch (received.getAction()) {
      case "xmpp_conn_close"://Closing of session
        this.xmppEventListener.onConnectionClosed();
        break;
      case "xmpp_connecting"://Trying to connect
        this.xmppEventListener.onConnecting();
        break;
      case "xmpp_conn_success"://Success connection
        this.xmppEventListener.onConnected();
        break;
      case "xmpp_logged_in":
        this.xmppEventListener.onLoggedIn();
        break;
      case "xmpp_new_msg"://New Message Receive
        // The payload is read only when its key is present, so an event without it calls nothing;
        // the other payload cases below follow the same rule.
        if (received.hasExtra("newmsg")) {
          ChatItem chatItem = extras.getParcelable("newmsg");
          this.xmppEventListener.onNewMessageReceived(chatItem);
        }
        break;
      case "xmpp_presence_change"://Change in Presence
        if (received.hasExtra("presence")) {
          PresenceModel presence = extras.getParcelable("presence");
          this.xmppEventListener.onPresenceChanged(presence);
        }
        break;
      case "xmpp_chatstate_change"://Chatstate Changed
        if (received.hasExtra("chatstate")) {
          ChatStateModel chatState = extras.getParcelable("chatstate");
          this.xmppEventListener.onChatStateChanged(chatState);
        }
        break;
      case "xmpp_request_subscribe"://New Contact Requests
        if (received.hasExtra("newrequest")) {
          String reqJid = extras.getString("newrequest");
          this.xmppEventListener.onSubscriptionRequest(reqJid);
        }
        break;
      case "xmpp_recon_success"://Success Reconnection
        this.xmppEventListener.onReConnected();
        break;
      case "xmpp_recon_wait"://Trying to reconnect
        if (received.hasExtra("seconds")) {
          int secondsRemaining = extras.getInt("seconds");
          this.xmppEventListener.onReconnectingIn(secondsRemaining);
        }
        break;
      case "xmpp_recon_error":
        this.xmppEventListener.onReConnectionError();
        break;
      default:
        break;
    }
  }
}
