package v4;

/**
 * Posted after a payment, so the course detail page reloads.
 */
public class PayUpdateEvent {
}
