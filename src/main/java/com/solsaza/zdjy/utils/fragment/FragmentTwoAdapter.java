/*
 * ViewPager adapter with one page per question id in allId, each built by FragmentTwoFactory from
 * a rid string and the question id. Page titles start at 1. getItemId is not overridden, so pages
 * are keyed by position.
 */
package com.solsaza.zdjy.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solsaza.zdjy.fragment.questionbank.FragmentTwoFactory;

import java.util.List;

/**
 * 查看解析页面的适配器：每道题一页，页面由 FragmentTwoFactory 创建。
 * After an exam (type 1) every page uses the paper's rid; otherwise each question its own rid.
 */
public class FragmentTwoAdapter extends FragmentPagerAdapter {

    private int type;
    /**
     * An int here, unlike rids; getItem turns it into a string, so 12 becomes "12".
     */
    private int rid;
    private List<String> rids;
    private List<String> allId;
    private FragmentTwoFactory factory = new FragmentTwoFactory();

    public FragmentTwoAdapter(int type, int rid, List<String> rids, List<String> allId, FragmentManager fm) {
        super(fm);
        this.type = type;
        this.rid = rid;
        this.rids = rids;
        this.allId = allId;
    }

    @Override
    public Fragment getItem(int position) {
        // For any type other than 1, rids needs at least as many entries as allId, because both
        // are read at the same position.
        return factory.createFragment(type == 1 ? rid + "" : rids.get(position), allId.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return allId == null ? 0 : allId.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position + 1) + "";
    }
}
