// Stand-in for DSBridge-Android (wendu.dsbridge; not served by any registry):
// only the members this app calls.
package wendu.dsbridge;

/** Given to an asynchronous JS-callable method; complete sends the result back to the page. */
public interface CompletionHandler<T> {
    /**
     * Unlike DSBridge, whose handler also has complete() and setProgressData, only this one-value
     * call exists here.
     */
    void complete(T retValue);
}
