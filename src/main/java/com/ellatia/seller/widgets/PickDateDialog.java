/*
 * Shows a bottom dialog with year, month and day wheel pickers and reports the choice through
 * OnConfirmListener. Each picker's value is an index into a backing list (mYearList, mMonthList,
 * mDayList); the getX helpers rebuild that list while they build the labels, so an index always
 * maps to the real number through its list. Ranges and day visibility are set with the chained
 * setters before the view is created. onViewCreated builds all three pickers, and onValueChange
 * rebuilds the lower pickers when a higher one moves. The start month and day narrow only the
 * first year and its first month, and the end month and day narrow only the last year and its last
 * month.
 */
package com.ellatia.seller.widgets;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.NumberPickerView;
import com.ellatia.seller.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickDateDialog extends BaseBottomDialog implements NumberPickerView.OnValueChangeListener
        , View.OnClickListener{

    private TextView mTvCancel;
    private TextView mTvSure;
    private NumberPickerView mPickerYear;
    private NumberPickerView mPickerMonth;
    private NumberPickerView mPickerDay;

    /**
     * Backing lists: position i holds the number shown at picker index i, and each one is cleared
     * and refilled whenever its labels are rebuilt.
     */
    private List<Integer> mYearList = new ArrayList<>();
    private List<Integer> mMonthList = new ArrayList<>();
    private List<Integer> mDayList = new ArrayList<>();

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    /**
     * The selected numbers and their picker indexes, kept so that each value equals its list entry
     * at that index after every update.
     */
    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    private int mCurYearIndex;
    private int mCurMonthIndex;
    private int mCurDayIndex;

    private boolean mIsLeapYear = false;
    private boolean mIsStartOrEndYear = true;//当前选中的是否是起始年份或结束年份
    /**
     * Both must be non-zero for the custom year range to be used; otherwise onViewCreated falls
     * back to the fixed list from getYears().
     */
    private int mStartYear = 0;//起始年份
    private int mEndYear = 0;//结束年份
    /**
     * These defaults leave the edge months and days unrestricted; an end day of 31 is later capped
     * to the real month length with Math.min.
     */
    private int mStartMonth = 1;
    private int mEndMonth = 12;
    private int mStartDay = 1;
    private int mEndDay = 31;
    /**
     * When false, the day picker is hidden and confirm reports 0 as the day.
     */
    private boolean mIsShowDays = true;

    private OnConfirmListener mOnConfirmListener;


    /**
     * With no arguments, mCurYear and mCurMonth stay 0, so onViewCreated starts from today's date.
     */
    public static PickDateDialog getInstance() {
        return new PickDateDialog();
    }

    /**
     * No day is stored, so onCreate reads a day of 0; that value is replaced by the first day in
     * the list unless today's date is used.
     */
    public static PickDateDialog getInstance(int year, int month) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_YEAR, year);
        bundle.putInt(KEY_MONTH, month);
        PickDateDialog pickDateDialog = new PickDateDialog();
        pickDateDialog.setArguments(bundle);
        return pickDateDialog;
    }

    public static PickDateDialog getInstance(int year, int month, int day) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_YEAR, year);
        bundle.putInt(KEY_MONTH, month);
        bundle.putInt(KEY_DAY, day);
        PickDateDialog pickDateDialog = new PickDateDialog();
        pickDateDialog.setArguments(bundle);
        return pickDateDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, and onViewCreated treats a year or month
            // of 0 as "use today".
            mCurYear = bundle.getInt(KEY_YEAR);
            mCurMonth = bundle.getInt(KEY_MONTH);
            mCurDay = bundle.getInt(KEY_DAY);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.seller_dialog_date_picker;
    }

    @Override
    public void bindView(View v) {
        mTvCancel = v.findViewById(R.id.tv_date_picker_cancel);
        mTvSure = v.findViewById(R.id.tv_date_picker_sure);
        mPickerYear = v.findViewById(R.id.picker_year);
        mPickerMonth = v.findViewById(R.id.picker_month);
        mPickerDay = v.findViewById(R.id.picker_day);

        // The dialog itself handles both clicks and value changes and tells the sources apart by
        // view id.
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mPickerYear.setOnValueChangedListener(this);
        mPickerMonth.setOnValueChangedListener(this);
        mPickerDay.setOnValueChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mIsShowDays has to be set through setDaysVisible before the view is created, because it
        // is read only here and in the callbacks.
        if (mIsShowDays) {
            mPickerDay.setVisibility(View.VISIBLE);
        } else {
            mPickerDay.setVisibility(View.GONE);
        }

        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 months used everywhere else.
        if (mCurYear == 0 || mCurMonth == 0) {
            Calendar calendar = Calendar.getInstance();
            mCurYear = calendar.get(Calendar.YEAR);
            mCurMonth = calendar.get(Calendar.MONTH) + 1;
            mCurDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        if (mStartYear != 0 && mEndYear != 0) {
            mPickerYear.setDisplayedValues(getYears(mStartYear, mEndYear));
        } else {
            mPickerYear.setDisplayedValues(getYears());
        }
        // If the wanted year is not in the list, the index keeps its previous value (0 at first);
        // for example, a range of 2020 to 2022 with a wanted year of 2025 selects 2020.
        for (int i = 0; i < mYearList.size(); i++) {

            if (mYearList.get(i).intValue() == mCurYear) {
                mCurYearIndex = i;
                break;
            }
        }

        // mCurYear is overwritten with the year actually at the chosen index, so it never holds a
        // year outside the list.
        mCurYear = mYearList.get(mCurYearIndex);
        mPickerYear.setMaxValue(mYearList.size() - 1);
        mPickerYear.setMinValue(0);
        mPickerYear.setValue(mCurYearIndex);

        if (mCurYear % 4 == 0)
            mIsLeapYear = true;
        else
            mIsLeapYear = false;

        if (mCurYearIndex == 0 || mCurYearIndex == mYearList.size() - 1) {
            mIsStartOrEndYear = true;//如果当前正好选择的是起始年份/结束年份
        } else {
            mIsStartOrEndYear = false;
        }

        // Example with a range from 2020/3 to 2022/8: 2020 offers 3 to 12, 2021 offers 1 to 12 and
        // 2022 offers 1 to 8; a single-year range from 2020/3 to 2020/8 offers 3 to 8.
        if (mCurYearIndex == 0) {
            mPickerMonth.setDisplayedValues(getMonths(mStartMonth, mYearList.size() == 1 ? mEndMonth : 12));
        } else if (mCurYearIndex == mYearList.size() - 1) {
            mPickerMonth.setDisplayedValues(getMonths(1, mEndMonth));
        } else {
            mPickerMonth.setDisplayedValues(getMonths(1, 12));
        }

        mPickerMonth.setMaxValue(mMonthList.size() - 1);
        mPickerMonth.setMinValue(0);
        // The month uses the same fallback as the year: if it is not found, the last index,
        // initially 0, is kept.
        for (int i = 0; i < mMonthList.size(); i++) {
            if (mMonthList.get(i).intValue() == mCurMonth) {
                mCurMonthIndex = i;
                break;
            }
        }
        mCurMonth = mMonthList.get(mCurMonthIndex);
        mPickerMonth.setValue(mCurMonthIndex);

        if (mIsShowDays) {
            // The first month of the first year starts at mStartDay, and the last month of the
            // last year ends at the smaller of mEndDay and the month length; for example, an end
            // date in February 2023 with mEndDay 31 ends at 28.
            if (mCurYearIndex == 0 && mCurMonthIndex == 0) {
                mPickerDay.setDisplayedValues(getDaysByDayRange(mStartDay, getDaysOfMonth(mYearList.get(mCurYearIndex), mMonthList.get(mCurMonthIndex))));
            } else if (mCurYearIndex == mYearList.size() - 1 && mCurMonthIndex == mMonthList.size() - 1) {
                mPickerDay.setDisplayedValues(getDaysByDayRange(1, Math.min(mEndDay, getDaysOfMonth(mYearList.get(mCurYearIndex), mMonthList.get(mCurMonthIndex)))));
            } else {
                mPickerDay.setDisplayedValues(getDays(mCurYear, mCurMonth));
            }

            mPickerDay.setMaxValue(mDayList.size() - 1);
            mPickerDay.setMinValue(0);

            for (int i = 0; i < mDayList.size(); i++) {
                if (mDayList.get(i).intValue() == mCurDay) {
                    mCurDayIndex = i;
                    break;
                }
            }

            // A stale index beyond the last position is clamped so the get below stays in bounds.
            int maxDay = mPickerDay.getMaxValue();
            if (mCurDayIndex > maxDay) {
                mCurDayIndex = maxDay;
            }

            mCurDay = mDayList.get(mCurDayIndex);
            mPickerDay.setValue(mCurDayIndex);
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

        int id = picker.getId();
        // A year change rebuilds the months and then the days, because the month list depends on
        // the year and the day list depends on both.
        if (id == R.id.picker_year) {

            mCurYearIndex = newVal;
            mCurYear = mYearList.get(newVal);

            // The months must be reset first, so that mCurMonthIndex and mMonthList match the new
            // year before the day range is worked out.
            resetMonthPickerData();
            if (mIsShowDays) {
                resetDayPickerData();
            }
        } else if (id == R.id.picker_month) {

            mCurMonthIndex = newVal;
            mCurMonth = mMonthList.get(newVal);
            if (mIsShowDays) {
                resetDayPickerData();
            }
        } else if (id == R.id.picker_day) {

            mCurDayIndex = newVal;
            mCurDay = mDayList.get(newVal);
        }
    }

    /**
     * The month is kept if it is still offered and otherwise falls back to the first entry; for
     * example, moving to a first year that starts at month 3 while month 2 is selected gives month
     * 3.
     */
    private void resetMonthPickerData() {

        if (mCurYearIndex == 0) {
            mPickerMonth.refreshByNewDisplayedValues(getMonths(mStartMonth, mYearList.size() == 1 ? mEndMonth : 12));
        } else if (mCurYearIndex == mYearList.size() -1) {
            mPickerMonth.refreshByNewDisplayedValues(getMonths(1, mEndMonth));
        } else {
            mPickerMonth.refreshByNewDisplayedValues(getMonths(1, 12));
        }

        mPickerMonth.setMaxValue(mMonthList.size() - 1);
        mPickerMonth.setMinValue(0);
        boolean found = false;
        for (int i = 0; i < mMonthList.size(); i++) {
            if (mMonthList.get(i).intValue() == mCurMonth) {
                mCurMonthIndex = i;
                found = true;
                mPickerMonth.setValue(i);
                break;
            }
        }

        if (!found) {
            mPickerMonth.setValue(0);
            mCurMonthIndex = 0;
        }
        mCurMonth = mMonthList.get(mCurMonthIndex);
    }

    private void resetDayPickerData() {

        // The same range rules as in onViewCreated apply here, using mCurYear and mCurMonth, which
        // the callers updated first.
        if (mCurYearIndex == 0 && mCurMonthIndex == 0) {
            mPickerDay.refreshByNewDisplayedValues(getDaysByDayRange(mStartDay, getDaysOfMonth(mCurYear, mCurMonth)));
        } else if (mCurYearIndex == mYearList.size() - 1 && mCurMonthIndex == mMonthList.size() - 1) {
            mPickerDay.refreshByNewDisplayedValues(getDaysByDayRange(1, Math.min(mEndDay, getDaysOfMonth(mCurYear, mCurMonth))));
        } else {
            mPickerDay.refreshByNewDisplayedValues(getDays(mCurYear, mCurMonth));
        }
        mPickerDay.setMaxValue(mDayList.size() - 1);
        mPickerDay.setMinValue(0);

        boolean found = false;
        for (int i = 0; i < mDayList.size(); i++) {

            if (mDayList.get(i).intValue() == mCurDay) {
                mCurDayIndex = i;
                found = true;
                mPickerDay.setValue(i);
                break;
            }
        }

        // Example: going from January 31 to February of a non-leap year finds no 31 in 1 to 28, so
        // the index drops to 0 and the day becomes 1.
        if (!found) {
            mPickerDay.setValue(0);
            mCurDayIndex = 0;
        }
        mCurDay = mDayList.get(mCurDayIndex);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_date_picker_cancel) {
            dismiss();
        } else if (id == R.id.tv_date_picker_sure) {
            if (mOnConfirmListener != null) {
                // The values are already real numbers rather than picker indexes, and the listener
                // runs before dismiss.
                mOnConfirmListener.onConfirm(mCurYear, mCurMonth, mIsShowDays ? mCurDay : 0);
            }
            dismiss();
        }
    }

    /**
     * 设置可选年份区间
     * @param startYear 起始年份
     * @param endYear 结束年份,如果 &lt; 起始年份，则结束年取startYear
     */
    public PickDateDialog setYearsRange(int startYear, int endYear) {

        // A reversed range collapses to the single year startYear.
        if (endYear < startYear)
            endYear = startYear;
        mStartYear = startYear;
        mEndYear = endYear;
        return this;
    }

    /**
     * 设置可选年月区间
     * @param startYear 起始年份
     * @param startMonth 起始月份
     * @param endYear 结束年份
     * @param endMonth 结束月份
     */
    public PickDateDialog setYearsMonthRange(int startYear, int startMonth, int endYear, int endMonth) {

        // Unlike setYearsRange, this setter stores the values without checking their order, and it
        // leaves the start and end days unchanged.
        mStartYear = startYear;
        mStartMonth = startMonth;
        mEndYear = endYear;
        mEndMonth = endMonth;
        return this;
    }

    /**
     *
     * @param startYear 起始年份
     * @param startMonth 起始月份
     * @param startDay 起始日期
     * @param endYear 结束年份
     * @param endMonth 结束月份
     * @param endDay 结束日期
     */
    public PickDateDialog setYearMonthDayRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // Like the other range setters, this must be called before the view is created, because
        // onViewCreated reads the fields only once.
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDay = startDay;
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
        return this;
    }

    public PickDateDialog setDaysVisible(boolean visible) {
        mIsShowDays = visible;
        return this;
    }

    private String[] getYears() {

        // The fallback range is fixed at 2017 to 2027 inclusive, which is 11 entries.
        int start = 2017;
        int end = 2027;
        String[] years = new String[end - start + 1];
        mYearList.clear();
        for (int i = start; i <= end; i++) {
            years[i - start] = i + "";
            mYearList.add(i);
        }
        return years;
    }

    private String[] getYears(int start, int end) {
        if (end < start)
            end = start;
        // The array size is end - start + 1; for example, 2020 and 2022 give the labels "2020",
        // "2021" and "2022", and mYearList is filled in the same pass.
        String[] years = new String[end - start + 1];
        mYearList.clear();
        for (int i = start; i <= end; i++) {
            years[i - start] = i + "";
            mYearList.add(i);
        }
        return years;
    }

    private String[] getMonths(int start, int end) {
        if (end < start)
            end = start;
        String[] months = new String[end - start + 1];
        mMonthList.clear();
        for (int i = start; i <= end; i++) {
            months[i - start] = i + "";
            mMonthList.add(i);
        }
        return months;
    }

    private String[] getDaysByDay(int day) {
        // This gives the labels 1 to day, and day must not be negative or the array allocation
        // throws.
        String[] days = new String[day];
        mDayList.clear();
        for (int i = 1; i <= day; i++) {
            days[i - 1] = i + "";
            mDayList.add(i);
        }
        return days;
    }

    private String[] getDaysByDayRange(int start, int end) {
        if (end < start)
            end = start;
        // Example: a start of 15 and an end of 31 give 17 labels, from 15 to 31.
        String[] days = new String[end - start + 1];
        mDayList.clear();
        for (int i = start; i <= end; i++) {
            days[i - start] = i + "";
            mDayList.add(i);
        }
        return days;
    }

    private String[] getDays(int year, int month) {
        return getDaysByDay(getDaysOfMonth(year, month));
    }

    private int getDaysOfMonth(int year, int month) {
        int days;
        // February follows the Gregorian rule (divisible by 4 and not by 100, or divisible by
        // 400): 1900 has 28 days, while 2000 and 2024 have 29.
        if (month != 2) {
            if (is30DaysOfMonth(month))
                days = 30;
            else
                days = 31;
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                days = 29;
            else
                days = 28;
        }
        return days;
    }

    private boolean is30DaysOfMonth(int month) {
        return month == 4 || month == 6 || month == 9 || month == 11;
    }

    /**
     * The string is valid only if parsing and re-formatting give it back unchanged; lenient
     * parsing turns "2023-02-30" with "yyyy-MM-dd" into March 2, so the comparison fails. Any
     * exception, such as a parse error or a bad pattern, returns false.
     */
    private boolean isValidDate(String str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String forStr = sdf.format(sdf.parse(str));
            if (str.equals(forStr)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public PickDateDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * month is 1 to 12, and day is 0 when the day picker is hidden.
     */
    public interface OnConfirmListener {

        void onConfirm(int year, int month, int day);
    }
}
