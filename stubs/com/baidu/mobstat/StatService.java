// Stand-in for Baidu's analytics SDK (com.baidu.mobstat), which no registry serves: it accepts
// the screens' page calls and records nothing, as analytics is not rebuilt.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
