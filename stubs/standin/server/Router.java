// Local stand-in for the app's REST backend, which can't be had here: a tiny router over the JDK HTTP server.
// Routes are (method, pattern with {param} segments) -> handler; the most literal pattern wins. Before
// matching, repeated slashes are collapsed (the client sends //v1.1/... for push settings). It parses query
// strings, form bodies and multipart bodies, checks the client's Basic code or the user's token, runs the
// handler under the Store's lock and writes JSON (Gson) or the handler's own Reply.
package standin.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Router implements HttpHandler {

    /** Who may call a route: anyone, the app itself (Basic client code), or a signed-in user (Bearer token). */
    public enum Auth { NONE, CLIENT, USER }

    public interface Handler {
        /** Returns a JSON-able object (200), a Reply, or null (204). */
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Auth auth;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.segments = split(pattern).toArray(new String[0]);
            this.auth = auth;
            this.handler = handler;
            int count = 0;
            for (String segment : segments) {
                if (!isParam(segment)) count++;
            }
            this.literals = count;
        }

        Map<String, String> match(List<String> path) {
            if (path.size() != segments.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (isParam(segments[i])) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path.get(i));
                } else if (!segments[i].equals(path.get(i))) {
                    return null;
                }
            }
            return params;
        }

        static boolean isParam(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private final Store store;
    private final String clientAuth;
    private final List<Route> routes = new ArrayList<>();

    public Router(Store store, String clientAuth) {
        this.store = store;
        this.clientAuth = clientAuth;
    }

    public Store store() {
        return store;
    }

    public synchronized void add(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            send(exchange, dispatch(exchange));
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange) {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = exchange.getRequestURI();
            String rawPath;
            String rawQuery;
            if (uri.getScheme() == null) {
                // "//v1.1/x" parses as authority "v1.1": take the text as sent instead
                String text = uri.getRawSchemeSpecificPart();
                int q = text.indexOf('?');
                rawPath = q < 0 ? text : text.substring(0, q);
                rawQuery = q < 0 ? null : text.substring(q + 1);
            } else {
                rawPath = uri.getRawPath();
                rawQuery = uri.getRawQuery();
            }
            byte[] body = readAll(exchange.getRequestBody());
            List<String> path = new ArrayList<>();
            for (String segment : split(rawPath)) {
                path.add(percentDecode(segment));
            }

            Route route = null;
            Map<String, String> pathParams = null;
            boolean pathKnown = false;
            synchronized (this) {
                for (Route candidate : routes) {
                    Map<String, String> params = candidate.match(path);
                    if (params == null) continue;
                    pathKnown = true;
                    if (candidate.method.equals(method) && (route == null || candidate.literals > route.literals)) {
                        route = candidate;
                        pathParams = params;
                    }
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, ApiError.SERVER_ERROR, "method not allowed")
                        : ApiError.notFound("no such endpoint");
            }

            Request request = new Request(method, String.join("/", path), baseUrl(exchange),
                    exchange.getRequestHeaders(), body);
            request.pathParams.putAll(pathParams);
            parseUrlEncoded(rawQuery, request.query);
            String contentType = request.header("Content-Type");
            if (body.length > 0 && contentType != null) {
                String lower = contentType.toLowerCase(Locale.ROOT);
                if (lower.startsWith("application/x-www-form-urlencoded")) {
                    parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.form);
                } else if (lower.startsWith("multipart/form-data")) {
                    parseMultipart(contentType, body, request);
                }
            }

            Object result;
            synchronized (store) {
                authorize(route.auth, request);
                result = route.handler.handle(request);
            }
            if (result == null) return new Reply(204, null, null);
            if (result instanceof Reply) return (Reply) result;
            return json(200, result);
        } catch (ApiError e) {
            return error(e);
        } catch (Exception | Error e) {
            e.printStackTrace();
            return error(new ApiError(500, ApiError.SERVER_ERROR, "server error"));
        }
    }

    private void authorize(Auth auth, Request request) throws ApiError {
        String authorization = request.header("Authorization");
        if (auth == Auth.CLIENT) {
            if (!clientAuth.equals(authorization)) throw new ApiError(401, ApiError.INVALID_TOKEN, "invalid client");
        } else if (auth == Auth.USER) {
            if (authorization == null) throw ApiError.unauthorized();
            int space = authorization.indexOf(' ');
            if (space < 0 || !"bearer".equalsIgnoreCase(authorization.substring(0, space))) {
                throw ApiError.unauthorized();
            }
            Model.Token token = store.token(authorization.substring(space + 1).trim());
            Model.User user = token == null ? null : store.user(token.userId);
            if (user == null) throw ApiError.unauthorized();
            request.token = token;
            request.user = user;
        }
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8",
                Views.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(ApiError e) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error_code", e.code);
        body.put("error", e.getMessage());
        if (e.expirationDate != null) body.put("expiration_date", Views.timestamp(e.expirationDate));
        return json(e.status, body);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            headers.set(header.getKey(), header.getValue());
        }
        if (reply.body == null || reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod())) {
            if (reply.contentType != null) headers.set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, -1);
            return;
        }
        headers.set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    /** Non-empty segments of a path: "//v1.1/users/me/" -> [v1.1, users, me]. */
    static List<String> split(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/+")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return segments;
    }

    /** Path-segment decoding: %XX only ("+" stays a plus). */
    static String percentDecode(String text) throws ApiError {
        if (text.indexOf('%') < 0) return text;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%') {
                if (i + 2 >= text.length()) throw ApiError.badRequest("bad escape in path");
                try {
                    out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                } catch (NumberFormatException e) {
                    throw ApiError.badRequest("bad escape in path");
                }
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** key=value&... with percent escapes and "+" as space; keys such as looking_for[] are kept as sent. */
    static void parseUrlEncoded(String text, Map<String, List<String>> into) throws ApiError {
        if (text == null || text.isEmpty()) return;
        try {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                List<String> values = into.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    into.put(key, values);
                }
                values.add(value);
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            throw ApiError.badRequest("bad url encoding");
        }
    }

    /** Every part goes to request.parts; parts without a filename are also text parameters. */
    static void parseMultipart(String contentType, byte[] body, Request request) throws ApiError {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = trimmed.substring("boundary=".length());
                if (boundary.length() > 1 && boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null || boundary.isEmpty()) throw ApiError.badRequest("multipart without boundary");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw ApiError.badRequest("bad multipart body");
        pos += delimiter.length;
        while (true) {
            if (pos + 2 > body.length) throw ApiError.badRequest("bad multipart body");
            if (body[pos] == '-' && body[pos + 1] == '-') return;
            if (body[pos] != '\r' || body[pos + 1] != '\n') throw ApiError.badRequest("bad multipart body");
            pos += 2;
            int end = indexOf(body, headerEnd, pos);
            if (end < 0) throw ApiError.badRequest("bad multipart body");
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : new String(body, pos, end - pos, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String headerName = line.substring(0, colon).trim();
                String headerValue = line.substring(colon + 1).trim();
                if (headerName.equalsIgnoreCase("Content-Disposition")) {
                    Matcher m = NAME.matcher(headerValue);
                    if (m.find()) name = m.group(1);
                    m = FILENAME.matcher(headerValue);
                    if (m.find()) filename = m.group(1);
                } else if (headerName.equalsIgnoreCase("Content-Type")) {
                    partType = headerValue;
                }
            }
            int dataStart = end + headerEnd.length;
            int dataEnd = indexOf(body, nextDelimiter, dataStart);
            if (dataEnd < 0) throw ApiError.badRequest("bad multipart body");
            byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                request.parts.put(name, new Request.Part(name, filename, partType, data));
                if (filename == null) {
                    List<String> values = request.form.get(name);
                    if (values == null) {
                        values = new ArrayList<>();
                        request.form.put(name, values);
                    }
                    values.add(new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = dataEnd + nextDelimiter.length;
        }
    }

    static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
