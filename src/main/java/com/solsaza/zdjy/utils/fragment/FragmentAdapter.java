package com.solsaza.zdjy.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solsaza.zdjy.bean.question.JinDuBean;
import com.solsaza.zdjy.fragment.questionbank.FragmentFactory;

import java.util.List;

/**
 * 答题页面的适配器：每道题一页，页面由 FragmentFactory 创建。
 * An exam (type 1) asks every page with the paper's rid and kid; the other modes with the rid and
 * kid of that question (kids may be absent, as in 课堂练习). Pages are keyed by the question id, so
 * a rebuilt list without a question no longer shows its page.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private int type;
    private String rid;
    private String kid;
    private List<String> rids;
    private List<String> kids;
    private List<String> allId;
    private JinDuBean jdbean;
    private FragmentFactory factory = new FragmentFactory();

    public FragmentAdapter(int type, String rid, String kid, List<String> rids, List<String> kids, List<String> allId,
                           JinDuBean jdbean, FragmentManager fm) {
        super(fm);
        this.type = type;
        this.rid = rid;
        this.kid = kid;
        this.rids = rids;
        this.kids = kids;
        this.allId = allId;
        this.jdbean = jdbean;
    }

    @Override
    public Fragment getItem(int position) {
        if (type == 1) {
            return factory.createFragment(rid, kid, allId.get(position), jdbean);
        }
        return factory.createFragment(rids.get(position), kids == null ? kid : kids.get(position), allId.get(position), jdbean);
    }

    @Override
    public long getItemId(int position) {
        return Long.parseLong(allId.get(position));
    }

    @Override
    public int getCount() {
        return allId == null ? 0 : allId.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position + 1) + "";
    }
}
