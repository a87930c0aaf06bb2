/*
 * Holds a decoded job list. Each job has its name, workplace, pay, short and full address, working
 * time and two description texts, all as strings. Only getters exist, so a field never filled
 * stays null.
 */
package com.lorvinia.apps.NetWork.respond;

import java.util.ArrayList;

/** Job list answer: {"djList":[...]}. */
public class JianZhiData {
    /**
     * Null until filled; getDjList returns the list itself.
     */
    private ArrayList<DjListDTO> djList;

    public ArrayList<DjListDTO> getDjList() {
        return djList;
    }

    /** One part-time job. */
    public static class DjListDTO {
        private String jobname;
        private String workplace;
        /**
         * Pay is kept as text, so it is shown as given, not computed with.
         */
        private String money;
        private String shortAddress;
        private String jobTime;
        private String fullAddress;
        private String companyDesc;
        private String titleDesc;

        public String getJobname() {
            return jobname;
        }

        public String getWorkplace() {
            return workplace;
        }

        public String getMoney() {
            return money;
        }

        public String getShortAddress() {
            return shortAddress;
        }

        public String getJobTime() {
            return jobTime;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getTitleDesc() {
            return titleDesc;
        }
    }
}
