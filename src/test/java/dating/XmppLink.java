package dating;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The network between the app and the chat's XMPP server, for the tests that cut it: a relay on a
 * port of 127.0.0.1 to the server's. Cut, it drops every relayed connection and refuses new ones
 * until it is restored on the same port.
 */
public final class XmppLink {

    public final int port;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private ServerSocket listener;

    public XmppLink() throws IOException {
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = listener.getLocalPort();
        relay(listener);
    }

    public void cut() throws IOException {
        listener.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    public void restore() throws IOException {
        listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        relay(listener);
    }

    private void relay(ServerSocket listener) {
        start(() -> {
            while (true) {
                Socket app = listener.accept();
                Socket server = new Socket(InetAddress.getLoopbackAddress(), BuildConfig.XMPP_PORT);
                sockets.add(app);
                sockets.add(server);
                start(() -> copy(app, server));
                start(() -> copy(server, app));
            }
        });
    }

    private static void copy(Socket from, Socket to) throws IOException {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private interface Task {
        void run() throws IOException;
    }

    /** Runs the task on its own thread until it ends or its sockets close. */
    private static void start(Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (IOException e) {
                // cut
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
