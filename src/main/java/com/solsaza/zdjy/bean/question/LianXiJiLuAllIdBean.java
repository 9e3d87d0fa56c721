/*
 * Read-only bean whose result carries a String rid and five String lists of ids.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/jiexi: the question ids of a handed-in paper.
 */
public class LianXiJiLuAllIdBean {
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
         * A String, like the rid in LianXiJiLuBean records and in CuoTiBenBean entries, so it can
         * be passed along without conversion.
         */
        private String rid;
        /**
         * ids and the per-kind lists danxuan, duoxuan, panduan and jianda are filled separately.
         * Nothing here makes ids their union or keeps the lists in step.
         */
        private List<String> ids;
        private List<String> danxuan;
        private List<String> duoxuan;
        private List<String> panduan;
        private List<String> jianda;

        public String getRid() {
            return rid;
        }

        public List<String> getIds() {
            return ids;
        }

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
    }
}
