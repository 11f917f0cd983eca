package dating;

import io.calranex.base.AppConfig;

/**
 * Build settings, filled by Maven from the properties in pom.xml (override with -Dname=value):
 * where the app finds its REST backend and XMPP server, and the app's own values.
 */
public final class BuildConfig {
    public static final boolean DEBUG = ${app.debug};
    public static final String APPLICATION_ID = "${app.id}";
    public static final String BUILD_TYPE = "${app.buildType}";
    public static final String FLAVOR = AppConfig.FLAVOR_GAYHUNT;
    public static final int VERSION_CODE = ${app.versionCode};
    public static final String VERSION_NAME = "${app.versionName}";
    public static final String HOST_API = "${app.hostApi}";
    public static final String HOST_NAME = "${app.hostName}";
    public static final String API_AUTHORIZATION_CODE = "${app.apiAuthorizationCode}";
    public static final String XMPP_DOMAIN = "${app.xmppDomain}";
    public static final String XMPP_HOST = "${app.xmppHost}";
    public static final int XMPP_PORT = ${app.xmppPort};
    public static final String AMAZON_POOL_ID = "${app.amazonPoolId}";
    public static final String AMAZON_BUCKET_NAME = "${app.amazonBucketName}";
    public static final String TERMS_URL = HOST_API + "terms";
    public static final String PRIVACY_URL = HOST_API + "privacy";
    public static final int LIMIT_CHAT_CREDITS = 10;
    public static final int LIMIT_UNLOCK_VISITOR_CREDITS = 20;
    public static final int LIMIT_SUPERLIKES_PER_DAY = 5;
}
