/*
 * JoinGroupWIthMoney posts an instance of this empty event through EventBusX on click.
 */
package mall.dorrotor.com.content.detail.group.eventbus;

public class JoinGroupWithMoneyClickEvent {
}
