/*
 * Holds a decoded news search answer nested three levels deep. The article list is reached by
 * getResult().getResult().getList(), and any of those steps can give null when that level was not
 * filled. Each article has its title, time, source, picture URL, page URL and HTML content as
 * strings.
 */
package com.lorvinia.apps.NetWork.respond;

import java.util.ArrayList;

/** News search answer: {"code":..,"result":{"status":..,"result":{"keyword":..,"list":[...]}}}. */
public class ZiXunData {
    /**
     * The outer code is kept as text, while the inner status is an int.
     */
    private String code;
    private ResultBeanX result;

    public ResultBeanX getResult() {
        return result;
    }

    public static class ResultBeanX {
        private int status;
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String keyword;
            private ArrayList<ListBean> list;

            /**
             * Returns the list itself, or null if it was never filled.
             */
            public ArrayList<ListBean> getList() {
                return list;
            }

            /** One article; content is HTML. */
            public static class ListBean {
                private String title;
                private String time;
                private String src;
                private String pic;
                private String url;
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getTime() {
                    return time;
                }

                public String getSrc() {
                    return src;
                }

                public String getPic() {
                    return pic;
                }

                public String getUrl() {
                    return url;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
