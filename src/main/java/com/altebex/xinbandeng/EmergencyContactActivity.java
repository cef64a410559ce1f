/*
 * Collects an emergency contact's name and mobile and submits them to "verify/emergency_apply?".
 * On the reply, handled as message 1, it opens the contract web page. The borrow_amount_zong extra
 * received by this activity is forwarded unchanged to that page, and this activity finishes.
 * Nothing is requested at start; the only request is sent from the confirm button.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.altebex.xinbandeng.utils.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 紧急联系人：保存后进入借款合同
 */
public class EmergencyContactActivity extends Activity {

    @BindView(R.id.emergency_name)
    EditText emergencyName;
    @BindView(R.id.emergency_mobile)
    EditText emergencyMobile;
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // The reply body is not read; reaching case 1 is treated as success.
                        Intent intent = new Intent(EmergencyContactActivity.this, WebViewActivity.class);
                        intent.putExtra("web_id", "2");
                        // Copied from this activity's own intent; if the caller did not set it,
                        // null is forwarded.
                        intent.putExtra("borrow_amount_zong", getIntent().getStringExtra("borrow_amount_zong"));
                        startActivity(intent);
                        // Finishing here keeps back navigation from returning to a form already
                        // submitted.
                        finish();
                        break;
                    case 404:
                        ToastUtils.showShort(EmergencyContactActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(EmergencyContactActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "11");
        StatService.onPageEnd(this, "11");
    }

    @OnClick(R.id.emergency_ok)
    public void onViewClicked() {
        String name = emergencyName.getText().toString();
        String mobile = emergencyMobile.getText().toString();
        // Checks run in order and stop at the first failure: empty name, then empty mobile, then
        // utils.isMobile on the number.
        if ("".equals(name)) {
            ToastUtils.showShort(this, "请输入紧急联系人姓名");
        } else if ("".equals(mobile)) {
            ToastUtils.showShort(this, "请输入紧急联系人手机号");
        } else if (!utils.isMobile(mobile)) {
            ToastUtils.showShort(this, "手机号码格式不正确");
        } else {
            List<NameValuePair> jsona = new ArrayList<>();
            jsona.add(new BasicNameValuePair("name", name));
            jsona.add(new BasicNameValuePair("mobile", mobile));
            HttpView client = new HttpView(EmergencyContactActivity.this, mHandler, "verify/emergency_apply?", jsona, 1);
            client.getHttp();
        }
    }

    public void goback(View view) {
        finish();
    }
}
