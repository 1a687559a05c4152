/* Stand-in for the risk-control SDK (cn.tongdun, not served by any registry): the calls
 * unnamed.DeviceIdManager2 makes. init makes the device fingerprint ("blackbox": the device's
 * model, system, Android id and app, plus the number of installed apps and of sensors unless the
 * options leave them out), Base64-encoded, and hands it to the options' callback on a worker thread;
 * onEvent gives it ("" before init). */
package cn.tongdun.android.shell;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {

    private static volatile String blackBox = "";

    public static final class Builder {
        private boolean production;
        private boolean withPackageList = true;
        private boolean withSensors = true;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            withPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            withSensors = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, withPackageList, withSensors, callback);
        }
    }

    public static void init(Context context, TDOption option) {
        String box = makeBlackBox(context, option);
        blackBox = box;
        FMCallback callback = option.callback;
        if (callback != null) {
            new Thread(() -> callback.onEvent(box), "fm-agent").start();
        }
    }

    public static String onEvent(Context context) {
        return blackBox;
    }

    private static String makeBlackBox(Context context, TDOption option) {
        JSONObject device = new JSONObject();
        try {
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("sdk", Build.VERSION.SDK_INT);
            device.put("androidId", String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
            device.put("package", context.getPackageName());
            device.put("production", option.production);
            if (option.withPackageList) {
                device.put("installedApps", context.getPackageManager().getInstalledPackages(0).size());
            }
            if (option.withSensors) {
                SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                device.put("sensors", sensors == null ? 0 : sensors.getSensorList(Sensor.TYPE_ALL).size());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(device.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
