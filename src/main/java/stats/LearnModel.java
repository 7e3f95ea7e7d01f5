package stats;

/**
 * Posted on the EventBus when a limited-time sale shown on a content detail page has started, so
 * the page can reload its prices. Carries no data.
 */
public class LearnModel {
}
