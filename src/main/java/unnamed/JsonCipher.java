/*
 * One string-to-string transform used on JSON text in either direction.
 */
package unnamed;

/**
 * Turns the text of a JSON request or answer into its coded (or decoded) form.
 */
public interface JsonCipher {
    String transform(String text);
}
