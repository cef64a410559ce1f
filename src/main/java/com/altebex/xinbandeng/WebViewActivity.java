/*
 * Shows one of four pages in a WebView, picked by the web_id extra, with its URL read from
 * LocalStorage. For the loan contract, web_id "2", it also shows a confirm button. Tapping that
 * button sends a borrow/apply request through HttpView on a worker thread. The reply comes back as
 * a message to mHandler on the main thread: success shows a toast, sends a broadcast and closes
 * the page, and failures only show a toast.
 */
package com.altebex.xinbandeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网页：web_id 1 费用说明，2 借款合同（带确认借款），3 保密协议，4 隐私政策，地址由首页保存
 */
public class WebViewActivity extends Activity {

    /**
     * Indexed by web_id minus one, so web_id "3" loads the URL saved under secret_mobile. A
     * missing web_id, or one outside "1" to "4", throws while it is parsed or indexed in onCreate.
     */
    private static final String[] URL_KEYS = {"fee_mobile", "contract_mobile", "secret_mobile", "privacy_mobile"};
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_ok)
    Button webOk;
    /**
     * Static and replaced on every onCreate, so it belongs to the newest instance; onViewClicked
     * hands it to HttpView.
     */
    public static Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        String webId = getIntent().getStringExtra("web_id");
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl((String) LocalStorage.get(URL_KEYS[Integer.parseInt(webId) - 1]));
        if ("2".equals(webId)) {
            webOk.setVisibility(View.VISIBLE);
        }
        // Case 1 matches the code onViewClicked passes to HttpView. 404 is HttpView's code for no
        // usable reply, and 888 is its code for a server refusal, with the server's msg text in
        // obj.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ToastUtils.showShort(WebViewActivity.this, "借款申请已提交");
                        sendBroadcast(new Intent("com.andly.bro"));
                        finish();
                        break;
                    case 404:
                        ToastUtils.showShort(WebViewActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(WebViewActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "10");
        StatService.onPageEnd(this, "10");
    }

    @OnClick(R.id.web_ok)
    public void onViewClicked() {
        List<NameValuePair> jsona = new ArrayList<>();
        jsona.add(new BasicNameValuePair("amount", getIntent().getStringExtra("borrow_amount_zong")));
        // what 1 routes a successful reply to case 1 of mHandler; the amount comes from the
        // borrow_amount_zong extra.
        HttpView client = new HttpView(WebViewActivity.this, mHandler, "borrow/apply?", jsona, 1);
        client.getHttp();
    }

    public void goback(View view) {
        finish();
    }
}
