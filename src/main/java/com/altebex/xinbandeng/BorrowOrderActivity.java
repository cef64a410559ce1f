/*
 * Lists the user's loans and opens the detail page for a tapped row. onCreate sends message 1,
 * which requests "borrow/list?". The reply, handled as message 2, rebuilds both the visible rows
 * and the parallel ids list. The item click listener maps a row position back to its loan id. The
 * list loads once per creation and is not refreshed on return.
 */
package com.altebex.xinbandeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款记录：每行金额、状态、日期，点击进入借款详情
 */
public class BorrowOrderActivity extends BaseaActivity {

    @BindView(R.id.order_list)
    ListView orderList;
    /**
     * Static handler replaced on each onCreate and handed to HttpView; message codes here match
     * the request codes passed below.
     */
    public static Handler mHandler;
    /**
     * Loan ids in row order; index i belongs to row i of the adapter.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_order);
        ButterKnife.bind(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        List<NameValuePair> array = new ArrayList<>();
                        HttpView client = new HttpView(BorrowOrderActivity.this, mHandler, "borrow/list?", array, 2);
                        client.getHttp();
                        break;
                    case 2:
                        try {
                            // A missing "list" key throws JSONException before anything is
                            // cleared, so the previous rows and ids stay in place.
                            JSONArray list = new JSONObject(String.valueOf(msg.obj)).getJSONArray("list");
                            // An empty list still falls through, so after the toast the adapter is
                            // replaced by an empty one.
                            if (list.length() == 0) {
                                ToastUtils.showShort(BorrowOrderActivity.this, "暂无借款记录");
                            }
                            // Cleared before refilling so ids keeps the same length and order as
                            // rows.
                            ids.clear();
                            List<String> rows = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject order = list.getJSONObject(i);
                                ids.add(order.getString("id"));
                                // Example row: amount "500" becomes "500元", followed by status and
                                // addtime, each separated by four spaces.
                                rows.add(order.getString("amount") + "元    " + order.getString("status") + "    " + order.getString("addtime"));
                            }
                            orderList.setAdapter(new ArrayAdapter<>(BorrowOrderActivity.this, android.R.layout.simple_list_item_1, rows));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 404:
                        ToastUtils.showShort(BorrowOrderActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        ToastUtils.showShort(BorrowOrderActivity.this, (String) msg.obj);
                        break;
                }
            }
        };
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BorrowOrderActivity.this, BorrowingDetailsActivity.class);
                // position indexes ids because rows and ids were filled in the same loop.
                intent.putExtra("id", ids.get(position));
                startActivity(intent);
            }
        });
        mHandler.sendEmptyMessage(1);
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "12");
        StatService.onPageEnd(this, "12");
    }

    public void goback(View view) {
        finish();
    }
}
