/*
 * Hosts the home fragment in main_content and opens the contact and change-password pages from two
 * buttons.
 */
package com.altebex.xinbandeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.fragment.HomePageFragment;

/**
 * 启动页：首页，以及联系我们、修改密码两个入口
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Only on a fresh start; after recreation the FragmentManager restores the existing
        // HomePageFragment, and adding another would stack two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new HomePageFragment()).commit();
        }
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "1");
        StatService.onPageEnd(this, "1");
    }

    /**
     * Both buttons share this method; the view id selects the page to open.
     */
    @OnClick({R.id.main_contact, R.id.main_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.main_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }
}
