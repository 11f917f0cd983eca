/*
 * Holds process-wide build and service settings as mutable static fields, filled by one of two
 * init overloads and then read directly by other classes, as BaseApp does with HOST_API, DEBUG and
 * APPSFLYER_KEY. Until an init runs, every non-final field keeps its Java default of null, 0 or
 * false. The full overload sets every field, while the short one rewrites only the application id,
 * the API hosts and the XMPP endpoint and leaves the rest as they were. The flavor check compares
 * FLAVOR against the four fixed flavor names.
 */
package io.calranex.base;

public class AppConfig {

	/**
	 * Fixed limits that no init call changes; the age, height and weight values come in minimum
	 * and maximum pairs.
	 */
	public static final int NOTIFICATION_AVATAR_BLUR_RADIUS = 25;
	public static final int NOTIFICATION_AVATAR_BLUR_SAMPLING = 1;
	public static final int AGE_MIN = 18;
	public static final int AGE_MAX = 100;
	public static final int HEIGHT_MIN = 120;
	public static final int HEIGHT_MAX = 240;
	public static final int WEIGHT_MIN = 30;
	public static final int WEIGHT_MAX = 150;
	/**
	 * The four flavor names recognized by isDatingGayLesApps; a flavor string must match one
	 * exactly, including case, to count.
	 */
	public static final String FLAVOR_MANHUNT = "manhunt";
	public static final String FLAVOR_GAYHUNT = "gayhunt";
	public static final String FLAVOR_BEARHUNT = "bearhunt";
	public static final String FLAVOR_LESLI = "lesli";

	/**
	 * {@code true} for debug builds
	 */
	public static boolean DEBUG;
	/**
	 * application identifier
	 */
	public static String APPLICATION_ID;
	/**
	 * name of current build type
	 */
	public static String BUILD_TYPE;
	/**
	 * name of current flavor
	 */
	public static String FLAVOR;
	/**
	 * version code of current build
	 */
	public static int VERSION_CODE;
	/**
	 * version name of current build
	 */
	public static String VERSION_NAME;
	/**
	 * base API URL
	 */
	public static String HOST_API;
	/**
	 * API Authorization Code
	 */
	public static String API_AUTHORIZATION_CODE;

	/**
	 * Set by both init overloads, unlike most fields here, which only the full overload writes.
	 */
	public static String HOST_NAME;

	/**
	 * Appsflyer key
	 */
	public static String APPSFLYER_KEY;

	public static String BASE64_ENCODED_PUBLIC_KEY;

	/**
	 * XMPP domain
	 */
	public static String XMPP_DOMAIN;

	/**
	 * XMPP host
	 */
	public static String XMPP_HOST;

	public static String XMPP_INET_HOST;

	public static int XMPP_PORT;

	public static String AMAZON_POOL_ID;

	public static String AMAZON_BUCKET_NAME;

	/**
	 * {@code true} when we have e-mail field for login with Facebook otherwise set to {@code false}
	 */
	public static boolean LOGIN_FACEBOOK_EMAIL_REQUIRED;

	public static boolean DAILY_BONUS_ENABLE;

	public static int LIMIT_CHAT_CREDITS;

	public static int LIMIT_UNLOCK_VISITOR_CREDITS;

	public static String TERMS_URL;

	public static String PRIVACY_URL;

	public static int LIMIT_SUPERLIKES_PER_DAY;

	public static boolean OPEN_PHOTO_VIEWER_FOR_USER_PHOTOS;

	public static void init(boolean debug, String applicationId, String buildType, String flavor,
			int versionCode, String versionName,
			String hostApi, String hostName, String apiAuthorizationCode, String xmppDomain,
			String xmppHost, String xmppInetHost, int xmppPort, String appsflyerKey,
			String base64EncodedPublicKey, String amazonPoolId, String amazonBucketName,
			boolean loginFacebookEmailRequired, boolean dailyBonusEnable, boolean openPhotoViewerForUserPhotos,
			int limitChatCredits, int limitUnlockVisitorCredits, int limitSuperlikesPerDay,
			String termsUrl, String privacyUrl) {
		// strip the ".debug" suffix from the application id
		int endIndex = applicationId.lastIndexOf(".debug");
		// lastIndexOf finds ".debug" anywhere, so everything from its last occurrence on is cut:
		// "io.app.debug" becomes "io.app", and an id without it is kept whole; a null
		// applicationId throws NullPointerException.
		String appId = endIndex >= 0 ? applicationId.substring(0, endIndex) : applicationId;
		AppConfig.DEBUG = debug;
		AppConfig.APPLICATION_ID = appId;
		AppConfig.BUILD_TYPE = buildType;
		AppConfig.FLAVOR = flavor;
		AppConfig.VERSION_CODE = versionCode;
		AppConfig.VERSION_NAME = versionName;
		AppConfig.HOST_API = hostApi;
		AppConfig.HOST_NAME = hostName;
		AppConfig.API_AUTHORIZATION_CODE = apiAuthorizationCode;
		AppConfig.XMPP_DOMAIN = xmppDomain;
		AppConfig.XMPP_HOST = xmppHost;
		AppConfig.XMPP_INET_HOST = xmppInetHost;
		AppConfig.XMPP_PORT = xmppPort;
		AppConfig.APPSFLYER_KEY = appsflyerKey;
		AppConfig.BASE64_ENCODED_PUBLIC_KEY = base64EncodedPublicKey;
		AppConfig.AMAZON_POOL_ID = amazonPoolId;
		AppConfig.AMAZON_BUCKET_NAME = amazonBucketName;
		AppConfig.LOGIN_FACEBOOK_EMAIL_REQUIRED = loginFacebookEmailRequired;
		AppConfig.DAILY_BONUS_ENABLE = dailyBonusEnable;
		AppConfig.LIMIT_CHAT_CREDITS = limitChatCredits;
		AppConfig.LIMIT_UNLOCK_VISITOR_CREDITS = limitUnlockVisitorCredits;
		AppConfig.LIMIT_SUPERLIKES_PER_DAY = limitSuperlikesPerDay;
		AppConfig.TERMS_URL = termsUrl;
		AppConfig.PRIVACY_URL = privacyUrl;
		AppConfig.OPEN_PHOTO_VIEWER_FOR_USER_PHOTOS = openPhotoViewerForUserPhotos;
	}

	/**
	 * Rewrites only the seven endpoint fields and stores applicationId as given, without removing
	 * a ".debug" part; DEBUG, FLAVOR, the keys, limits and URLs keep whatever an earlier call set.
	 */
	public static void init(String applicationId, String hostApi, String hostName, String xmppDomain,
			String xmppHost, String xmppInetHost, int xmppPort) {
		AppConfig.APPLICATION_ID = applicationId;
		AppConfig.HOST_API = hostApi;
		AppConfig.HOST_NAME = hostName;
		AppConfig.XMPP_DOMAIN = xmppDomain;
		AppConfig.XMPP_HOST = xmppHost;
		AppConfig.XMPP_INET_HOST = xmppInetHost;
		AppConfig.XMPP_PORT = xmppPort;
	}

	/**
	 * Reads the current FLAVOR, so an init must have set it first; a switch on a null String
	 * throws NullPointerException.
	 */
	public static boolean isDatingGayLesApps() {
		return isDatingGayLesApps(FLAVOR);
	}

	public static boolean isDatingGayLesApps(String flavor) {
		switch (flavor){
			case FLAVOR_MANHUNT:
			case FLAVOR_GAYHUNT:
			case FLAVOR_BEARHUNT:
			case FLAVOR_LESLI:
				return true;
		}
		// Any flavor outside the four cases falls through to false.
		return false;
	}
}
