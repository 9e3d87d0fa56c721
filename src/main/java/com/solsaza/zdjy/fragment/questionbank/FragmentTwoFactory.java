/*
 * Keeps one JieXiFragment per numeric position, built from a rid and that position.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.support.v4.app.Fragment;

import java.util.HashMap;

public class FragmentTwoFactory {
    /**
     * 选项解析
     */
    private HashMap<Integer, Fragment> mBaseFragments = new HashMap<Integer, Fragment>();

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric pos; a second call with the
     * same pos but another rid still returns the first fragment.
     */
    public Fragment createFragment(String rid, String pos) {
        Fragment baseFragment = mBaseFragments.get(Integer.valueOf(pos));
        if (baseFragment == null) {
            baseFragment = new JieXiFragment(rid, pos);
            mBaseFragments.put(Integer.valueOf(pos), baseFragment);
        }
        return baseFragment;
    }


}
