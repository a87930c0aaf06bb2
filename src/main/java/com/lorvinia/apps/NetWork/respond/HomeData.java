/*
 * Holds a decoded match list. Each match has its type, both teams' names and logo URLs, its start,
 * its event name and each side's score as an int. There are only getters, so values arrive only by
 * filling the fields directly. A field never set stays null, or 0 for the two scores.
 */
package com.lorvinia.apps.NetWork.respond;

import java.util.ArrayList;

/** Match list: {"data":[...]}. */
public class HomeData {
    /**
     * Null until filled; getData hands out the list itself, not a copy.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /** One match with both teams and the score. */
    public static class DataBean {
        private String match_type;
        private String left_team_logo;
        private String right_team_logo;
        private String left_team_name;
        private String right_team_name;
        private String begin;
        private String event_name;
        /**
         * Both scores are ints, so an unset score reads as 0 rather than null.
         */
        private int left_bifen;
        private int right_bifen;

        public String getMatch_type() {
            return match_type;
        }

        public String getLeft_team_logo() {
            return left_team_logo;
        }

        public String getRight_team_logo() {
            return right_team_logo;
        }

        public String getLeft_team_name() {
            return left_team_name;
        }

        public String getRight_team_name() {
            return right_team_name;
        }

        public String getBegin() {
            return begin;
        }

        public String getEvent_name() {
            return event_name;
        }

        public int getLeft_bifen() {
            return left_bifen;
        }

        public int getRight_bifen() {
            return right_bifen;
        }
    }
}
