/* Stand-in for the Umeng share SDK's shared base of the things a share carries (not served by any
 * registry): a thumbnail. */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
