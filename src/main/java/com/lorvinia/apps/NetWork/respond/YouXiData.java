/*
 * Holds a decoded general news answer: a status code and a list of articles. Each article has its
 * time, title, description, picture URL, page URL and source as strings. A field never filled
 * stays null.
 */
package com.lorvinia.apps.NetWork.respond;

import java.util.ArrayList;

/** General news answer: {"code":200,"newslist":[...]}. */
public class YouXiData {
    private int code;
    private ArrayList<NewslistBean> newslist;

    /**
     * Returns the list itself, or null if the answer carried none.
     */
    public ArrayList<NewslistBean> getNewslist() {
        return newslist;
    }

    /** One article. */
    public static class NewslistBean {
        private String ctime;
        private String title;
        private String description;
        private String picUrl;
        private String url;
        private String source;

        public String getCtime() {
            return ctime;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }
    }
}
