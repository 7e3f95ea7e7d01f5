package columnchild;

/**
 * The column-tab host as its pages see it: a page's tab name and colour, tracking deferred until
 * the page is visible, and the search bar settings a page asks for.
 */
public interface ColumnTabParent {

    String getTabNameFor(ChildIdentity who);

    int getTabColorFor(ChildIdentity who);

    void trackWhenVisible(ChildIdentity who, Runnable doTrack);

    void saveSearchConfig(ChildIdentity who, boolean needShowSearch, Integer type, String cid);

    /** Runs doTrack once the page is visible (the same as trackWhenVisible). */
    default void runWhenReady(ChildIdentity who, Runnable doTrack) {
        trackWhenVisible(who, doTrack);
    }

    /** A page reports its search bar state (the same as saveSearchConfig). */
    default void reportTabState(ChildIdentity who, boolean needShowSearch, Integer type, String cid) {
        saveSearchConfig(who, needShowSearch, type, cid);
    }
}
