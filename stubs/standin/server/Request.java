// Local stand-in for the app's REST backend, which can't be had here: one parsed request. Parameters come from
// the query string, a form body and the text parts of a multipart body (looked up in that order); keys are
// kept as sent, so lists are read with params("looking_for[]") and bracketed maps with bracketed("push_notification").
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** Normalised path: repeated slashes collapsed, no leading or trailing slash, segments decoded. */
    public final String path;
    /** Absolute URL of this server as the client reached it, ending with "/". */
    public final String baseUrl;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    final Map<String, List<String>> headers;
    public final byte[] body;

    /** The signed-in user and the token used, on user endpoints. */
    public Model.User user;
    public Model.Token token;

    Request(String method, String path, String baseUrl, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.baseUrl = baseUrl;
        this.headers = headers;
        this.body = body;
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** First value of a parameter, or null when absent. */
    public String param(String name) {
        List<String> values = params(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** All values of a parameter (query first, then form), empty when absent. */
    public List<String> params(String name) {
        List<String> values = new ArrayList<>();
        if (query.containsKey(name)) values.addAll(query.get(name));
        if (form.containsKey(name)) values.addAll(form.get(name));
        return values;
    }

    public boolean has(String name) {
        return query.containsKey(name) || form.containsKey(name);
    }

    /** A parameter that must be present and non-empty; 400 otherwise. */
    public String required(String name) throws ApiError {
        String value = param(name);
        if (value == null || value.isEmpty()) throw ApiError.badRequest("missing parameter " + name);
        return value;
    }

    /** A parameter that must read "true" or "false" when present; null when absent. */
    public Boolean bool(String name) throws ApiError {
        String value = param(name);
        if (value == null) return null;
        if ("true".equals(value)) return Boolean.TRUE;
        if ("false".equals(value)) return Boolean.FALSE;
        throw ApiError.badRequest(name + " must be true or false");
    }

    /** Parameters named prefix[x], by x, first value each: bracketed("push_notification"). */
    public Map<String, String> bracketed(String prefix) {
        Map<String, String> result = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>(query.keySet());
        keys.addAll(form.keySet());
        for (String key : keys) {
            if (key.startsWith(prefix + "[") && key.endsWith("]") && key.length() > prefix.length() + 2
                    && !result.containsKey(key)) {
                result.put(key.substring(prefix.length() + 1, key.length() - 1), param(key));
            }
        }
        return result;
    }

    public Part part(String name) {
        return parts.get(name);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) return entry.getValue().get(0);
        }
        return null;
    }
}
