package unnamed;

/**
 * A layout whose content the user pulls down to refresh, as handed to {@link OnRefreshListener}.
 */
public interface RefreshLayout {
}
