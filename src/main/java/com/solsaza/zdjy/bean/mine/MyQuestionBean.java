/*
 * Holds a status, a message and a list of question-bank entries: isend, rid and kid ints with
 * title, danjia, tao and nums strings. There are getters only, so absent ints read 0 and absent
 * strings null.
 */
package com.solsaza.zdjy.bean.mine;

import java.util.List;

/**
 * api.php/member/mypaper: the user's bought (isfree 0) or free (isfree 1) question banks.
 */
public class MyQuestionBean {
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
        private int isend;
        /**
         * rid and kid are ints here, while the rid fields in FuFeiBean are strings, so comparing
         * them needs a conversion such as String.valueOf(rid).
         */
        private int rid;
        private int kid;
        private String title;
        private String danjia;
        private String tao;
        private String nums;

        public int getIsend() {
            return isend;
        }

        public int getRid() {
            return rid;
        }

        public int getKid() {
            return kid;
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
