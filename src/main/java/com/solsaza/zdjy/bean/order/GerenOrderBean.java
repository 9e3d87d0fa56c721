/*
 * Holds a status, a message and a result with total, ordersn, date and num strings plus a kinfo
 * block with title, price, yuanjia and pic_path. Unlike the other beans here, every field has a
 * public setter, so code can build or change an instance directly as well as fill it by
 * reflection. Setters store whatever they are given without checks, and null is accepted
 * everywhere.
 */
package com.solsaza.zdjy.bean.order;

/**
 * Answer of api.php/member/order: the course order to confirm.
 */
public class GerenOrderBean {
    private int status;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the given result by reference; the caller's instance is kept, not copied.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * total is a string separate from kinfo's price; nothing keeps them consistent, so
         * changing one does not update the other.
         */
        private String total;
        private String ordersn;
        private String date;
        /**
         * num is a string: "2" must be parsed before any arithmetic, since "2" + 1 gives "21".
         */
        private String num;
        private KinfoBean kinfo;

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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public KinfoBean getKinfo() {
            return kinfo;
        }

        /**
         * kinfo may be replaced or set to null; getKinfo returns whatever was stored last.
         */
        public void setKinfo(KinfoBean kinfo) {
            this.kinfo = kinfo;
        }

        public static class KinfoBean {
            private String title;
            private String price;
            /**
             * price and yuanjia are separate strings; setting one leaves the other as it was.
             */
            private String yuanjia;
            private String pic_path;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getYuanjia() {
                return yuanjia;
            }

            public void setYuanjia(String yuanjia) {
                this.yuanjia = yuanjia;
            }

            public String getPic_path() {
                return pic_path;
            }

            public void setPic_path(String pic_path) {
                this.pic_path = pic_path;
            }
        }
    }
}
