package anchor;

/**
 * Asks the food and encyclopedia home to switch to its food tab.
 */
public class AnchorEvent {
}
