/*
 * Lets the user change their password. Three text fields hold the old password, the new password
 * and its confirmation, and a submit button is enabled only while all three are non-empty. The
 * request is sent through HttpView, and its reply comes back to a static Handler. onCreate must
 * bind the views before initView attaches the text watchers, and it must create mHandler before
 * any click, because onViewClicked passes mHandler to HttpView. The handler shows a toast for
 * codes 888 and 404; on code 1 it parses the reply, shows a success toast and closes the screen.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends Activity {

    /**
     * This field for the old password is bound to the layout id change_register_mobile.
     */
    @BindView(R.id.change_register_mobile)
    EditText changeOldPassword;
    @BindView(R.id.change_register_password)
    EditText changeRegisterPassword;
    @BindView(R.id.change_ok_password)
    EditText changeOkPassword;
    @BindView(R.id.change_register_ok)
    Button changeRegisterOk;

    /**
     * Static, so each onCreate replaces it with a handler whose toasts and finish() act on the
     * newest instance.
     */
    public static Handler mHandler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Case 888 shows msg.obj as-is, 404 shows a fixed network-failure text, and 1 is
                // the same value passed last to HttpView in onViewClicked.
                switch (msg.what) {
                    case 888:
                        String data = (String)msg.obj;
                        ToastUtils.showShort(ChangePasswordActivity.this,data);
                        break;
                    case 404:
                        ToastUtils.showShort(ChangePasswordActivity.this, "请求失败,网络异常");
                        break;
                    case 1:
                        try {

                            // Success is reported whenever the reply text parses as a JSON object,
                            // whatever fields it holds; a parse failure only prints the stack
                            // trace and shows no toast.
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            if (tJson != null) {

                                ToastUtils.showShort(ChangePasswordActivity.this, "成功修改密码");

                                finish();
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        break;


                }
            }
        };
        initView();
        // All four statistics calls run back to back during creation, recording a resume/pause
        // pair and a start/end pair for the page label "7".
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this,"7");
        StatService.onPageEnd(this,"7");
    }

    @OnClick(R.id.change_register_ok)
    public void onViewClicked() {

        // getText().toString() does not return null, so only the empty checks decide. Fields are
        // checked in order (old, new, confirm), and the first empty one stops the method with its
        // own toast.
        String oldPassword = changeOldPassword.getText().toString();

        if (oldPassword == null || "".equals(oldPassword)) {
            ToastUtils.showShort(ChangePasswordActivity.this, "请输入旧密码");
            return;
        }
        String newPassword = changeRegisterPassword.getText().toString();
        if (newPassword == null || "".equals(newPassword)) {
            ToastUtils.showShort(ChangePasswordActivity.this, "请输入新密码");
            return;
        }
        String confirmPassword = changeOkPassword.getText().toString();
        if (confirmPassword == null || "".equals(confirmPassword)) {
            ToastUtils.showShort(ChangePasswordActivity.this, "确定新密码");
            return;
        } else if (newPassword.equals(confirmPassword)) {
            List<NameValuePair> jsona = new ArrayList<>();

            jsona.add(new BasicNameValuePair("old_password",oldPassword));
            jsona.add(new BasicNameValuePair("new_password",newPassword));
            HttpView client = new HttpView(ChangePasswordActivity.this,mHandler,"user/update_password?",jsona,1);
            client.getHttp();
        } else {
            ToastUtils.showShort(ChangePasswordActivity.this, "新密码输入不正确");
        }


    }
    //判断页面填写完整，设置button颜色
    public void enableSubmitIfReady() {

        // These check only length, so a field holding just spaces counts as filled.
        boolean hasOldPassword = changeOldPassword.getText().toString().length() > 0;
        boolean hasNewPassword = changeRegisterPassword.getText().toString().length() > 0;
        boolean hasConfirmPassword = changeOkPassword.getText().toString().length() > 0;

        if(hasOldPassword && hasNewPassword && hasConfirmPassword)
        {
            changeRegisterOk.setClickable(true);
            changeRegisterOk.setEnabled(true);
            changeRegisterOk.setBackgroundColor(Color.parseColor("#ABB9FA"));
            changeRegisterOk.setTextColor(Color.parseColor("#ffffff"));
        }
        else
        {
            changeRegisterOk.setClickable(false);
            changeRegisterOk.setEnabled(false);
            changeRegisterOk.setBackgroundColor(Color.parseColor("#C3C3C3"));
            changeRegisterOk.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    public void goback(View view) {
        finish();
    }

    /**
     * enableSubmitIfReady is not called here, so until the first edit the button keeps whatever
     * state the layout gives it.
     */
    private void initView() {
        changeOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before the edit is applied, so it sees the old text; the call in
                // afterTextChanged is the one that reflects the new content. Without it, clearing
                // a field would leave the button enabled.
                enableSubmitIfReady();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();

            }


        });

        changeRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                enableSubmitIfReady();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();

            }
        });
        changeOkPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                enableSubmitIfReady();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                enableSubmitIfReady();

            }
        });
    }
}
