package app.push;

/**
 * Base of the push message beans.
 */
public class BaseMessage {
}
