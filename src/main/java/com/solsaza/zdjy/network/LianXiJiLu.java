package com.solsaza.zdjy.network;

/**
 * 描述：接口 练习记录获取完成专业 以及年份
 */

public interface LianXiJiLu {
    void onSelectItem(String spnCategory, String spnYear);
}
