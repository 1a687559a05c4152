/*
 * Fans out each ad lifecycle callback to an optional primary listener first and then to each entry
 * of a listener list. The list is fixed at construction, while the primary listener can be swapped
 * through setPrimaryListener. Either may be null, and a null target is skipped. Callbacks that
 * exist only on IAdListener2 reach only the targets that implement it. The no-argument
 * show-failure callback is turned into the ErrorInfo form so that both variants are delivered.
 * Each dispatch method ends with the same clock-difference check, which prints only above a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ExtraReward;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * 将回调分发给主监听器以及监听器列表
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Stored exactly as passed to the constructor, with no copy, so adding or removing entries in
     * the caller's list changes who receives later callbacks. Null entries are allowed and are
     * skipped at dispatch time.
     */
    private final List<IAdListener> listeners;

    /**
     * Notified before the list on every callback. It is not final, so it can be set or cleared
     * after construction.
     */
    private IAdListener primaryListener;

    /**
     * Replacing the primary listener affects only callbacks dispatched afterwards. Passing null
     * turns off primary dispatch, and list dispatch keeps working.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.primaryListener = primaryListener;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a composite with no primary listener, so only the list entries receive callbacks
     * until setPrimaryListener is called.
     */
    public CompositeAdListener(List<IAdListener> adListeners) {
        this(null, adListeners);
    }

    /**
     * Either argument may be null, because every dispatch method checks both before use.
     */
    public CompositeAdListener(IAdListener primaryListener, List<IAdListener> adListeners) {
        this.primaryListener = primaryListener;
        this.listeners = adListeners;
    }

    @Override
    public void onAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // In every dispatch method the primary listener is notified before any list entry, and
        // list entries follow the list's iteration order. An exception thrown by one target
        // propagates out of this method, so the targets after it are not called.
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                // A null entry is skipped rather than failing, so the entries after it still get
                // the callback.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        // The printed value is the time spent notifying all targets, measured from before the
        // primary call to after the loop. It is printed only when it exceeds the literal
        // threshold.
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            // The failure text s is passed on unchanged to every target, including when it is
            // null.
            primaryListener.onAdFailed(s);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(s);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        // Converts the plain show-failure callback into an ErrorInfo with code -500 and an empty
        // message. It then routes it through onAdShowFailed(ErrorInfo), so targets see the same
        // dispatch as for a detailed failure.
        long currentTimeMillis = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        onAdShowFailed(errorInfo);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike onStimulateFail, this callback is declared on IAdListener itself, so every non-null
     * target receives it.
     */
    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo failInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only IAdListener2 implementations have onStimulateFail, so a plain IAdListener primary
        // or list entry is left out of this callback without notice.
        if (primaryListener != null && (primaryListener instanceof IAdListener2)) {
            ((IAdListener2) primaryListener).onStimulateFail(failInfo);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && (listener instanceof IAdListener2)) {
                    ((IAdListener2) listener).onStimulateFail(failInfo);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each IAdListener2 target gets the ErrorInfo form first and then the no-argument form, so it
     * receives two calls for one failure; a plain IAdListener gets only the no-argument form.
     * Example: a primary P implementing IAdListener2 and a list of A (plain), null, and B
     * (implementing IAdListener2) give the calls P(info), P(), A(), B(info), B(), in that order.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (primaryListener != null) {
            if (primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(errorInfo);
            }
            if (primaryListener != null) {
                primaryListener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if ((listener instanceof IAdListener2)) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(ExtraReward adExtraReward) {
        long currentTimeMillis = System.currentTimeMillis();
        // The reward object is passed unchanged, and only to IAdListener2 targets, with the
        // primary first when it qualifies.
        if (primaryListener != null && (primaryListener instanceof IAdListener2)) {
            ((IAdListener2) primaryListener).onAdExtraReward(adExtraReward);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && (listener instanceof IAdListener2)) {
                    ((IAdListener2) listener).onAdExtraReward(adExtraReward);
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1694422890013L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
