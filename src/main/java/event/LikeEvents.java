package event;

import app.eventbus.EventBusHelper;

/**
 * Posts a like change as a {@link LikeStatusEvent}, so lists showing the item update it.
 */
public final class LikeEvents {

    private LikeEvents() {
    }

    public static void post(long id, boolean like) {
        EventBusHelper.post(new LikeStatusEvent(id, like));
    }
}
