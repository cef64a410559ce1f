/*
 * Opens the dialer or an SMS screen for the number saved under tel_mobile. With 4008001234 saved,
 * call() opens tel:4008001234, and getMobile() prefills the message with 在线客服： followed by the
 * saved name and number.
 */
package com.altebex.xinbandeng.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.altebex.xinbandeng.entity.LocalStorage;

/**
 * 客服：拨打客服电话，或给客服号码发短信（在线客服）
 */
public class call {
    private Context context;

    public call(Context context) {
        this.context = context;
    }

    public void call() {
        // ACTION_DIAL only fills in the dialer and leaves the user to place the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocalStorage.get("tel_mobile"))));
    }

    public void getMobile() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + LocalStorage.get("tel_mobile")));
        intent.putExtra("sms_body", "在线客服：" + LocalStorage.get("secret_name_na") + "，" + LocalStorage.get("secret_mobile_idd"));
        context.startActivity(intent);
    }
}
