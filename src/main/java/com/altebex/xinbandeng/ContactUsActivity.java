/*
 * Shows the contact phone number stored in LocalStorage under "tel_mobile", with two tappable rows
 * that hand off to the call helper. The phone row uses call() and the online-service row uses
 * getMobile(). Both rows go to one click handler, which picks the action by view id.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.call;

public class ContactUsActivity extends Activity {

    @BindView(R.id.contact_us_dh)
    LinearLayout contactUsDh;
    @BindView(R.id.contact_us_tel)
    TextView contactUsTel;
    @BindView(R.id.zaixian_kefu)
    LinearLayout zaixianKefu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        // The stored value is cast to String, so a value of any other type would throw
        // ClassCastException here.
        String tel_t = (String)LocalStorage.get("tel_mobile");
        contactUsTel.setText(tel_t);
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this,"14");
        StatService.onPageEnd(this,"14");

    }

    public void goback(View view) {
        finish();
    }

    /**
     * Both ids share this handler, and any other id falls through and does nothing. A new call
     * helper is built for each click and is not kept.
     */
    @OnClick({R.id.zaixian_kefu ,R.id.contact_us_dh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_us_dh:

                new call(this).call();
                break;
            case R.id.zaixian_kefu:

                new call(this).getMobile();
                break;
        }
    }
}
