/*
 * Both values arrive in one call, so it can be written as a lambda.
 */
package unnamed;

/**
 * Told the outcome of the device-id service ({@link DeviceIdManager}): whether it gave a valid id,
 * and the CDID the SDK holds then.
 */
public interface ResultCallback {

    void onResult(boolean success, String cdid);
}
