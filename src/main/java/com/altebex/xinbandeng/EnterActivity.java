/*
 * Logs a user in by mobile number and password. Input is checked locally first. Then "home/login?"
 * is sent with the number, the password and the device id from Imei.getIMEI. The reply, handled as
 * message 1, has its "token" stored in LocalStorage under "phone_token" before the activity
 * finishes. The register button opens RegisterActivity and leaves this screen on the stack.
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
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.altebex.xinbandeng.utils.utils;
import com.altebex.xinbandeng.view.Imei;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：成功后保存 token 并关闭
 */
public class EnterActivity extends Activity {

    @BindView(R.id.enter_mobile)
    EditText enterMobile;
    @BindView(R.id.enter_password)
    EditText enterPassword;
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        ButterKnife.bind(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            // A reply without "token" throws before this set, so nothing is
                            // stored, no toast appears and the screen stays open.
                            LocalStorage.set("phone_token", tJson.getString("token"));
                            ToastUtils.showShort(EnterActivity.this, "登录成功");
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 404:
                        ToastUtils.showShort(EnterActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(EnterActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "3");
        StatService.onPageEnd(this, "3");
    }

    @OnClick({R.id.enter_ok, R.id.enter_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_ok:
                // Checks run in order and stop at the first failure: empty number, then isMobile
                // format, then empty password.
                String mobile = enterMobile.getText().toString();
                String password = enterPassword.getText().toString();
                if ("".equals(mobile)) {
                    ToastUtils.showShort(this, "请输入手机号码");
                } else if (!utils.isMobile(mobile)) {
                    ToastUtils.showShort(this, "手机号码格式不正确");
                } else if ("".equals(password)) {
                    ToastUtils.showShort(this, "请输入密码");
                } else {
                    List<NameValuePair> jsona = new ArrayList<>();
                    jsona.add(new BasicNameValuePair("mobile", mobile));
                    jsona.add(new BasicNameValuePair("password", password));
                    // The value returned by Imei.getIMEI for this context goes to the server as
                    // device_id.
                    jsona.add(new BasicNameValuePair("device_id", Imei.getIMEI(this)));
                    HttpView client = new HttpView(EnterActivity.this, mHandler, "home/login?", jsona, 1);
                    client.getHttp();
                }
                break;
            case R.id.enter_register:
                // This screen is not finished here, so back from registration returns to login.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    public void goback(View view) {
        finish();
    }
}
