package refresh;

/**
 * Asks the knowledge directory to reload.
 */
public class DirectoryRefreshEvent {
}
