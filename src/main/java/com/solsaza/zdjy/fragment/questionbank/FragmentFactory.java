/*
 * Builds question pages as ZuoTiFragment instances and keeps one per numeric position, so a later
 * request for a position returns the instance built first.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.support.v4.app.Fragment;

import com.solsaza.zdjy.bean.question.JinDuBean;

import java.util.HashMap;

/**
 * 创建fragment的工厂
 */
public class FragmentFactory {

    private HashMap<Integer, Fragment> mBaseFragments = new HashMap<Integer, Fragment>();

    public Fragment createFragment(String rid, String kid, String pos, JinDuBean jinDuBean) {
        // pos must parse as an integer; on a cache hit rid, kid and jinDuBean are ignored, so a
        // page keeps the values it was first built with.
        Fragment baseFragment = mBaseFragments.get(Integer.valueOf(pos));
        if (baseFragment == null) {
            baseFragment = new ZuoTiFragment(rid, kid, pos, jinDuBean);
            mBaseFragments.put(Integer.valueOf(pos), baseFragment);
        }
        return baseFragment;
    }


}
