package event;

/**
 * Asks the open group-buy lists to reload.
 */
public class StrangerGroupRefreshEvent {
}
