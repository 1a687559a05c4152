/*
 * Implementers render the given integer count; nothing else is required.
 */
package unnamed;

/**
 * Shows a count (TextViewHolder and its subclasses).
 */
public interface CountRenderer {
    void showCount(int count);
}
