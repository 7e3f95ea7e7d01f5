/*
 * Sends the given text; what sending means is left to the implementer.
 */
package ui.listeners;

public interface MessageSender {
    void send(String text);
}
