/*
 * Read-only bean: its fields are private with getters only, so nothing in this code sets them. The
 * result splits into three kinds, each with an int count and a list of entries. Each entry pairs a
 * String rid with a nested id that holds tid and kid. DuoxuanBean and PanduanBean extend
 * DanxuanBean, so code written for DanxuanBean accepts all three.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/cuotiben: the wrong-question book by kind.
 */
public class CuoTiBenBean {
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
         * dannum, duonum and pannum are separate ints from the num inside each kind bean. Nothing
         * here keeps them equal, and each reads as 0 if unset.
         */
        private int dannum;
        private int duonum;
        private int pannum;
        private DanxuanBean danxuan;
        private DuoxuanBean duoxuan;
        private PanduanBean panduan;

        public int getDannum() {
            return dannum;
        }

        public int getDuonum() {
            return duonum;
        }

        public int getPannum() {
            return pannum;
        }

        public DanxuanBean getDanxuan() {
            return danxuan;
        }

        public DuoxuanBean getDuoxuan() {
            return duoxuan;
        }

        public PanduanBean getPanduan() {
            return panduan;
        }

        public static class DanxuanBean {
            private int num;
            /**
             * Null when absent, and there is no check here, so iterate only after a null test.
             */
            private List<IdsBean> ids;

            public int getNum() {
                return num;
            }

            public List<IdsBean> getIds() {
                return ids;
            }

            public static class IdsBean {
                /**
                 * A nested object rather than a plain string, so reaching tid takes
                 * getId().getTid(), and getId can return null.
                 */
                private IdBean id;
                private String rid;

                public IdBean getId() {
                    return id;
                }

                public String getRid() {
                    return rid;
                }

                public static class IdBean {
                    private String tid;
                    private String kid;

                    public String getTid() {
                        return tid;
                    }

                    public String getKid() {
                        return kid;
                    }
                }
            }
        }

        /** The same shape as DanxuanBean, for the multiple-choice questions. */
        public static class DuoxuanBean extends DanxuanBean {
        }

        /** The same shape as DanxuanBean, for the true/false questions. */
        public static class PanduanBean extends DanxuanBean {
        }
    }
}
