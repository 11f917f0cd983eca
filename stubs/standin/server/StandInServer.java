// Local stand-in for the app's REST backend, which can't be had here: a small HTTP server (JDK
// com.sun.net.httpserver, Gson) answering the app's Retrofit API (io.calranex.base.services.api.BaseAPI,
// dating.services.api.CrushAPI) from an in-memory Store, seeded from seed.json. A separate program that only
// shares the build with the app; it uses no app class.
//
//   java standin.server.StandInServer [port]
// System properties: standin.port (default 8080), standin.seed (default stubs/standin/server/seed.json, relative
// to the working directory), standin.clientAuth (the app's Basic code, default "Basic ZGF0aW5nLWFwcDpsb2NhbA=="),
// standin.xmppDomain (domain of the users' jabber ids, default localhost).
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String DEFAULT_CLIENT_AUTH = "Basic ZGF0aW5nLWFwcDpsb2NhbA==";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private StandInServer(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /** Loads the seed and starts serving on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        Store store = new Store(Paths.get(System.getProperty("standin.seed", "stubs/standin/server/seed.json")),
                System.getProperty("standin.xmppDomain", "localhost"));
        store.reset();
        Router router = new Router(store, System.getProperty("standin.clientAuth", DEFAULT_CLIENT_AUTH));
        AccountRoutes.register(router);
        HomeRoutes.register(router);
        FileRoutes.register(router);
        DiscoveryRoutes.register(router);
        SwipeRoutes.register(router);
        UserRoutes.register(router);
        StoreRoutes.register(router);
        ProfileRoutes.register(router);
        NotificationRoutes.register(router);
        ChatRoutes.register(router);

        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin-http");
            thread.setDaemon(true);
            return thread;
        });
        server.createContext("/", router);
        server.setExecutor(executor);
        server.start();
        return new StandInServer(server, executor, store);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInServer server = start(port);
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + server.port() + "/");
    }
}
