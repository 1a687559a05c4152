/*
 * Contract for an ad gate: checkAd returns an int verdict for a request, and two callbacks report
 * state changes and recorded events.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdGateListener {
    String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    int checkAd(String context, String position, String s,boolean preload,boolean extra);


    void onAdStateChanged(String context, String position, String state);
    
    void recordAdEvent(String context,String position,String state,int flag,String reason);


}
