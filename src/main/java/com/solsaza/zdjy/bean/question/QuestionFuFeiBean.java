/*
 * Read-only bean: the result holds a clist of entries, each with a String id, class_name, price,
 * nums and tnums. Unlike QuestionFreeBean, its result has no is_fufei field.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/paperlist with is_fufei 1: paper packages to buy.
 */
public class QuestionFuFeiBean {
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null when absent, so check it before iterating.
         */
        private List<ClistBean> clist;

        public List<ClistBean> getClist() {
            return clist;
        }

        public static class ClistBean {
            private String id;
            private String class_name;
            /**
             * price is a String, so formatting and arithmetic are left to callers, which must
             * parse it first.
             */
            private String price;
            private String nums;
            private String tnums;

            public String getId() {
                return id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getPrice() {
                return price;
            }

            public String getNums() {
                return nums;
            }

            public String getTnums() {
                return tnums;
            }
        }
    }
}
