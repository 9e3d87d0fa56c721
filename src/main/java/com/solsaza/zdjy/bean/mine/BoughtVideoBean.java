/*
 * Holds a status, a message and a list of order entries, each with order_no, date, title, danjia,
 * buy_count, pic_path and kid, all strings. There are getters only, so the fields are set by
 * reflection.
 */
package com.solsaza.zdjy.bean.mine;

import java.util.List;

/**
 * api.php/member/abuy_course: the user's paid video orders.
 */
public class BoughtVideoBean {
    private int status;
    private String msg;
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
        private String order_no;
        private String date;
        private String title;
        private String danjia;
        /**
         * buy_count is a string; parse it before using it as a count.
         */
        private String buy_count;
        private String pic_path;
        /**
         * kid is the only id-like field here; unlike BoughtTiKuBean's entries, these have no id of
         * their own.
         */
        private String kid;

        public String getOrder_no() {
            return order_no;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getDanjia() {
            return danjia;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getKid() {
            return kid;
        }
    }
}
