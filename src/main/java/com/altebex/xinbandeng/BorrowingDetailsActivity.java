/*
 * Shows one loan, identified by the "id" extra, and offers repayment, renewal and the late fee
 * rule. Message 1 requests "borrow/detail?" with that id. Its reply, handled as message 2, fills
 * the amount, days, fee, status, dates, overdue days, rule text and record list. A renewal request
 * replies as message 3, which shows a toast and sends message 1 again so the page reflects the
 * renewed loan. The rule dialog reads lateFeeRule, which only message 2 sets.
 */
package com.altebex.xinbandeng;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款详情：金额、天数、费用、状态、日期与记录；可还款、续借，查看滞纳金规则
 */
public class BorrowingDetailsActivity extends BaseaActivity {

    @BindView(R.id.borrowing_zhinajin)
    ImageView borrowingZhinajin;
    @BindView(R.id.borrowing_huankuan)
    Button borrowingHuankuan;
    @BindView(R.id.borrowing_xujie)
    Button borrowingXujie;
    @BindView(R.id.borrowing_xujie_t)
    Button borrowingXujieT;
    @BindView(R.id.borrowing_ze)
    TextView borrowingZe;
    @BindView(R.id.borrowing_ts)
    TextView borrowingTs;
    @BindView(R.id.borrowing_sxf)
    TextView borrowingSxf;
    @BindView(R.id.borrowing_zt)
    TextView borrowingZt;
    @BindView(R.id.borrowing_sj)
    TextView borrowingSj;
    @BindView(R.id.borrowing_jk)
    TextView borrowingJk;
    @BindView(R.id.borrowing_yq)
    TextView borrowingYq;
    @BindView(R.id.borrow_list)
    ListView borrowList;
    public static Handler mHandler;
    /**
     * Loan id from the launching intent; sent with the detail and renew requests and forwarded to
     * RefundActivity.
     */
    String id;
    /**
     * Null until message 2 succeeds, so a dialog opened before then has no rule text.
     */
    String lateFeeRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrowing_details);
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
                        HttpView client = new HttpView(BorrowingDetailsActivity.this, mHandler, "borrow/detail?", jsona, 2);
                        client.getHttp();
                        break;
                    case 2:
                        try {
                            // Fields are set in order; a missing key throws and leaves the
                            // remaining fields, lateFeeRule and the record list as they were.
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            // Units are appended here: "amount" "300" shows as "300元", and "days"
                            // "7" as "7天".
                            borrowingZe.setText(tJson.getString("amount") + "元");
                            borrowingTs.setText(tJson.getString("days") + "天");
                            borrowingSxf.setText(tJson.getString("fee") + "元");
                            borrowingZt.setText(tJson.getString("status"));
                            borrowingSj.setText(tJson.getString("addtime"));
                            borrowingJk.setText(tJson.getString("repay_date"));
                            borrowingYq.setText(tJson.getString("overdue_days") + "天");
                            lateFeeRule = tJson.getString("late_fee_rule");
                            JSONArray records = tJson.getJSONArray("records");
                            List<String> rows = new ArrayList<>();
                            for (int i = 0; i < records.length(); i++) {
                                // Each record is shown as the plain string sent by the server;
                                // nothing is parsed from it.
                                rows.add(records.getString(i));
                            }
                            borrowList.setAdapter(new ArrayAdapter<>(BorrowingDetailsActivity.this, android.R.layout.simple_list_item_1, rows));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        ToastUtils.showShort(BorrowingDetailsActivity.this, "续借成功");
                        // Reload after renewal so amounts, dates and records match the server.
                        mHandler.sendEmptyMessage(1);
                        break;
                    case 404:
                        ToastUtils.showShort(BorrowingDetailsActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(BorrowingDetailsActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        mHandler.sendEmptyMessage(1);
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "13");
        StatService.onPageEnd(this, "13");
    }

    @OnClick({R.id.borrowing_zhinajin, R.id.borrowing_huankuan, R.id.borrowing_xujie, R.id.borrowing_xujie_t})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.borrowing_zhinajin:
                new AlertDialog.Builder(this).setTitle("滞纳金规则").setMessage(lateFeeRule).setPositiveButton("确定", null).show();
                break;
            case R.id.borrowing_huankuan:
                // Only the loan id is passed; RefundActivity fetches its own amounts with it.
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // Both renew buttons send the same request; case 3 handles its reply.
            case R.id.borrowing_xujie:
            case R.id.borrowing_xujie_t:
                List<NameValuePair> jsona = new ArrayList<>();
                jsona.add(new BasicNameValuePair("id", id));
                HttpView client = new HttpView(BorrowingDetailsActivity.this, mHandler, "borrow/renew?", jsona, 3);
                client.getHttp();
                break;
        }
    }

    public void goback(View view) {
        finish();
    }
}
