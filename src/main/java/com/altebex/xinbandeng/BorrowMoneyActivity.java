/*
 * Lets the user pick a loan amount and see its fees before going on. onCreate installs a Handler
 * and sends message 1, which shows a loading dialog and requests apply_init. Message 2 parses that
 * reply into the fee views, the emergency-contact status and the grid's list of amounts, then
 * sends message 4. Message 4 requests borrow/fee for the amount in jiage, and message 3 shows the
 * returned fees. A grid tap updates jiage and sends 4 again, and the confirm button picks the next
 * screen from the status.
 */
package com.altebex.xinbandeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.adapter.GridViewAdapter;
import com.altebex.xinbandeng.entity.List_grid;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.altebex.xinbandeng.view.LoadingDialog;
import com.altebex.xinbandeng.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorrowMoneyActivity extends BaseaActivity {

    @BindView(R.id.borrow_days)
    TextView borrowDays;
    @BindView(R.id.interest_fee)
    TextView interestFee;
    @BindView(R.id.manage_fee)
    TextView manageFee;
    @BindView(R.id.transferred_amount)
    TextView transferredAmount;
    @BindView(R.id.bankcard_name)
    TextView bankcardName;
    @BindView(R.id.borrow_formula)
    TextView borrowFormula;
    @BindView(R.id.borrow_gridview)
    MyGridView borrowGridview;
    @BindView(R.id.l_ga)
    LinearLayout lGa;
    @BindView(R.id.l_gb)
    LinearLayout lGb;
    @BindView(R.id.l_gc)
    LinearLayout lGc;
    @BindView(R.id.money_ok)
    Button moneyOk;
    private List<List_grid> mList;
    private GridViewAdapter mAdapter;
    /**
     * Static and replaced on each onCreate. It is also the Handler handed to each HttpView, so
     * replies and internal steps share one message switch.
     */
    public static Handler mHandler=null;
    int selectorPosition = 0;
    /**
     * money is the amount confirmed by the last fee reply; jiage is the amount last picked, sent
     * in the fee request and to the next screen. Both start at "100".
     */
    String money="100";
    String jiage="100";
    /**
     * Set from the apply_init reply. It stays null until that reply arrives, and while it is null
     * the confirm button does nothing.
     */
    private String v_emergency_status;
    /**
     * Created by message 1 and closed at the end of message 2, or from the 888 and 404 branches.
     */
    LoadingDialog load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_money);
        ButterKnife.bind(this);

        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        load =new LoadingDialog(BorrowMoneyActivity.this);
                        load.showDialog();
                        List<NameValuePair> array=new ArrayList<>();
                        // The 2 here matches the case that parses the apply_init reply; no
                        // parameters are sent.
                        HttpView client=new HttpView(BorrowMoneyActivity.this,mHandler,"borrow/apply_init?",array,2);
                        client.getHttp();
                        break;
                    case 2:
                        try {
                            JSONObject tJson=new JSONObject(msg.obj+"");
                            // The value is discarded, but the call still throws if borrow_amount
                            // is absent. That skips the rest of this case, including sending 4 and
                            // closing the dialog.
                            tJson.getString("borrow_amount");
                            String borrow_days=tJson.getString("borrow_days");
                            borrowDays.setText(borrow_days+"天");
                            String interest_fee=tJson.getString("interest_fee");
                            interestFee.setText(interest_fee+"元");
                            String manage_fee=tJson.getString("manage_fee");
                            manageFee.setText(manage_fee+"元");
                            String transferred_amount=tJson.getString("transferred_amount");
                            transferredAmount.setText(transferred_amount+"元");
                            String bankcard_name=tJson.getString("bankcard_name");
                            bankcardName.setText(bankcard_name);
                            String formula=tJson.getString("formula");
                            borrowFormula.setText(formula);
                            v_emergency_status=tJson.getString("v_emergency_status");
                            // A new list is built for every init reply; each grid cell's id is one
                            // amount string from borrow_amount_list, in reply order.
                            mList = new ArrayList<List_grid>();
                            JSONArray mJsonArray=tJson.getJSONArray("borrow_amount_list");
                            for(int i=0;i<mJsonArray.length();i++){
                                List_grid grid=new List_grid();
                                grid.setId(mJsonArray.getString(i));
                                mList.add(grid);
                            }
                            // Message 4 is only queued here, so initView below sets up the grid
                            // before the fee request starts.
                            mHandler.sendEmptyMessage(4);
                            initView();

                            load.closeDialog();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            JSONObject tJson=new JSONObject(msg.obj+"");
                            // Only this case updates money, while jiage holds the picked amount,
                            // so the two can differ while a fee request is pending.
                            money= tJson.getString("borrow_amount");
                            String borrow_days=tJson.getString("borrow_days");
                            borrowDays.setText(borrow_days+"天");
                            String interest_fee=tJson.getString("interest_fee");
                            interestFee.setText(interest_fee+"元");
                            String manage_fee=tJson.getString("manage_fee");
                            manageFee.setText(manage_fee+"元");
                            String transferred_amount=tJson.getString("transferred_amount");
                            transferredAmount.setText(transferred_amount+"元");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        List<NameValuePair> jsona=new ArrayList<>();
                        // Sends the current jiage, which is the initial "100" before any tap
                        // (amount=100); the 3 matches the case that reads the fee reply.
                        jsona.add(new BasicNameValuePair("amount",jiage));
                        HttpView mhttp=new HttpView(BorrowMoneyActivity.this,mHandler,"borrow/fee?",jsona,3);
                        mhttp.getHttp();

                        break;
                    case 888:
                        String data=(String)msg.obj;
                        ToastUtils.showShort(BorrowMoneyActivity.this, data);
                        if(!load.equals("") || load!=null) {
                            load.closeDialog();
                        }
                        break;
                    case 404:
                        // Waits 5 * 1000 = 5000 ms before closing the dialog and showing the
                        // network-failure toast.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!load.equals("") || load!=null) {
                                    load.closeDialog();
                                }
                                ToastUtils.showShort(BorrowMoneyActivity.this, "请求失败,网络异常");
                            }
                        }, 5 * 1000);
                        break;
                }
            }
        };
        mHandler.sendEmptyMessage(1);
        StatService.onResume(BorrowMoneyActivity.this);
        StatService.onPause(this);

        StatService.onPageStart(this, "9");
        //结束页面统计时，要传入与开始统计页面一致的名称
        StatService.onPageEnd(this, "9");
    }

    /**
     * Must run after mList is filled; it makes a new adapter over that list each time an init
     * reply arrives.
     */
    private void initView() {
        mAdapter=new GridViewAdapter(this,mList);
        borrowGridview.setAdapter(mAdapter);
        borrowGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Updates the adapter's selection first, then stores the tapped amount and asks
                // for its fees, so each tap sends a new fee request.
                mAdapter.changeState(position);
                jiage=mList.get(position).getId();

                mHandler.sendEmptyMessage(4);

                selectorPosition = position;

            }
        });

    }

    public void goback(View view){
        finish();
    }

    /**
     * Passes jiage, the last picked amount, as borrow_amount_zong. "no" opens
     * EmergencyContactActivity, "yes" opens WebViewActivity with web_id "2", and any other value,
     * including null, opens nothing. Comparing from the literal side keeps a null status from
     * throwing.
     */
    @OnClick(R.id.money_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_ok:
                if("no".equals(v_emergency_status)) {

                    Intent it=new Intent(BorrowMoneyActivity.this,EmergencyContactActivity.class);
                    it.putExtra("borrow_amount_zong",jiage);
                    startActivity(it);


                }else if("yes".equals(v_emergency_status)) {

                    Intent it=new Intent(BorrowMoneyActivity.this,WebViewActivity.class);
                    it.putExtra("web_id","2");
                    it.putExtra("borrow_amount_zong",jiage);
                    startActivity(it);
                }else if(v_emergency_status!=null && "".equals(v_emergency_status)){

                }
                break;
        }
    }

}
