/*
 * Base activity whose subclasses finish themselves when the "com.andly.bro" broadcast arrives.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * 认证与借款页面的基类：收到 "com.andly.bro" 广播（审核中页面倒计时结束）时关闭自己
 */
public class BaseaActivity extends Activity {
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes whichever subclass instance registered this receiver.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver is active from creation
        // to destruction.
        registerReceiver(receiver, new IntentFilter("com.andly.bro"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
