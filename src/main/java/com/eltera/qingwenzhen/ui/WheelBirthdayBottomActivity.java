/*
 * Shows a three-wheel year, month and day picker that runs from a fixed start date up to the
 * current date, and returns the chosen date to the caller. init fills the year, month and day
 * lists, then hooks listeners: a new year rebuilds the month and day lists, and a new month
 * rebuilds the day list. All three lists are cleared and refilled in place, then handed back to
 * their wheels. In the last year the months and the last month's days are capped at the current
 * date. Confirming sends the date as year-month-day text in a result intent; cancel, back and a
 * stray touch close the picker.
 */
package com.eltera.qingwenzhen.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.qingwenzhen.R;
import com.eltera.qingwenzhen.bean.DatePickBean;
import com.eltera.qingwenzhen.util.YearsUtil;
import com.eltera.qingwenzhen.widght.WheelView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;
import com.vdolrm.lrmutils.TimeDateUtils.TimeNowUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelBirthdayBottomActivity extends BaseGeneralActivity {
    /**
     * Earliest selectable date; initData splits it into the first year of the year wheel and the
     * first month and day.
     */
    private static final String STARTDATE = "1920-01-01";
    /**
     * Year selected when the picker opens; if the year list lacks it, the first year is selected
     * instead.
     */
    private static final String DEFAULTYEAR = "1980";
    @Bind(R.id.wheel_year)
    WheelView wheelView_year;
    @Bind(R.id.wheel_month)
    WheelView wheelView_month;
    @Bind(R.id.wheel_day)
    WheelView wheelView_day;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Holds the start date and the current date with their year, month and day parts; built once
     * in initData and read by the year and month listeners.
     */
    private DatePickBean datePickBean;
    //年、月、日三个滚轮的数据
    private List<String> list_year = new ArrayList<>();
    /**
     * Each list is cleared and refilled in place by initMonth or initDataDays, then passed to
     * setItems again after each rebuild; entries are two-digit strings such as "01".
     */
    private List<String> list_month = new ArrayList<>();
    private List<String> list_days = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_wheel_birthday_bottom);
    }

    @Override
    public void init() {
        //年月日的数据
        initData();
        //三个滚动的数据设置
        int width = UIUtils.getScreenWidth(this) - UIUtils.dip2px(20);
        // The screen width less 20dp is split in three, and one LayoutParams object is shared by
        // all wheels; a 1080-pixel screen where dip2px(20) gives 60 leaves 1020, so each wheel is
        // 340 pixels wide.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width/3, LinearLayout.LayoutParams.MATCH_PARENT);
        wheelView_year.setLayoutParams(lp);
        wheelView_month.setLayoutParams(lp);
        wheelView_day.setLayoutParams(lp);
        wheelView_year.setOffset(1);
        wheelView_year.setItems(list_year);
        int selecttion = 0;
        // indexOf gives -1 when the year list lacks 1980, and the first year then stays selected.
        int indexOfDefault = list_year.indexOf(DEFAULTYEAR);
        if (indexOfDefault != -1) {
            selecttion = indexOfDefault;
        }
        wheelView_year.setSeletion(selecttion);
        wheelView_year.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Rebuilds the months for the chosen year; the last entry of list_year is the
                // current year, so only that year is capped at the current month.
                if (datePickBean != null) {
                    try {
                        //改变月份的数据
                        initMonth(datePickBean.getNowMonth(), datePickBean.getNextMonth(), item.equals(list_year.get(list_year.size() - 1)));
                        wheelView_month.setItems(list_month);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // The last year gets 31 days with the cap on, so a one-entry month list (as in
                // January) stops at today's day. Other years use the length of the first listed
                // month, which matches because the month wheel is reset to index 0 below. The
                // wheel's index counts its offset of one, so the last year comes as size().
                if (selectedIndex != list_year.size()) {
                    //改变天的数据
                    String nowDay = datePickBean.getNowDay();
                    String nextDay = datePickBean.getNextDay();
                    initDataDays(getDaysInOneMonth(), list_month.size(), 1, nowDay, nextDay, false);
                    wheelView_day.setItems(list_days);
                } else {
                    String nowDay = datePickBean.getNowDay();
                    String nextDay = datePickBean.getNextDay();
                    initDataDays(31, list_month.size(), 1, nowDay, nextDay, true);
                    wheelView_day.setItems(list_days);
                }
                // Both lower wheels go back to their first entry, matching the day list just built
                // for the first listed month.
                wheelView_month.setSeletion(0);
                wheelView_day.setSeletion(0);
            }
        });

        wheelView_month.setOffset(1);
        wheelView_month.setItems(list_month);
        wheelView_month.setSeletion(0);
        wheelView_month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("lrm", "month: selectedIndex: " + selectedIndex + ", item: " + item);
                String nowDay = datePickBean.getNowDay();
                String nextDay = datePickBean.getNextDay();
                // With the offset of one, the wheel's index for the last listed month equals the
                // list size, so comparing the two marks the last month; months 01 to 05 give size
                // 5, and month 05 arrives as index 5.
                int monthIndexOfMax = list_month.size();
                int currentMonthIndex = selectedIndex;
                // Month items are zero-padded, and parseInt reads "08" as 8 in base ten.
                int currentMonth = Integer.parseInt(item);
                // True only when the year wheel shows the last listed year, the one whose last
                // month gets the day cap.
                boolean isCurrentYearIsMaxYear = wheelView_year.getSeletedItem().equals(list_year.get(list_year.size() - 1));
                switch (currentMonth) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        initDataDays(31, monthIndexOfMax, currentMonthIndex, nowDay, nextDay, isCurrentYearIsMaxYear);
                        wheelView_day.setItems(list_days);
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        initDataDays(30, monthIndexOfMax, currentMonthIndex, nowDay, nextDay, isCurrentYearIsMaxYear);
                        wheelView_day.setItems(list_days);
                        break;
                    case 2:
                        try {
                            // February's length depends on YearsUtil.isRunYear for the selected
                            // year: 29 when it returns true, 28 otherwise; if the year text fails
                            // to parse, the day list is left as it was.
                            int currentYear = Integer.parseInt(wheelView_year.getSeletedItem());
                            boolean isRunYear = YearsUtil.isRunYear(currentYear);
                            if (isRunYear) {
                                initDataDays(29, monthIndexOfMax, currentMonthIndex, nowDay, nextDay, isCurrentYearIsMaxYear);
                            } else {
                                initDataDays(28, monthIndexOfMax, currentMonthIndex, nowDay, nextDay, isCurrentYearIsMaxYear);
                            }
                            wheelView_day.setItems(list_days);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Not reached for the months initMonth produces (1 to 12); the day list would
                    // be left unchanged.
                    default:
                        break;
                }
                // The day wheel is reset after every month change, so a day index from the
                // previous month is not carried over.
                wheelView_day.setSeletion(0);
            }
        });

        wheelView_day.setOffset(1);
        wheelView_day.setItems(list_days);
        wheelView_day.setSeletion(0);
        // Days need no follow-up, so this listener does nothing.
        wheelView_day.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
    }

    /**
     * 根据选定的日期得到一个月的天数
     */
    private int getDaysInOneMonth() {
        // Uses the first listed month, not the wheel's selection, because callers build the day
        // list for month index 0 and reset the month wheel to it.
        int theMonth = Integer.parseInt(list_month.get(0));
        // 31 is also the value kept when the February branch cannot parse the selected year.
        int days = 31;
        switch (theMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                try {
                    // Reads the year from the wheel, so the wheel must already show the year the
                    // month list was built for.
                    int currentYear = Integer.parseInt(wheelView_year.getSeletedItem());
                    boolean isRunYear = YearsUtil.isRunYear(currentYear);
                    if (isRunYear) {
                        days = 29;
                    } else {
                        days = 28;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return days;
    }

    /**
     * 年月日的数据渲染
     */
    private void initData() {
        //起始日期和当前日期
        String startDate = STARTDATE;
        String startYear = TimeChangeUtil.getYearFromOneDate(startDate);
        String startMonth = TimeChangeUtil.getMonthFromOneDate(startDate);
        String startDay = TimeChangeUtil.getDayFromOneDate(startDate);
        // nextDate is the current date from TimeNowUtil; it sets the last year, month and day the
        // picker can offer.
        String nextDate = TimeNowUtil.getStringDate();
        String nextYear = TimeChangeUtil.getYearFromOneDate(nextDate);
        String nextMonth = TimeChangeUtil.getMonthFromOneDate(nextDate);
        String nextDay = TimeChangeUtil.getDayFromOneDate(nextDate);
        Log.d("lrm", "startDate=" + startDate + ",startYear=" + startYear +
                ",startMonth=" + startMonth + ",startDay=" + startDay +
                ",nextDate=" + nextDate + ",nextYear=" + nextYear + ",nextMonth=" + nextMonth + ",nextDay=" + nextDay);
        datePickBean = new DatePickBean(startDate, startYear, startMonth, startDay, nextDate, nextYear, nextMonth, nextDay);
        //起始年到当前年
        int yearIntStart = 1970;
        int yearIntNext = 2016;
        try {
            yearIntStart = Integer.parseInt(startYear);
            yearIntNext = Integer.parseInt(nextYear);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // One entry per year, inclusive at both ends: a range of 1920 to 1925 gives six entries.
        for (int i = yearIntStart; i <= yearIntNext; i++) {
            list_year.add("" + i);
        }

        //第一天开始一直到现在得到的月份
        initMonth(startMonth, nextMonth, false);

        //然后生成现在所在的月的日子
        initDataDays(getDaysInOneMonth(), list_month.size(), 1, startDay, nextDay, false);
    }

    /**
     * Rebuilds list_month as zero-padded months. When the second month is not before the first,
     * every year but the last runs from the first month to 12, and the last year stops at the
     * second month. When it is before, the last year runs from 1 to the second month and the
     * others from the first month to 12; for example 03 and 02 give 01, 02 for the last year and
     * 03 to 12 otherwise.
     */
    private void initMonth(String nowMonth, String nextMonth, boolean isTheCurrentYearIsTheMaxYear) {
        // Empty input returns before clear, so the previous months stay in the list.
        if (TextUtils.isEmpty(nowMonth) || TextUtils.isEmpty(nextMonth)) {
            return;
        }
        list_month.clear();
        // The defaults 1 and 3 remain only for a value that fails to parse; a failure on the
        // second value keeps the first as parsed.
        int nowMonthInt = 1;
        int nextMonthInt = 3;
        try {
            nowMonthInt = Integer.parseInt(nowMonth);
            nextMonthInt = Integer.parseInt(nextMonth);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        //初始月和下一月是同一个月在一年中是有可能出现的
        if (nextMonthInt >= nowMonthInt) {
            if (!isTheCurrentYearIsTheMaxYear) {
                nextMonthInt = 12;
            }
            for (int i = nowMonthInt; i <= nextMonthInt; i++) {
                if (i < 10) {
                    list_month.add("0" + i);
                } else {
                    list_month.add("" + i);
                }
            }
        } else {
            if (isTheCurrentYearIsTheMaxYear) {//有些年份跨月的时候是不同的年份
                for (int i = 1; i <= nextMonthInt; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add("" + i);
                    }
                }
            } else {
                for (int i = nowMonthInt; i <= 12; i++) {
                    if (i < 10) {
                        list_month.add("0" + i);
                    } else {
                        list_month.add("" + i);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds list_days as 01 up to typedays, except in the last year when currentMonthIndex
     * equals monthIndexOfMax, where the count becomes the parsed nextDay. Any typedays outside 28
     * to 31 returns without touching the list. For example, in the last year with months 01 to 05,
     * month 05 arrives as index 5, which equals the size 5, and a nextDay of "17" gives 01 to 17.
     */
    private void initDataDays(int typedays, int monthIndexOfMax, int currentMonthIndex, String nowDay, String nextDay, boolean isTheCurrentYearIsTheMaxYear) {
        if (typedays == 31 || typedays == 30 || typedays == 29 || typedays == 28) {
            list_days.clear();
            int daysCount = typedays;
            //注意需要加上当前的时间，否则打开能选未来的日期
            if (isTheCurrentYearIsTheMaxYear) {
                if (currentMonthIndex == monthIndexOfMax) {
                    try {
                        // If nextDay fails to parse, the full month length is kept.
                        daysCount = Integer.parseInt(nextDay);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            for (int i = 1; i <= daysCount; i++) {
                if (i < 10) {
                    list_days.add("0" + i);
                } else {
                    list_days.add("" + i);
                }
            }
        }

    }

    /**
     * 获取选择的时间
     */
    private String getSelecetdTime() {
        // Joins the three selected items with hyphens, so 1980, 03 and 07 give 1980-03-07; unlike
        // checkDate, it lets exceptions propagate.
        String selecetdYear = wheelView_year.getSeletedItem();
        String selecetdMonth = wheelView_month.getSeletedItem();
        String selecetdDay = wheelView_day.getSeletedItem();
        StringBuffer sb = new StringBuffer();
        sb.append(selecetdYear);
        sb.append("-");
        sb.append(selecetdMonth);
        sb.append("-");
        sb.append(selecetdDay);
        return sb.toString();
    }

    /**
     * Builds the same year-month-day text as getSelecetdTime, but returns an empty string if
     * reading any wheel throws a RuntimeException, which onClick treats as nothing to confirm.
     */
    private String checkDate() {
        String retDate = "";
        try {
            String selecetdYear = wheelView_year.getSeletedItem();
            String selecetdMonth = wheelView_month.getSeletedItem();
            String selecetdDay = wheelView_day.getSeletedItem();
            StringBuffer sb = new StringBuffer();
            sb.append(selecetdYear);
            sb.append("-");
            sb.append(selecetdMonth);
            sb.append("-");
            sb.append(selecetdDay);
            retDate = sb.toString();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return retDate;
    }

    @Override
    public void initEvent() {


    }

    /**
     * Both text views share this handler and are told apart by id; the generated ViewBinder routes
     * their clicks here.
     */
    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finishAndAnimationFromTop();
                break;
            case R.id.tv_ok:
                String date = checkDate();
                // An empty date leaves the picker open with no result set.
                if (StringUtils.isNotEmpty(date)) {
                    Intent intent = new Intent();
                    // The caller receives the date under the extra key "name" with result code 2.
                    intent.putExtra("name", date);
                    setResult(2, intent);
                    finishAndAnimationFromTop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with the same exit animation as cancel instead of the default back handling, and
        // sets no result.
        finishAndAnimationFromTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a touch outside
        // the wheels and buttons closes the picker without the animation and without a result.
        finish();
        return super.onTouchEvent(event);
    }
}
