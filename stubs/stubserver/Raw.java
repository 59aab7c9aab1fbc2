// Stand-in for the app's shop API server (the real one cannot be had): an answer outside the envelope.
package stubserver;

import java.nio.charset.StandardCharsets;

/**
 * An answer sent as it is: a bare JSON body (the upload endpoints), an HTML page, a stored file or
 * an image.
 */
public class Raw {

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public Raw(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Raw json(Object body) {
        return new Raw(200, "application/json; charset=utf-8",
                StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Raw html(int status, String html) {
        return new Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }
}
