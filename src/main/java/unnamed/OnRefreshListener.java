package unnamed;

/**
 * Told when the user pulled a {@link RefreshLayout} to refresh.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
