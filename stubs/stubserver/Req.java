// Stand-in for the app's shop API server (the real one cannot be had): one parsed request.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * What a handler sees of a request: query params (@Query/@QueryMap), url-encoded form params
 * (@Field/@FieldMap), multipart parts (@Part), headers, {id}-style path params and the logged-in
 * user (the users row of the Bearer token), if any.
 */
public class Req {

    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, Part> parts = new HashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    public final Headers headers;
    /** The Bearer token sent, or null. */
    public final String token;
    /** The users row of a valid token, or null. */
    public final JsonObject user;

    Req(String method, String path, Headers headers, String token, JsonObject user) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.token = token;
        this.user = user;
    }

    /** One multipart part; filename is null for a plain field. */
    public static class Part {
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

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A param by name from the path, the query, the form or a text part, in that order; null if absent. */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        Part p = parts.get(name);
        if (p != null && p.filename == null) return p.text();
        return null;
    }

    /** The param, or def when it is absent or empty. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The param as an int, or def when it is absent, empty or not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** True when the param is present and not empty. */
    public boolean has(String name) {
        String v = param(name);
        return v != null && !v.isEmpty();
    }

    /** The param, refusing the request with message when it is absent or empty. */
    public String required(String name, String message) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw new Refusal(message);
        return v;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The logged-in user; refuses with Unauthorized / 请登录 when there is none. */
    public JsonObject requireUser() {
        if (user == null) throw Refusal.unauthorized();
        return user;
    }

    /** The logged-in user's userId (see requireUser). */
    public String userId() {
        return StubServer.str(requireUser(), "userId");
    }
}
