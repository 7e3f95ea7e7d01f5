/*
 * Empty event type; only its class identifies the message, and it carries no payload.
 */
package mall.dorrotor.com.content.detail.video.eventbus;

public class RefreshDirectoryEvent {
}
