/*
 * Shows a waiting message chosen by the authenticating_id extra, then runs a three-step countdown.
 * A Timer thread ticks once a second and posts the remaining count to mHandler, which updates the
 * countdown label on the main thread. Each positive count also schedules a broadcast with action
 * com.andly.bro two seconds later. At zero the label reads that the jump succeeded. The timer is
 * cancelled in onDestroy.
 */
package com.altebex.xinbandeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

import java.util.Timer;
import java.util.TimerTask;

public class AuthenticatingActivity extends BaseaActivity {

    @BindView(R.id.authenticating_tv)
    TextView authenticatingTv;
    @BindView(R.id.authenticating_sy)
    TextView authenticatingSy;
    /**
     * Static, so each new instance's onCreate replaces it, and other classes can reach it.
     */
    public static Handler mHandler = null;
    Timer timer;
    private final int BROADCAST_DELAY = 2000; // 延迟两秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticating);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String authenticatingId = intent.getStringExtra("authenticating_id");
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String countdownText = "";
                switch (msg.what) {

                    // Tick from the timer task; obj carries the remaining seconds as an Integer.
                    case 3:
                        int timeBalance = (Integer) msg.obj;
                        if (timeBalance <= 0) {
                            countdownText = "跳转成功";
                        } else {
                            countdownText = "跳转倒计时：" + timeBalance + "秒";
                            // Counts 2 and 1 arrive at about 0 s and 1 s, so two broadcasts go
                            // out, at about 2 s and 3 s. By then the label has already switched to
                            // the success text at 2 s.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setAction("com.andly.bro");
                                    sendBroadcast(intent);

                                }
                            }, BROADCAST_DELAY);
                        }
                        authenticatingSy.setText(countdownText);
                        break;
                }
            }


        };
        // Ids 1 to 4 and 6 each show a different under-review message, and 5 shows a
        // repayment-success message. Any other id keeps the layout's own text.
        if (authenticatingId.equals("1")) {
            authenticatingTv.setText("实名认证正在审核中，请稍等……");


        } else if (authenticatingId.equals("2")) {
            authenticatingTv.setText("银行卡认证正在审核中，请稍等……");
        } else if (authenticatingId.equals("3")) {
            authenticatingTv.setText("运营商认证正在审核中，请稍等……");
        } else if (authenticatingId.equals("4")) {
            authenticatingTv.setText("支付宝认证正在审核中，请稍等……");
        } else if (authenticatingId.equals("5")) {
            authenticatingTv.setText("还款成功");
        } else if (authenticatingId.equals("6")) {
            authenticatingTv.setText("淘宝认证正在审核中，请稍等……");
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            // Starts at 3 and is decremented before the check, so the handler sees 2, 1 and 0 on
            // the first three runs and nothing afterwards.
            int counter = 3;

            @Override
            public void run() {
                counter--;
                if (counter >= 0) {
                    //跳转倒计时
                    Message timerMsg = mHandler.obtainMessage();
                    timerMsg.obj = counter;
                    timerMsg.what = 3;
                    mHandler.sendMessage(timerMsg);
                }
            }
        };
        // The timer keeps firing once a second after the countdown ends, until onDestroy cancels it.
        timer.schedule(task, 0, 1000);
        StatService.onResume(this);
        StatService.onPause(this);
        //页面开始埋点
        StatService.onPageStart(this, "27");
        //页面结束埋点
        StatService.onPageEnd(this, "27");    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
