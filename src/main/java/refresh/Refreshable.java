package refresh;

/**
 * A page that can refresh itself on request, e.g. when its tab is tapped again.
 */
public interface Refreshable {
    void autoRefresh();
}
