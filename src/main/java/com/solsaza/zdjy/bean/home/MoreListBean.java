/*
 * Holds one page of short entries: a status, a message and a list of title, date and h5 strings,
 * with no pictures. There are getters only, so values come by reflection and absent ones stay
 * null.
 */
package com.solsaza.zdjy.bean.home;

import java.util.List;

/**
 * One page of api.php/news/index for policy (tid 15) or recruitment (tid 16).
 */
public class MoreListBean {
    private int status;
    private String msg;
    /**
     * With no initializer this stays null, not empty, when never set, so check it before
     * iterating.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String date;
        private String h5;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getH5() {
            return h5;
        }
    }
}
