/*
 * Holds a status, a message and a list of order entries: an isend int plus id, order_no, date,
 * title, danjia, tao and nums strings. There are getters only, so the fields are filled by
 * reflection.
 */
package com.solsaza.zdjy.bean.mine;

import java.util.List;

/**
 * api.php/member/abuy_paper: the user's paid question-bank orders.
 */
public class BoughtTiKuBean {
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
        /**
         * isend is the lone int, so a missing value reads as 0 rather than null.
         */
        private int isend;
        private String id;
        private String order_no;
        private String date;
        private String title;
        /**
         * All amounts stay strings, and "20" + "3" concatenates to "203", so parse them before any
         * arithmetic.
         */
        private String danjia;
        private String tao;
        private String nums;

        public int getIsend() {
            return isend;
        }

        public String getId() {
            return id;
        }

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

        public String getTao() {
            return tao;
        }

        public String getNums() {
            return nums;
        }
    }
}
