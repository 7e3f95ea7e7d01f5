package api;

import com.dorrotor.base_lib.net.res.PlayListBean;

import io.reactivex.Observable;

/**
 * The content repository callers name: ImageRouter in this package already holds its requests
 * (ask detail, play auth, lore lists, praise, play list); this adds the names callers use.
 */
public class ContentRepository extends ImageRouter {

    public static final class Holder {
        public static final ContentRepository INSTANCE = new ContentRepository();
    }

    public static ContentRepository getInstance() {
        return Holder.INSTANCE;
    }

    /** The play list of a goods (course), for the current user. */
    public static Observable<PlayListBean> getPlayList(long goodsId) {
        return getPlayList5Mins(goodsId);
    }
}
