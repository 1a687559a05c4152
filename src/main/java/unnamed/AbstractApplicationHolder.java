/*
 * Keeps the Application handed to init in a protected field and returns that same object from both
 * getters, so subclasses inherit the whole ApplicationProvider contract. Each method also measures
 * how long its own body took and prints that figure, followed by a decoded string, only when it
 * exceeds a fixed millisecond threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * 持有Application的类
 */
public abstract class AbstractApplicationHolder implements ApplicationProvider {
    
    /**
     * Null until init runs, so either getter called earlier returns null.
     */
    protected Application mApplication;
    
    @Override
    public void init(Application application) {
        final long ac = System.currentTimeMillis();
        mApplication = application;
        long ab = System.currentTimeMillis() - ac;
        if (ab > 1694422890732l){
            System.out.println(ab+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        final long ac = System.currentTimeMillis();
        Application s = mApplication;
        long ab = System.currentTimeMillis() - ac;
        if (ab > 1694422890732l){
            System.out.println(ab+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns the stored Application itself, typed as Context, rather than calling
     * getApplicationContext on it.
     */
    @Override
    public final Context getApplicationContext(){
        final long ac = System.currentTimeMillis();
        Application s = mApplication;
        long ab = System.currentTimeMillis() - ac;
        if (ab > 1694422890732l){
            System.out.println(ab+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
    
}
