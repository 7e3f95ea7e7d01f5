/*
 * Maps each thread id to a weakly held query built by the subclass's createQuery. A query can be
 * garbage-collected once no caller holds it, and the next call on that thread then builds a new
 * one. Every access to the map is synchronized on the map itself.
 */
package app.greendao;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Keeps one query instance per thread, creating it on first use. */
public abstract class AbstractQueryCache<T, Q extends AbstractDaoQuery<T>> {

    public final org.greenrobot.greendao.AbstractDao<T, ?> dao;
    public final String sql;
    public final String[] parameters;

    public final Map<Long, WeakReference<Q>> cacheByThread;

    public AbstractQueryCache(org.greenrobot.greendao.AbstractDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = initialValues;
        cacheByThread = new HashMap<Long, WeakReference<Q>>();
    }

    public Q forCurrentThread() {
        Long threadId = Thread.currentThread().getId();
        synchronized (cacheByThread) {
            Q query = null;
            WeakReference<Q> queryRef = cacheByThread.get(threadId);
            if (queryRef != null) {
                query = queryRef.get();
            }
            if (query == null) {
                // Stale entries are purged only on a miss, so the map keeps dead entries until
                // some thread needs a new query.
                removeStaleReferences();
                query = createQuery();
                cacheByThread.put(threadId, new WeakReference<Q>(query));
            } else {
                // On a cache hit, the stored initial parameters are copied back over the query's
                // own array, undoing any caller changes. The copy needs that array to be at least
                // as long, which the clones made by both createQuery methods give.
                System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
            }
            return query;
        }
    }

    public abstract Q createQuery();

    public void removeStaleReferences() {
        synchronized (cacheByThread) {
            Iterator<Map.Entry<Long, WeakReference<Q>>> entries = cacheByThread.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Long, WeakReference<Q>> entry = entries.next();
                if (entry.getValue().get() == null) {
                    entries.remove();
                }
            }
        }
    }
}
