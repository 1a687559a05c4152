/* Stand-in for the Kuaishou SDK's KSAdVideoPlayConfigImpl (not served by any registry): whether a native
 * ad's video plays with sound. */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }
}
