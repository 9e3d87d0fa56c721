/*
 * Read-only bean whose result is a list of entries, each an id and a class_name, both Strings.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/category: the subjects of the bound work type.
 */
public class KemuFenLeibean {
    private int status;
    private String msg;
    /**
     * A list rather than a single object. It is null when absent, so check it before looping.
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
        private String id;
        private String class_name;

        public String getId() {
            return id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
