// Stand-in for the app's shop API server (the real one cannot be had): one route's handler.
package stubserver;

/**
 * Answers one route. Returns the envelope's {@code data} (a JsonElement, a map, a list, a bean or
 * null), a {@link StubServer.Ok} for data with its own success message, or a {@link Raw} for an
 * answer outside the envelope; throws {@link Refusal} to refuse.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
