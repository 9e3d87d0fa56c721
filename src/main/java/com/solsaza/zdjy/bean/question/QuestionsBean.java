/*
 * Read-only bean whose result holds five String lists: danxuan, duoxuan, panduan, jianda and ids.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/startks: the ids of an attempt, per kind and in page order.
 */
public class QuestionsBean {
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
        private List<String> danxuan;
        private List<String> duoxuan;
        private List<String> panduan;
        private List<String> jianda;
        /**
         * ids is stored apart from the four per-kind lists. This class neither builds it from them
         * nor checks that they match, so code that indexes one list by a position in another must
         * check sizes first.
         */
        private List<String> ids;

        public List<String> getDanxuan() {
            return danxuan;
        }

        public List<String> getDuoxuan() {
            return duoxuan;
        }

        public List<String> getPanduan() {
            return panduan;
        }

        public List<String> getJianda() {
            return jianda;
        }

        public List<String> getIds() {
            return ids;
        }
    }
}
