/* Stand-in for the WebView cache library's CacheType (ren.yale cachewebviewlib, not served by any
 * registry): FORCE keeps a cached copy of every cacheable resource, NORMAL follows the HTTP headers. */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
