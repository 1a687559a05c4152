/* Stand-in for the Umeng share SDK's ShareContent (not served by any registry): what a share carries. */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public BaseMediaObject mMedia;
}
