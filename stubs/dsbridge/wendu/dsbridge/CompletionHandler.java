/* Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served by any registry): how an
 * asynchronous bridge method answers the page: setProgressData for a partial answer, complete to end. */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
