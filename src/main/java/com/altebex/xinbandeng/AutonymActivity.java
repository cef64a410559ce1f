/*
 * Shows the user's identity-verification details. onCreate sets the title from the
 * authenticating_id extra and the phone from LocalStorage, then sends message 1 to mHandler, which
 * starts a request to verify/identity_info with no parameters. The reply handled as message 2 is
 * parsed as JSON to fill the ID number, name, expiry, submit and review times, and to set the
 * status label and failure row. onRestart sends message 1 again, so the data is reloaded when the
 * screen returns. The two click targets create a call helper and invoke call() or getMobile().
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
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.altebex.xinbandeng.utils.call;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AutonymActivity extends Activity {

    @BindView(R.id.autonym_dh)
    LinearLayout autonymDh;
    @BindView(R.id.autonym_tel)
    TextView autonymTel;
    @BindView(R.id.autonym_mz)
    TextView autonymMz;
    @BindView(R.id.autonym_sfz)
    TextView autonymSfz;
    @BindView(R.id.autonym_yxq)
    TextView autonymYxq;
    /**
     * Named appSm but bound to autonym_zt; it holds the verification status label.
     */
    @BindView(R.id.autonym_zt)
    TextView appSm;
    @BindView(R.id.autonym_tj)
    TextView autonymTj;
    @BindView(R.id.autonym_sh)
    TextView autonymSh;
    @BindView(R.id.autonym_fail)
    TextView autonymFail;
    @BindView(R.id.zaixian_kefu)
    LinearLayout zaixianKefu;
    @BindView(R.id.sm_tt)
    TextView smTt;
    /**
     * Static and reassigned in each onCreate; the request helper is constructed with this handler.
     */
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autonym);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String authenticatingId = intent.getStringExtra("authenticating_id");
        smTt.setText(authenticatingId);
        String tel_t = (String) LocalStorage.get("tel_mobile");
        autonymTel.setText(tel_t);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Starts the identity lookup with an empty parameter list. The handler and the
                    // number 2 are passed along, and case 2 below parses a reply from msg.obj.
                    case 1:
                        List<NameValuePair> array = new ArrayList<>();
                        HttpView client = new HttpView(AutonymActivity.this,
                                mHandler, "verify/identity_info?", array, 2);
                        client.getHttp();
                        break;
                    // 404 shows a fixed network-failure toast and 888 shows the text in msg.obj;
                    // neither case changes the screen.
                    case 404:
                        ToastUtils.showShort(AutonymActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        String data = (String) msg.obj;
                        ToastUtils.showShort(AutonymActivity.this, data);
                        break;
                    case 2:
                        try {
                            // String.valueOf turns a null obj into the text null, which fails to
                            // parse and ends in the catch. getString throws on any missing key, so
                            // fields read before it stay set and later views keep their old text.
                            JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                            String id_number = tJson.getString("id_number");
                            autonymSfz.setText(id_number);
                            String id_name = tJson.getString("id_name");
                            autonymMz.setText(id_name);
                            String expiredtime = tJson.getString("expiredtime");
                            autonymYxq.setText(expiredtime);
                            String addtime = tJson.getString("addtime");
                            autonymTj.setText(addtime);
                            String endtime = tJson.getString("endtime");
                            autonymSh.setText(endtime);
                            String status = tJson.getString("status");
                            // Read before the status check, so fail_reason must be present even
                            // when status is neither "no" nor "never".
                            String fail_reason = tJson.getString("fail_reason");
                            // Only the five known statuses change appSm; any other value leaves
                            // its previous text and color. The failure row shows for "no" and
                            // "never" alone.
                            autonymFail.setVisibility(View.GONE);
                            // Example: status "waiting" sets the label to the in-progress text in
                            // #04AE29 and keeps the failure row hidden.
                            if (status.equals("none")) {
                                appSm.setText("未认证");
                                appSm.setTextColor(Color.parseColor("#8B6E11"));

                            } else if (status.equals("waiting")) {
                                appSm.setText("认证中");
                                appSm.setTextColor(Color.parseColor("#04AE29"));
                            } else if (status.equals("yes")) {
                                appSm.setText("已认证");
                                appSm.setTextColor(Color.parseColor("#04AE29"));
                            } else if (status.equals("no")) {
                                appSm.setText("认证失败");
                                autonymFail.setVisibility(View.VISIBLE);
                                autonymFail.setText(fail_reason);
                                appSm.setTextColor(Color.parseColor("#D44238"));
                            } else if (status.equals("never")) {
                                appSm.setText("审核不通过");
                                autonymFail.setVisibility(View.VISIBLE);
                                autonymFail.setText(fail_reason);
                                appSm.setTextColor(Color.parseColor("#D44238"));
                            }


                        } catch (JSONException e) {
                            // A parse failure only prints the stack trace; the screen keeps
                            // whatever was set before the failing key.
                            e.printStackTrace();
                        }
                        break;

                }
            }
        };
        // The first load goes through the handler rather than a direct call, so it runs only after
        // onCreate returns.
        mHandler.sendEmptyMessage(1);
        StatService.onResume(this);
        StatService.onPause(this);
        //页面开始埋点
        StatService.onPageStart(this, "20");
        //页面结束埋点
        StatService.onPageEnd(this, "20");    }

    //    当从android系统后台重新返回重新调用的方法
    @Override
    protected void onRestart() {
        // Queues a fresh lookup, so the details are fetched again each time the screen restarts.
        mHandler.sendEmptyMessage(1);
        super.onRestart();

    }

    /**
     * Its View parameter matches the signature Android requires for an onClick method named in a
     * layout.
     */
    public void goback(View v) {
        finish();
    }

    @OnClick(R.id.autonym_dh)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.autonym_dh:
                call caller = new call(this);
                caller.call();
                break;
        }
    }

    //    在线客服
    @OnClick(R.id.zaixian_kefu)
    public void onViewClicked() {
        call caller=new call(this);
        caller.getMobile();
    }
}
