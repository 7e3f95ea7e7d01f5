package event;

/**
 * Asks the knowledge detail page to reload.
 */
public class KnowledgeRefreshEvent {
}
