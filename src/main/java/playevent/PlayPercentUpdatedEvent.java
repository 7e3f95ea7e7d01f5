package playevent;

/**
 * Posted after the play progress of a knowledge video has been reported.
 */
public class PlayPercentUpdatedEvent {
}
