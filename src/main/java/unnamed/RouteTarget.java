package unnamed;

/**
 * A page's route target that RouteHolder keeps until the page takes it.
 */
public interface RouteTarget {
}
