/*
 * Mutable bean for the paper-package order. A status and message wrap one nested result that holds
 * the order's figures as Strings, plus a nested object that carries a class name. Reading that
 * name takes getResult, then getCinfo, then getClass_name, and the first two steps can each return
 * null.
 */
package com.solsaza.zdjy.bean.order;

/**
 * Answer of api.php/member/order_st: the paper-package order to confirm. Not the same class as
 * bean.question.ShiJuanBean.
 */
public class ShiJuanBean {
    private int status;
    private String msg;
    /**
     * Stays null when no result was set, so callers must check it before reading any order figure.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every figure here, including total, danjia, tao, tshu and num, is a String, so numeric use
     * needs parsing by the caller.
     */
    public static class ResultBean {
        private String total;
        private CinfoBean cinfo;
        private String danjia;
        private String tao;
        private String tshu;
        private String num;
        private String addtime;
        /**
         * In the enterprise order beans ordersn sits at the top level; here it sits inside the
         * result, so it is read through getResult.
         */
        private String ordersn;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public CinfoBean getCinfo() {
            return cinfo;
        }

        public void setCinfo(CinfoBean cinfo) {
            this.cinfo = cinfo;
        }

        public String getDanjia() {
            return danjia;
        }

        public void setDanjia(String danjia) {
            this.danjia = danjia;
        }

        public String getTao() {
            return tao;
        }

        public void setTao(String tao) {
            this.tao = tao;
        }

        public String getTshu() {
            return tshu;
        }

        public void setTshu(String tshu) {
            this.tshu = tshu;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        /**
         * Holds a single field, class_name, and keeps the underscore form in its getter and setter
         * names as well.
         */
        public static class CinfoBean {
            private String class_name;

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }
        }
    }
}
