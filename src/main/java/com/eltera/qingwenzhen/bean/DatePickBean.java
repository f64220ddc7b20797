/*
 * Holds a current date and a next date, each as a full date string plus separate year, month and
 * day strings. The single constructor sets all eight fields, and the class offers getters only,
 * with no setters.
 */
package com.eltera.qingwenzhen.bean;

/**
 * 日期选择bean,包括今天和明天两部分
 */
public class DatePickBean {

    /**
     * The constructor overwrites these empty-string defaults. A null argument therefore leaves its
     * field null rather than empty.
     */
    String nowDate = "";
    String nowYear = "";
    String nowMonth = "";
    String nowDay = "";

    String nextDate = "";
    String nextYear = "";
    String nextMonth = "";
    String nextDay = "";

    public DatePickBean(String nowDate, String nowYear, String nowMonth, String nowDay,
                        String nextDate, String nextYear, String nextMonth, String nextDay) {
        super();
        this.nowDate = nowDate;
        this.nowYear = nowYear;
        this.nowMonth = nowMonth;
        this.nowDay = nowDay;
        this.nextDate = nextDate;
        this.nextYear = nextYear;
        this.nextMonth = nextMonth;
        this.nextDay = nextDay;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getNowYear() {
        return nowYear;
    }

    public String getNowMonth() {
        return nowMonth;
    }

    public String getNowDay() {
        return nowDay;
    }

    public String getNextDate() {
        return nextDate;
    }

    public String getNextYear() {
        return nextYear;
    }

    public String getNextMonth() {
        return nextMonth;
    }

    public String getNextDay() {
        return nextDay;
    }
}
