package stats;

/**
 * Posted when an activity notice countdown on a knowledge page has ended.
 */
public class StatsEvent {
}
