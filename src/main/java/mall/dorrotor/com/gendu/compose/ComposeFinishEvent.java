package mall.dorrotor.com.gendu.compose;

/**
 * 类描述：合成音效结束的广播事件
 */
public class ComposeFinishEvent {
}
