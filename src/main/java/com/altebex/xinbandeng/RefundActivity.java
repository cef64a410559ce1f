/*
 * Repays one loan, identified by the "id" extra. Message 1 requests "borrow/repay_init?". Its
 * reply, handled as message 2, fills the total, principal, fee and late fee, and keeps the late
 * fee rule for the dialog. The pay button needs the Alipay box checked, then sends "borrow/repay?"
 * with a fixed pay_type. That reply, handled as message 3, opens AuthenticatingActivity with
 * waiting id "5" and finishes this page.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 还款：应还总额、本金、手续费、滞纳金，选择支付宝后立即还款
 */
public class RefundActivity extends Activity {

    @BindView(R.id.refund_zhinajin)
    ImageView refundZhinajin;
    @BindView(R.id.refund_zfb)
    CheckBox refundZfb;
    @BindView(R.id.refund_liji)
    Button refundLiji;
    @BindView(R.id.refund_ze)
    TextView refundZe;
    @BindView(R.id.refund_bj)
    TextView refundBj;
    @BindView(R.id.refund_sxf)
    TextView refundSxf;
    @BindView(R.id.refund_znj)
    TextView refundZnj;
    public static Handler mHandler;
    /**
     * Loan id from the launching intent; sent with both requests.
     */
    String id;
    /**
     * Null until message 2 succeeds, so a dialog opened before then has no rule text.
     */
    String lateFeeRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        List<NameValuePair> jsona = new ArrayList<>();
                        jsona.add(new BasicNameValuePair("id", id));
                        HttpView client = new HttpView(RefundActivity.this, mHandler, "borrow/repay_init?", jsona, 2);
                        client.getHttp();
                        break;
                    case 2:
                        try {
                            // A missing key throws and stops filling at that field; later amounts
                            // and the rule keep their previous values.
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            // Example: "total" "320.50" shows as "320.50元"; no arithmetic is done
                            // on the values here.
                            refundZe.setText(tJson.getString("total") + "元");
                            refundBj.setText(tJson.getString("principal") + "元");
                            refundSxf.setText(tJson.getString("fee") + "元");
                            refundZnj.setText(tJson.getString("late_fee") + "元");
                            lateFeeRule = tJson.getString("late_fee_rule");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(RefundActivity.this, AuthenticatingActivity.class);
                        intent.putExtra("authenticating_id", "5");
                        startActivity(intent);
                        // Finishing here means back from the waiting page goes to the screen below
                        // this one, not to this form.
                        finish();
                        break;
                    case 404:
                        ToastUtils.showShort(RefundActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(RefundActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        mHandler.sendEmptyMessage(1);
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "15");
        StatService.onPageEnd(this, "15");
    }

    @OnClick({R.id.refund_zhinajin, R.id.refund_zfb, R.id.refund_liji})
    public void onViewClicked(View view) {
        // refund_zfb is listed in @OnClick but has no case, so tapping it only toggles the box.
        switch (view.getId()) {
            case R.id.refund_zhinajin:
                new AlertDialog.Builder(this).setTitle("滞纳金规则").setMessage(lateFeeRule).setPositiveButton("确定", null).show();
                break;
            case R.id.refund_liji:
                // The break inside the if leaves the switch, so no request is sent while the box
                // is unchecked.
                if (!refundZfb.isChecked()) {
                    ToastUtils.showShort(this, "请选择支付方式");
                    break;
                }
                List<NameValuePair> jsona = new ArrayList<>();
                jsona.add(new BasicNameValuePair("id", id));
                // The only payment type sent; the checkbox gates the request, but its state is not
                // sent.
                jsona.add(new BasicNameValuePair("pay_type", "alipay"));
                HttpView client = new HttpView(RefundActivity.this, mHandler, "borrow/repay?", jsona, 3);
                client.getHttp();
                break;
        }
    }

    public void goback(View view) {
        finish();
    }
}
