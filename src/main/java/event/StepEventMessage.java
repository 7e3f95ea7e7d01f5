package event;

/**
 * Posted when the evaluation step page has set up its listeners. Carries no data.
 */
public class StepEventMessage {
}
