package holder;

/**
 * Posted when the guide video of a course combination is tapped.
 */
public class GuideVideoClickEvent {
}
