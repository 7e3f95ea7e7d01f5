package mall.dorrotor.com.content.detail.group.strangergroup.base.event;

//陌生团单个item结束事件
public class StrangerGroupItemTimeFinishEvent {
}
