/*
 * Single-method callback taking an int, so it can be written as a lambda.
 */
package unnamed;

/**
 * Takes one int value (each tick of CountdownHelper).
 */
public interface IntCallback {
    void accept(int value);
}
