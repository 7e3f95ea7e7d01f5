/*
 * Event carrying one subscribe flag, which stays false until setSubscribe is called.
 */
package mall.dorrotor.com.content.nico60._2;

public class Nico60SubscribeEvent {
    private boolean isSubscribe;

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }
}
