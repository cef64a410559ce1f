/*
 * Runs the phone sign-up screen: the user enters a mobile number, requests an SMS code, types a
 * password twice and submits. Clicks on the code button, the submit button and the terms link all
 * arrive at onViewClicked. It checks the input, shows a toast for a problem, and sends requests
 * through HttpView with the shared static mHandler as reply target. mHandler also drives a
 * countdown: a Timer posts the remaining seconds as message 3, which relabels and locks the code
 * button until zero. Text watchers keep the submit button enabled only while all four inputs are
 * non-empty, and a successful reply stores the returned token under phone_token and closes the
 * screen.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity {

    @BindView(R.id.edit_register_mobile)
    EditText editRegisterMobile;
    @BindView(R.id.edit_register_valid)
    EditText editRegisterValid;
    @BindView(R.id.edit_register_validcode)
    Button editRegisterValidcode;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.edit_register_password)
    EditText editRegisterPassword;
    @BindView(R.id.edit_ok_password)
    EditText editOkPassword;
    @BindView(R.id.edit_read)
    LinearLayout editRead;
    @BindView(R.id.edit_register_ok)
    Button editRegisterOk;
    /**
     * Static and reassigned on every onCreate, so all instances share the newest handler. Requests
     * receive it as their reply target, and the countdown task reads it again on every tick.
     */
    public static Handler mHandler;
    /**
     * Null until the first valid code request. A Timer runs its task on its own background thread,
     * which is why ticks go through mHandler instead of touching the button directly.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come before initView and the handler, since both use the view fields that bind
        // assigns.
        ButterKnife.bind(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The handler runs on the main thread, so every case may update views and show
                // toasts directly.
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        try {
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            if (tJson != null) {
                                // getString throws JSONException when token is absent; that lands
                                // in the catch below, leaving the screen open with no toast.
                                String token = tJson.getString("token");
                                LocalStorage.set("phone_token", token);
                                ToastUtils.showShort(RegisterActivity.this, "成功注册");
                                RegisterActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 404:
                        ToastUtils.showShort(RegisterActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        // Message 888 carries text to show as-is; an obj that is not a String
                        // would fail this cast.
                        String data = (String) msg.obj;
                        ToastUtils.showShort(RegisterActivity.this, data);
                        break;

                    case 3:  //循环获取时间
                        String valicodeStr;
                        // obj is the Integer posted by the countdown task, unboxed here. Example:
                        // the first tick sends 59, giving "59秒" with the button not clickable; the
                        // tick that sends 0 restores the send label and makes the button clickable
                        // again.
                        int timeBalance = (int) msg.obj;
                        if (timeBalance <= 0) {
                            valicodeStr = "发送验证码";
                            editRegisterValidcode.setClickable(true);
                        } else {
                            valicodeStr = timeBalance + "秒";
                            editRegisterValidcode.setClickable(false);
                        }
                        editRegisterValidcode.setText(valicodeStr);
                        break;
                }
            }

        };
        initView();
        StatService.onResume(this);
        StatService.onPause(this);

        StatService.onPageStart(this, "4");
        StatService.onPageEnd(this, "4");
    }

    @OnClick({R.id.edit_register_validcode, R.id.edit_register_ok, R.id.edit_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_register_validcode:
                String mobile;
                mobile = editRegisterMobile.getText().toString();
                // An empty field yields an empty string from getText().toString(), so the empty
                // check is the one that fires for a blank field.
                if (mobile == null || "".equals(mobile)) {
                    ToastUtils.showShort(this, "请输入手机号码");
                } else if (!utils.isMobile(mobile)) {
                    ToastUtils.showShort(this, "手机号码格式不正确");
                } else {
                    List<NameValuePair> jsona = new ArrayList<>();
                    jsona.add(new BasicNameValuePair("mobile", mobile));
                    // Only a number that passes both checks reaches the network and starts a
                    // countdown.
                    HttpView client = new HttpView(RegisterActivity.this, mHandler, "home/reg_send_sms?", jsona, 1);
                    client.getHttp();
                    // Each valid send cancels the previous Timer before creating a new one, and
                    // onDestroy cancels the last one.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    TimerTask task = new TimerTask() {
                        // Each task owns its own counter, so a new request restarts from 60 rather
                        // than continuing the old count.
                        int counter = 60;
                        @Override
                        public void run() {
                            // The decrement comes before sending. With the zero delay below, the
                            // first message, sent at once, is 59, and the one sent 59 seconds
                            // later is 0. Later runs send nothing, but the task keeps running
                            // until its Timer is cancelled.
                            counter--;
                            if (counter >= 0) {
                                Message timerMsg = mHandler.obtainMessage();
                                timerMsg.obj = counter;
                                timerMsg.what = 3;
                                mHandler.sendMessage(timerMsg);
                            }
                        }
                    };
                    // Zero initial delay and a 1000 ms period, so the label changes once a second.
                    timer.schedule(task, 0, 1000);
                }
                break;
            case R.id.edit_read:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_id", "4");
                startActivity(intent);
                break;
            case R.id.edit_register_ok:
                String password, confirmPassword;
                String validcode;
                // Submit checks run in a fixed order: mobile present, mobile format, code,
                // password, confirmation, then match. Each failure shows its own toast and stops
                // there, so one tap gives at most one message.
                mobile = editRegisterMobile.getText().toString();
                if (mobile == null || "".equals(mobile)) {
                    ToastUtils.showShort(this, "请输入手机号码");
                } else if (!utils.isMobile(mobile)) {
                    ToastUtils.showShort(this, "手机号码格式不正确");
                } else {
                    validcode = editRegisterValid.getText().toString();
                    if (validcode == null || "".equals(validcode)) {
                        ToastUtils.showShort(this, "请输入验证码");
                    } else {
                        password = editRegisterPassword.getText().toString();
                        if (password == null || "".equals(password)) {
                            ToastUtils.showShort(this, "请输入密码");
                        } else {
                            confirmPassword = editOkPassword.getText().toString();
                            if (confirmPassword == null || "".equals(confirmPassword)) {
                                ToastUtils.showShort(this, "请输入确定密码");
                            } else if (!password.equals(confirmPassword)) {
                                ToastUtils.showShort(this, "密码输入不正确");
                            } else {
                                List<NameValuePair> jsona = new ArrayList<>();
                                jsona.add(new BasicNameValuePair("mobile", mobile));
                                jsona.add(new BasicNameValuePair("password", password));
                                jsona.add(new BasicNameValuePair("smscode", validcode));
                                // device_id comes from Imei.getIMEI for this activity.
                                jsona.add(new BasicNameValuePair("device_id", Imei.getIMEI(this)));
                                jsona.add(new BasicNameValuePair("baidu_push_channel_id", ""));
                                // Nothing local changes here; the outcome shows only through the
                                // messages mHandler receives.
                                HttpView client = new HttpView(RegisterActivity.this, mHandler, "home/register?", jsona, 2);
                                client.getHttp();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Derives the submit button's state from the four inputs. If all are non-empty it is enabled
     * with the blue background; if any is empty it is disabled and greyed. Whitespace counts as
     * content, so a field holding only a space passes here and also passes the empty checks in
     * onViewClicked.
     */
    public void enableSubmitIfReady() {
        boolean hasMobile = editRegisterMobile.getText().toString().length() > 0;
        boolean hasValidCode = editRegisterValid.getText().toString().length() > 0;
        boolean hasPassword = editRegisterPassword.getText().toString().length() > 0;
        boolean hasConfirmPassword = editOkPassword.getText().toString().length() > 0;

        if (hasMobile && hasValidCode && hasPassword && hasConfirmPassword) {
            editRegisterOk.setClickable(true);
            editRegisterOk.setEnabled(true);
            editRegisterOk.setBackgroundColor(Color.parseColor("#ABB9FA"));
            editRegisterOk.setTextColor(Color.parseColor("#ffffff"));
        } else {
            editRegisterOk.setClickable(false);
            editRegisterOk.setEnabled(false);
            editRegisterOk.setBackgroundColor(Color.parseColor("#C3C3C3"));
            editRegisterOk.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Attaches identical watchers to the four inputs. beforeTextChanged still sees the old text,
     * so the afterTextChanged call is the one that reflects the edit.
     */
    private void initView() {
        editRegisterMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                enableSubmitIfReady();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();
            }
        });
        editRegisterValid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                enableSubmitIfReady();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();
            }
        });
        editRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                enableSubmitIfReady();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();
            }
        });
        editOkPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                enableSubmitIfReady();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();
            }
        });
    }

    /**
     * Closes the screen without any request; a running countdown is stopped in onDestroy.
     */
    public void goback(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, so no message 3 reaches mHandler after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
