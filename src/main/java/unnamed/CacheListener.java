/*
 * T is the type of the cache entry handed to onCacheAdded.
 */
package unnamed;

/**
 * 广告缓存的监听：有广告放入缓存时回调
 */
public interface CacheListener<T> {

    void onCacheAdded(T cache);
}
