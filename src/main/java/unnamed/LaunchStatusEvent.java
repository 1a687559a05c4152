/*
 * Carries the dsbridge completion handler from the game's question to the code that answers it
 * with the status string.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * The game asks how the app was launched; MainActivity answers through the handler.
 */
public class LaunchStatusEvent {

    public final CompletionHandler<String> completionHandler;

    public LaunchStatusEvent(CompletionHandler<String> completionHandler) {
        this.completionHandler = completionHandler;
    }
}
