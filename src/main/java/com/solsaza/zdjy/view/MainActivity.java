/*
 * Main screen. Without a stored token it sends the user to LoginActivity; otherwise it hosts four
 * tab fragments in one container and switches between them by hiding and showing. All four stay
 * added, current holds the visible index, and both RadioGroup changes and EventBus string events
 * lead to showTab.
 */
package com.solsaza.zdjy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.fragment.course.CourseFragment;
import com.solsaza.zdjy.fragment.home.HomeFragment;
import com.solsaza.zdjy.fragment.mine.MineFragment;
import com.solsaza.zdjy.fragment.questionbank.QuestionBankFragment;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.mine.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：主页，首页 / 课程 / 题库 / 我的 四个标签
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order must match the fragments array, because a button's position here is used as the
     * fragment index.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_course, R.id.tab_question, R.id.tab_mine};
    private Fragment[] fragments;
    private RadioGroup mainTabs;
    /**
     * Stays -1 until onCreate picks the visible tab.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView, so a logged-out start shows no layout and never registers
        // with EventBus.
        if (TextUtils.isEmpty(UserInfo.getToken(this))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        RetrofitServer.initRetrofit();
        // New instances are made on every create; on recreation the loop swaps in any fragment the
        // manager restored under the same tag.
        fragments = new Fragment[]{new HomeFragment(), new CourseFragment(), new QuestionBankFragment(), new MineFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // 重建时（如旋转屏幕）沿用系统恢复的标签页
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                if (!restored.isHidden()) current = i;
                continue;
            }
            transaction.add(R.id.main_content, fragments[i], "tab" + i);
            // On a fresh start only the first tab stays visible, which makes current 0.
            if (i > 0) transaction.hide(fragments[i]);
            else current = 0;
        }
        // commitNow applies the adds at once, so the fragments are in the manager before the tab
        // listener or an event can call showTab.
        transaction.commitNow();
        mainTabs = findViewById(R.id.main_tabs);
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TABS.length; i++) {
                    // Maps the checked button id to its index; an id not in TABS changes nothing.
                    if (TABS[i] == checkedId) showTab(i);
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    /** 显示第 index 个标签；事件可能在本页不可见时到达，所以允许丢失状态 */
    private void showTab(int index) {
        // Skips a transaction when the chosen tab is already showing.
        if (index == current) return;
        // Hides the current fragment and shows the chosen one in one transaction. Neither is
        // removed, so their views and state survive switching.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[current]).show(fragments[index]).commitAllowingStateLoss();
        current = index;
    }

    /** "1"：课程标签（首页限时免费的更多）；"3"：我的标签（支付完成后返回） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(String event) {
        if ("1".equals(event)) {
            // check() fires the listener set in onCreate, which switches the fragment, so the
            // radio button and the visible tab stay in step.
            mainTabs.check(R.id.tab_course);
        } else if ("3".equals(event)) {
            mainTabs.check(R.id.tab_mine);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
