/*
 * Serializable read-only bean for a graded paper. It resembles CuoTiJiaoJuanJieGuoBean, but
 * danman, duoman and panman are ints here while the scores stay Strings, and the per-question
 * element classes are nested inside ResultBean. Every class in the graph implements Serializable,
 * so the whole result can be written out at once.
 */
package com.solsaza.zdjy.bean.question;

import java.io.Serializable;
import java.util.List;

/**
 * api.php/member/jiaojuan: the graded paper.
 */
public class JiaoJuanJieGuoBean implements Serializable {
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

    public static class ResultBean implements Serializable {
        /**
         * Primitive ints, so an unset value reads as 0. The matching fields in
         * CuoTiJiaoJuanJieGuoBean are Strings, so code moving values between the two must convert.
         */
        private int danman;
        private int duoman;
        private int panman;
        private String zongfen;
        private String zongde;
        private String danxuan;
        private String duoxuan;
        private String panduan;
        private List<DankBean> dank;
        private List<DuokBean> duok;
        private List<PankBean> pank;
        /**
         * Null when absent, and its entries carry no fields, so only the list's size can be read
         * from it.
         */
        private List<CuotiBean> cuoti;

        public int getDanman() {
            return danman;
        }

        public int getDuoman() {
            return duoman;
        }

        public int getPanman() {
            return panman;
        }

        public String getZongfen() {
            return zongfen;
        }

        public String getZongde() {
            return zongde;
        }

        public String getDanxuan() {
            return danxuan;
        }

        public String getDuoxuan() {
            return duoxuan;
        }

        public String getPanduan() {
            return panduan;
        }

        public List<DankBean> getDank() {
            return dank;
        }

        public List<DuokBean> getDuok() {
            return duok;
        }

        public List<PankBean> getPank() {
            return pank;
        }

        public List<CuotiBean> getCuoti() {
            return cuoti;
        }

        /**
         * Nested in ResultBean, so its full name is JiaoJuanJieGuoBean.ResultBean.DankBean. It is
         * a different type from the DankBean of CuoTiJiaoJuanJieGuoBean.
         */
        public static class DankBean implements Serializable {
            private int id;
            private int vv;

            public int getId() {
                return id;
            }

            public int getVv() {
                return vv;
            }
        }

        public static class DuokBean implements Serializable {
            private int id;
            private int vv;

            public int getId() {
                return id;
            }

            public int getVv() {
                return vv;
            }
        }

        public static class PankBean implements Serializable {
            private int id;
            private int vv;

            public int getId() {
                return id;
            }

            public int getVv() {
                return vv;
            }
        }

        /**
         * Has no fields at all, so each entry keeps no data of its own.
         */
        public static class CuotiBean implements Serializable {
        }
    }
}
