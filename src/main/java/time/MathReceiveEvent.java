package time;

/**
 * Posted from the web page when a math course has been bought or received, so the course pages reload.
 */
public class MathReceiveEvent {
}
