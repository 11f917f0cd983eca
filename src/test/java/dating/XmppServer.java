package dating;

import java.io.IOException;

/**
 * The chat's XMPP server, for the tests that chat: started through stubs/ejabberd/start.sh (which
 * returns at once when it already runs) on the port and domain of the app's settings.
 */
public final class XmppServer {

    private XmppServer() {
    }

    public static void start() {
        try {
            Process process = new ProcessBuilder("stubs/ejabberd/start.sh", String.valueOf(BuildConfig.XMPP_PORT),
                    BuildConfig.XMPP_DOMAIN).inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IllegalStateException("stubs/ejabberd/start.sh failed");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
