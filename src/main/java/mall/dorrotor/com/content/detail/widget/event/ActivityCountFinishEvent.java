/*
 * Empty marker event whose type alone carries the signal; it holds no fields.
 */
package mall.dorrotor.com.content.detail.widget.event;

public class ActivityCountFinishEvent {
}
