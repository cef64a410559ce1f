/*
 * Shows five verification statuses fetched from the server and routes each tap according to the
 * cached status. The activity's Handler runs all of it. Message 1 sends the "verify/index?"
 * request. Its reply, handled as message 2, fills both the status fields and their labels. Message
 * 3 follows a successful apply request and opens the waiting page stored in applyId. Status fields
 * stay null until the first reply is handled, and open and apply do nothing for a null status, so
 * taps before loading are ignored.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证中心：五项认证的状态，点击各项按状态进入对应页面；每次回到本页重新加载
 */
public class ApproveActivity extends Activity {

    /**
     * Three parallel arrays indexed by position in STATUS: for example "no" is index 3, so its
     * label is STATUS_TEXT[3] drawn in STATUS_COLOR[3]. A new status must be appended to all three
     * at the same index.
     */
    private static final List<String> STATUS = Arrays.asList("none", "waiting", "yes", "no", "never");
    private static final String[] STATUS_TEXT = {"未认证", "认证中", "已认证", "认证失败", "审核不通过"};
    private static final String[] STATUS_COLOR = {"#8B6E11", "#04AE29", "#04AE29", "#D44238", "#D44238"};

    @BindView(R.id.approve_sm)
    LinearLayout approveSm;
    @BindView(R.id.approve_yhk)
    LinearLayout approveYhk;
    @BindView(R.id.approve_yys)
    LinearLayout approveYys;
    @BindView(R.id.approve_zfb)
    LinearLayout approveZfb;
    @BindView(R.id.approve_tb)
    LinearLayout approveTb;
    @BindView(R.id.approve_rz)
    TextView approveRz;
    @BindView(R.id.app_sm)
    TextView appSm;
    @BindView(R.id.app_yhk)
    TextView appYhk;
    @BindView(R.id.app_yys)
    TextView appYys;
    @BindView(R.id.app_zfb)
    TextView appZfb;
    @BindView(R.id.app_tb)
    TextView appTb;
    /**
     * Static, replaced on each onCreate and handed to every HttpView below; the code given with
     * each request is the case that handles its reply here.
     */
    public static Handler mHandler;
    /**
     * Raw status strings from the last reply, one per item; null until message 2 has been handled.
     */
    String identity, bankcard, operator, alipay, taobao;
    /** 正在申请的认证在审核中页面的 id */
    String applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        List<NameValuePair> array = new ArrayList<>();
                        // The trailing 2 selects case 2 below for this request's reply.
                        HttpView client = new HttpView(ApproveActivity.this, mHandler, "verify/index?", array, 2);
                        client.getHttp();
                        break;
                    case 2:
                        try {
                            // Each getString throws JSONException on a missing key, so fields are
                            // filled in order up to the first missing one; items after it keep
                            // their earlier value and label.
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            identity = tJson.getString("identity");
                            showStatus(appSm, identity);
                            bankcard = tJson.getString("bankcard");
                            showStatus(appYhk, bankcard);
                            operator = tJson.getString("operator");
                            showStatus(appYys, operator);
                            alipay = tJson.getString("alipay");
                            showStatus(appZfb, alipay);
                            taobao = tJson.getString("taobao");
                            showStatus(appTb, taobao);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        // applyId was set in apply before the request, so this opens the waiting
                        // page of the item just applied for.
                        start(AuthenticatingActivity.class, applyId);
                        break;
                    case 404:
                        ToastUtils.showShort(ApproveActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(ApproveActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        // First load; onRestart repeats it.
        mHandler.sendEmptyMessage(1);
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "19");
        StatService.onPageEnd(this, "19");
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the activity comes back from being stopped, for example after a form or
        // waiting page, so a status changed there is shown.
        mHandler.sendEmptyMessage(1);
        super.onRestart();
    }

    private void showStatus(TextView view, String status) {
        // A status not in STATUS gives -1 and leaves the label and colour unchanged.
        int i = STATUS.indexOf(status);
        if (i >= 0) {
            view.setText(STATUS_TEXT[i]);
            view.setTextColor(Color.parseColor(STATUS_COLOR[i]));
        }
    }

    @OnClick({R.id.approve_sm, R.id.approve_yhk, R.id.approve_yys, R.id.approve_zfb, R.id.approve_tb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.approve_sm:
                // Identity and bank card have their own forms and record pages; the fourth
                // argument is the waiting page id used for "waiting".
                open("实名认证", identity, ManualCertificationActivity.class, "1", AutonymActivity.class);
                break;
            case R.id.approve_yhk:
                open("银行卡认证", bankcard, BankCardActivity.class, "2", BankCardOkActivity.class);
                break;
            case R.id.approve_yys:
                // Operator, Alipay and Taobao go through apply with the type name sent to the
                // server and their waiting page id.
                apply(operator, "operator", "3");
                break;
            case R.id.approve_zfb:
                apply(alipay, "alipay", "4");
                break;
            case R.id.approve_tb:
                apply(taobao, "taobao", "6");
                break;
        }
    }

    /**
     * 未认证进入填写页，认证中进入审核中页面，其余进入认证记录页
     */
    private void open(String title, String status, Class<?> form, String waitingId, Class<?> record) {
        // Example: bankcard "none" opens BankCardActivity with the title as extra, "waiting" opens
        // AuthenticatingActivity with "2", and "yes", "no", "never" or any other non-null string
        // opens BankCardOkActivity.
        if ("none".equals(status)) {
            start(form, title);
        } else if ("waiting".equals(status)) {
            start(AuthenticatingActivity.class, waitingId);
        } else if (status != null) {
            start(record, title);
        }
    }

    /**
     * 运营商、支付宝、淘宝认证由外部服务审核：提交申请后进入审核中页面
     */
    private void apply(String status, String type, String waitingId) {
        // Only "waiting" and "yes" are handled locally; "none", "no", "never" and any unknown
        // non-null status send a new apply request.
        if ("waiting".equals(status)) {
            start(AuthenticatingActivity.class, waitingId);
        } else if ("yes".equals(status)) {
            ToastUtils.showShort(this, "已完成认证");
        } else if (status != null) {
            // Set before the request, because message 3 reads it when the reply is handled.
            applyId = waitingId;
            List<NameValuePair> jsona = new ArrayList<>();
            jsona.add(new BasicNameValuePair("type", type));
            HttpView client = new HttpView(ApproveActivity.this, mHandler, "verify/apply?", jsona, 3);
            client.getHttp();
        }
    }

    private void start(Class<?> activity, String authenticatingId) {
        Intent intent = new Intent(this, activity);
        // The same extra key carries either a waiting page id or a title, depending on the caller.
        intent.putExtra("authenticating_id", authenticatingId);
        startActivity(intent);
    }

    public void goback(View view) {
        finish();
    }
}
