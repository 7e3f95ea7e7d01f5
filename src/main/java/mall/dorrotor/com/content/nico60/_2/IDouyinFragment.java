/*
 * Lets a fragment be told which subscribe state to show.
 */
package mall.dorrotor.com.content.nico60._2;

public interface IDouyinFragment {
    public void initSubscribeView(boolean isSubscribe);
}
