// Stand-in for the app's shop API server (the real one cannot be had): a refusal answer.
package stubserver;

/**
 * Thrown by a handler to refuse a request: the answer is the envelope with this code and message
 * (the message is what the app shows).
 */
public class Refusal extends RuntimeException {

    public final String code;

    public Refusal(String message) {
        this("ERROR", message);
    }

    public Refusal(String code, String message) {
        super(message);
        this.code = code;
    }

    /** The answer of any /api/u/ path without a valid token (WrapperObserver then clears the login). */
    public static Refusal unauthorized() {
        return new Refusal("Unauthorized", "请登录");
    }
}
