package stats;

/**
 * Posted after a knowledge play record has been saved or deleted.
 */
public class PlayRecordChangedEvent {
}
