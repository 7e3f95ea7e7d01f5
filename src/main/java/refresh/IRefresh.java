package refresh;

/**
 * A page that can be asked to refresh itself, showing the refresh header.
 */
public interface IRefresh {
    void autoRefresh();
}
