/*
 * Plain mutable bean with a getter and setter for each field. It does no checking or conversion,
 * so every value reaches callers exactly as it was set.
 */
package com.solsaza.zdjy.bean.order;

import java.util.List;

/**
 * Answer of api.php/member/com_orderdo: the enterprise course order, with the mobiles that have no personal account in nosuc.
 */
public class QiYeOrderBean {
    private int status;
    private String msg;
    /**
     * Kept as a String, so a caller that needs arithmetic must parse it and handle a value that is
     * not a number.
     */
    private String total;
    private String ordersn;
    /**
     * May be null when nothing set it. getNosuc returns this stored list itself, so changes made
     * through it show in this bean.
     */
    private List<String> nosuc;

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public List<String> getNosuc() {
        return nosuc;
    }

    public void setNosuc(List<String> nosuc) {
        this.nosuc = nosuc;
    }
}
