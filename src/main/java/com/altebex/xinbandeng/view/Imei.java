/*
 * Returns a device id: the telephony device id when the system allows it, else ANDROID_ID, else an
 * empty string.
 */
package com.altebex.xinbandeng.view;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Imei {
    /**
     * 设备号；系统不给 IMEI 时用 ANDROID_ID，不会返回 null
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
