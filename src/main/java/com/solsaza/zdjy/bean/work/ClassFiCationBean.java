/*
 * Mutable bean with a getter and setter for each field. A status and message sit over a list of
 * top-level entries, each with an id, a class_name and a subcla list of child entries. Child
 * entries carry an id and class_name but no children of their own, so the tree is exactly two
 * levels deep.
 */
package com.solsaza.zdjy.bean.work;

import java.util.List;

/**
 * 描述：工种分类（api.php/index/category）
 */
public class ClassFiCationBean {

    private int status;
    private String msg;
    /**
     * setResult stores the caller's list itself, not a copy, so later changes to that list show
     * through getResult.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String id;
        private String class_name;
        /**
         * Children live only here. SubclaBean has no list of its own, so deeper nesting cannot be
         * represented.
         */
        private List<SubclaBean> subcla;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public List<SubclaBean> getSubcla() {
            return subcla;
        }

        public void setSubcla(List<SubclaBean> subcla) {
            this.subcla = subcla;
        }

        /**
         * Has the same two fields as its parent entry but no subcla, and it is not a subclass of
         * ResultBean.
         */
        public static class SubclaBean {
            private String id;
            private String class_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }
        }
    }
}
