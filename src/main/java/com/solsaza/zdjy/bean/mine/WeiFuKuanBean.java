/*
 * Holds a status, a message and a list of unpaid-order entries whose eleven fields are all
 * strings, covering both order types in one class. Only reflection sets them, so any field may be
 * null for a given entry and screens should check before use.
 */
package com.solsaza.zdjy.bean.mine;

import java.util.List;

/**
 * api.php/member/odnopay: the user's unpaid orders, order_type "1" video or "2" question bank.
 */
public class WeiFuKuanBean {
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
        private String id;
        private String order_no;
        private String date;
        private String title;
        /**
         * total and danjia are strings; compare amounts only after parsing.
         */
        private String total;
        private String danjia;
        private String buy_count;
        private String tao;
        private String nums;
        /**
         * order_type is a string, so test it with equals("1"), not ==; a switch on the string also
         * works.
         */
        private String order_type;
        private String pic_path;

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

        public String getTotal() {
            return total;
        }

        public String getDanjia() {
            return danjia;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public String getTao() {
            return tao;
        }

        public String getNums() {
            return nums;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPic_path() {
            return pic_path;
        }
    }
}
