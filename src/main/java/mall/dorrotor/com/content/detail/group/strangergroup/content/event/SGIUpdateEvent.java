package mall.dorrotor.com.content.detail.group.strangergroup.content.event;

//请求陌生团的数据
public class SGIUpdateEvent {
}
