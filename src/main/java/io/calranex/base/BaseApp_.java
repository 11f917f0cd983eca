/*
 * Keeps a static reference to the running application, for getInstance or for tests to replace.
 */
package io.calranex.base;

public final class BaseApp_
    extends BaseApp
{
    private static BaseApp INSTANCE_;

    public static BaseApp getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(BaseApp application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        // This is set first, so code run by super.onCreate can already reach getInstance.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }
}
