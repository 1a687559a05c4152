/*
 * Callers supply the retry action, often as a lambda for this single method.
 */
package unnamed;

/**
 * Run when the user asks to retry from the no-network dialog.
 */
public interface NoNetworkCallback {

    void onRetry();
}
