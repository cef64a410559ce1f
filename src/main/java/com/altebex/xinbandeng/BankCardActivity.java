/*
 * Collects bank-card verification input. onCreate sets the title from the authenticating_id extra
 * and queues message 1, which requests verify/bankcard_init; the reply in case 2 fills the ID
 * number and name. The button queues message 3, which checks the reserved phone and card number
 * and sends them to verify/bankcard_apply. Case 4 then opens AuthenticatingActivity with id 2 and
 * closes this screen. Every step runs on mHandler on the main thread, and codes 404 and 888 are
 * shown as toasts.
 */
package com.altebex.xinbandeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends BaseaActivity {

    @BindView(R.id.yhk_tt)
    TextView yhkTt;
    @BindView(R.id.bank_card_sfz)
    TextView bankCardSfz;
    @BindView(R.id.bank_card_name)
    TextView bankCardName;
    @BindView(R.id.bank_card_eid)
    EditText bankCardEid;
    @BindView(R.id.bank_card_yhk)
    EditText bankCardYhk;
    @BindView(R.id.bank_card_liji)
    Button bankCardLiji;
    /**
     * Static and reassigned in each onCreate; both request helpers are constructed with it.
     */
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String authenticatingId = intent.getStringExtra("authenticating_id");
        yhkTt.setText(authenticatingId);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // The braces give this case its own scope, so jsona and client can be declared
                    // again in case 3.
                    case 1: {
                        List<NameValuePair> jsona = new ArrayList<>();
                        HttpView client = new HttpView(BankCardActivity.this,
                                mHandler, "verify/bankcard_init?", jsona, 2);
                        client.getHttp();
                        break;
                    }
                    case 404:
                        ToastUtils.showShort(BankCardActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        String data = (String) msg.obj;
                        ToastUtils.showShort(BankCardActivity.this, data);
                        break;
                    case 2:
                        try {
                            // A missing id_number or id_name throws JSONException, caught below.
                            // If only id_name is missing, the ID number is already set.
                            JSONObject json = new JSONObject(String.valueOf(msg.obj));
                            String id_number = json.getString("id_number");
                            bankCardSfz.setText(id_number);
                            String id_name = json.getString("id_name");
                            bankCardName.setText(id_name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Checks run in order: empty phone, then phone format via utils.isMobile, then
                    // empty card number. The first failure shows a toast and breaks without a
                    // request. For example, an empty phone with a filled card number stops at the
                    // first check and never reads the card field.
                    case 3: {
                        String mobile = bankCardEid.getText().toString();
                        if (mobile == null || "".equals(mobile)) {
                            ToastUtils.showShort(BankCardActivity.this,
                                    "请输入预留手机号");
                            break;
                        }
                        if(!utils.isMobile(mobile)){
                            ToastUtils.showShort(BankCardActivity.this,
                                    "手机号码格式不正确");
                            break;
                        }
                        String bank_card_no = bankCardYhk.getText().toString();
                        if (bank_card_no == null || "".equals(bank_card_no)) {
                            ToastUtils.showShort(BankCardActivity.this,
                                    "请输入借记卡卡号");
                            break;
                        }
                        // Only the two inputs are sent; the name and ID number shown on screen are
                        // not part of the request.
                        List<NameValuePair> jsona = new ArrayList<>();
                        jsona.add(new BasicNameValuePair("mobile", mobile));
                        jsona.add(new BasicNameValuePair("bank_card_no", bank_card_no));
                        HttpView client = new HttpView(BankCardActivity.this,
                                mHandler, "verify/bankcard_apply?", jsona, 4);
                        client.getHttp();
                        break;
                    }

                    case 4:
                        try {
                            // The reply is parsed but no field is read from it; a parse failure
                            // only prints the trace and leaves the user on this screen.
                            JSONObject json = new JSONObject(String.valueOf(msg.obj));

                            Intent intent = new Intent(BankCardActivity.this, AuthenticatingActivity.class);
                            // Id 2 makes AuthenticatingActivity show its second under-review
                            // message.
                            intent.putExtra("authenticating_id", "2");
                            startActivity(intent);
                            // Finishing here removes this form from the back stack once the
                            // application has been sent.
                            BankCardActivity.this.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;


                }
            }
        };
        // The first load is queued like message 1 in AutonymActivity, so the request starts after
        // onCreate returns.
        mHandler.sendEmptyMessage(1);

        StatService.onResume(this);
    StatService.onPause(this);
    //页面开始埋点
    StatService.onPageStart(this, "22");
    //页面结束埋点
    StatService.onPageEnd(this, "22");
}

    public void goback(View v) {
        this.finish();
    }

    @OnClick(R.id.bank_card_liji)
    public void onViewClicked() {
        mHandler.sendEmptyMessage(3);
    }
}
