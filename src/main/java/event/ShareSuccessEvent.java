package event;

/**
 * Posted after a share from a web page has succeeded.
 */
public class ShareSuccessEvent {
}
