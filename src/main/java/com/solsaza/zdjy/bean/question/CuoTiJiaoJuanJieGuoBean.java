/*
 * Serializable read-only bean for graded wrong questions. Serializable is declared on the outer
 * class, on the result and on each list element type, because Java serialization of the whole
 * object needs every reachable class to implement it. A non-serializable member added later would
 * make writing it fail. Scores and counts are Strings, while the per-question entries are int
 * pairs.
 */
package com.solsaza.zdjy.bean.question;

import java.io.Serializable;
import java.util.List;

/**
 * api.php/member/ctjiaojuan: the graded wrong questions, as points and as counts.
 */
public class CuoTiJiaoJuanJieGuoBean implements Serializable {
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

    /**
     * Holds sixteen String fields. For each of the three kinds there is a name pair such as
     * danxuan with danman. Then come zongde, ztnum, zkgtnum and zdnum, and after them per-kind
     * pairs such as dandui with dantnum. Parse them before any arithmetic.
     */
    public static class ResultBean implements Serializable {
        private String danxuan;
        private String danman;
        private String duoxuan;
        private String duoman;
        private String panduan;
        private String panman;
        private String zongde;
        private String ztnum;
        private String zkgtnum;
        private String zdnum;
        private String dandui;
        private String dantnum;
        private String duodui;
        private String duotnum;
        private String pannum;
        private String pantnum;
        /**
         * Each list has its own element type even though all three carry the same id and vv ints.
         * Because they are distinct classes, a DankBean cannot go into the duok list.
         */
        private List<DankBean> dank;
        private List<DuokBean> duok;
        private List<PankBean> pank;

        public String getDanxuan() {
            return danxuan;
        }

        public String getDanman() {
            return danman;
        }

        public String getDuoxuan() {
            return duoxuan;
        }

        public String getDuoman() {
            return duoman;
        }

        public String getPanduan() {
            return panduan;
        }

        public String getPanman() {
            return panman;
        }

        public String getZongde() {
            return zongde;
        }

        public String getZtnum() {
            return ztnum;
        }

        public String getZkgtnum() {
            return zkgtnum;
        }

        public String getZdnum() {
            return zdnum;
        }

        public String getDandui() {
            return dandui;
        }

        public String getDantnum() {
            return dantnum;
        }

        public String getDuodui() {
            return duodui;
        }

        public String getDuotnum() {
            return duotnum;
        }

        public String getPannum() {
            return pannum;
        }

        public String getPantnum() {
            return pantnum;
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
    }

    /**
     * Declared beside ResultBean rather than inside it, so outside code names it
     * CuoTiJiaoJuanJieGuoBean.DankBean.
     */
    public static class DankBean implements Serializable {
        private int id;
        /**
         * Primitive ints, so a value that was never set reads as 0, not null.
         */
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
}
