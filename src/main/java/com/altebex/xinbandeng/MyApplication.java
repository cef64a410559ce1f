/*
 * Runs once per process before any activity starts. It initialises LocalStorage, then stores the
 * installed versionCode and the system "http.agent" property as strings.
 */
package com.altebex.xinbandeng;

import android.app.Application;
import android.content.pm.PackageManager;

import com.altebex.xinbandeng.entity.LocalStorage;

/**
 * 启动时交给 LocalStorage 上下文，并存下已安装的版本号与设备的 HTTP User-Agent
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LocalStorage.init(this);
        try {
            LocalStorage.set("versionCode_packInfo",
                    String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the exception is printed and
            // "versionCode_packInfo" is not stored.
            e.printStackTrace();
        }
        LocalStorage.set("versionCode_pmu", System.getProperty("http.agent"));
    }
}
