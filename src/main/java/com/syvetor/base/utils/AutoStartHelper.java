package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void jumpToAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}) + getManufacturer());
            ComponentName componentName = null;
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                intent.setAction(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
                intent.setAction(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getPackageName(), null));
            }
            intent.setComponent(componentName);
            context.startActivity(intent);
            ToastMaker.show(context, StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), e.getLocalizedMessage());
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */})));
        }
    }

}
