/*
 * Shows the result of a bank card check. onCreate binds the views, fills in the stored phone
 * number and the authenticating id, installs a Handler and sends it message 1. Message 1 starts a
 * bankcard_info request. Message 2 parses a JSON reply into the bank name, holder, card number,
 * date and failure text, while messages 888 and 404 only show toasts. Clicks either go through the
 * call helper or reopen the card entry screen with the same authenticating id.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.altebex.xinbandeng.utils.call;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardOkActivity extends Activity {

    @BindView(R.id.bank_card_ok_img)
    ImageView bankCardImg;
    @BindView(R.id.bank_card_ok_enter)
    TextView bankCardEnter;
    @BindView(R.id.bank_card_ok_name)
    TextView bankCardName;
    @BindView(R.id.bank_card_ok_time)
    TextView bankCardTime;
    @BindView(R.id.bank_card_ok_dh)
    LinearLayout bankCardOkDh;
    @BindView(R.id.bank_card_ok_liji)
    Button bankCardLiji;
    @BindView(R.id.zaixian_kefu)
    LinearLayout zaixianKefu;
    @BindView(R.id.bank_card_fail)
    TextView bankCardFail;
    @BindView(R.id.textView3)
    TextView yhkT;
    @BindView(R.id.bank_card_ok_tel)
    TextView bankCardOkTel;
    /**
     * Read from the starting Intent, shown in yhkT, and passed back to BankCardActivity when the
     * retry button is tapped; it is null if the Intent lacked the extra.
     */
    String authenticatingId;
    /**
     * Static, so each onCreate replaces it. The same Handler is given to HttpView, and the message
     * codes decide which step runs.
     */
    public static Handler mHandler=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_ok);
        ButterKnife.bind(this);

        String tel_t= (String) LocalStorage.get("tel_mobile");
        bankCardOkTel.setText(tel_t);

        authenticatingId= getIntent().getStringExtra("authenticating_id");
        yhkT.setText(authenticatingId);
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        List<NameValuePair> jsona=new ArrayList<>();
                        // The 2 given to HttpView matches the case below that parses the bank card
                        // reply; the parameter list is empty.
                        HttpView client=new HttpView(BankCardOkActivity.this,mHandler,"verify/bankcard_info?",jsona,2);
                        client.getHttp();
                        break;
                    case 2:
                        JSONObject json;
                        try {
                            // msg.obj is turned into a String with +"", so a null obj becomes the
                            // text "null", fails to parse and lands in the catch.
                            json= new JSONObject(msg.obj+"");
                            String bankname=json.getString("bankname");
                            bankCardName.setText(bankname);
                            String realname=json.getString("realname");
                            String bankcard=json.getString("bankcard");
                            // Example: realname "A" and bankcard "6222" show as "A|6222".
                            bankCardEnter.setText(realname + "|" + bankcard);
                            String addtime=json.getString("addtime");
                            bankCardTime.setText(addtime+"添加");
                            // Each getString throws if its key is missing, which jumps to the
                            // catch and leaves the later views unchanged.
                            String fail_reason=json.getString("fail_reason");
                            String status=json.getString("status");

                            // Only "no" makes the retry button visible; "never" shows the failure
                            // reason without it, and "waiting" or "yes" change neither view.
                            if(status.equals("waiting") || status.equals("yes")){

                            }else if(status.equals("no")){

                                bankCardFail.setText(fail_reason);
                                bankCardLiji.setVisibility(View.VISIBLE);

                            }else if(status.equals("never")){
                                bankCardFail.setText(fail_reason);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 888:
                        String data=(String)msg.obj;
                        ToastUtils.showShort(BankCardOkActivity.this, data);
                        break;
                    case 404:                           //网络错误
                        ToastUtils.showShort(BankCardOkActivity.this, "请求失败,网络异常");
                        break;
                }
            }
        };
        // Queues the first request; it runs after onCreate returns, once the main looper handles
        // the message.
        mHandler.sendEmptyMessage(1);

        StatService.onResume(this);
        StatService.onPause(this);

        StatService.onPageStart(this, "23");
        //结束页面统计时，要传入与开始统计页面一致的名称
        StatService.onPageEnd(this, "23");

    }

    public void goback(View view){
        finish();
    }


    /**
     * The phone row and the retry button share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.bank_card_ok_dh, R.id.bank_card_ok_liji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_card_ok_dh:
                call mcall=new call(BankCardOkActivity.this);
                mcall.call();
                break;
            case R.id.bank_card_ok_liji:
                Intent intent=new Intent(BankCardOkActivity.this,BankCardActivity.class);
                intent.putExtra("authenticating_id",authenticatingId);
                startActivity(intent);
                break;
        }
    }

    /**
     * The online service row uses the no-argument overload, which calls getMobile on a new call
     * helper, unlike the phone row, which calls call().
     */
    @OnClick(R.id.zaixian_kefu)
    public void onViewClicked() {
        call mcall=new call(BankCardOkActivity.this);
        mcall.getMobile();
    }
}
