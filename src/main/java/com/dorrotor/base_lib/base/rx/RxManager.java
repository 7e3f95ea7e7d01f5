/*
 * Keeps one process-wide registry of RxJava Disposables, keyed by non-empty string tags. It is
 * created lazily through the holder-class idiom, so newInstance returns the same instance on every
 * call. remove forgets a tag without disposing it, while cancel and cancelAll dispose and then
 * drop. ArrayMap has no locking.
 */
package com.dorrotor.base_lib.base.rx;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import io.reactivex.disposables.Disposable;

public class RxManager implements IRxManager<String> {

    private final ArrayMap<String, Disposable> maps;

    private RxManager() {
        this.maps = new ArrayMap<>();
    }

    public static RxManager newInstance() {
        return  RxActionManagerHolder.rxActionManager;
    }

    private static final class RxActionManagerHolder {
        public static final RxManager rxActionManager = new RxManager();
    }

    @Override
    public void add(String tag, Disposable disposable) {
        if(!TextUtils.isEmpty(tag) && disposable != null){
            // put overwrites an existing tag; the Disposable it displaces is dropped from the map
            // without being disposed.
            maps.put(tag, disposable);
        }
    }

    @Override
    public void remove(String tag) {
        if(!TextUtils.isEmpty(tag) && !maps.isEmpty()){
            maps.remove(tag);
        }
    }

    @Override
    public void cancel(String tag) {
        if(!TextUtils.isEmpty(tag) && !maps.isEmpty() && maps.containsKey(tag)){
            dispose(maps.get(tag));
            maps.remove(tag);
        }
    }

    public void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void cancelAll() {
        if (!maps.isEmpty()) {
            // Disposal happens first and clear() follows the loop, so the map is never changed
            // while its key set is being iterated.
            for (String key : maps.keySet()) {
                dispose(maps.get(key));
            }
            maps.clear();
        }
    }
}
