package mall.dorrotor.com.content.detail.widget.event;

/**
 * 团购 倒计时结束之后
 */
public class GroupCountFinishEvent {
}
