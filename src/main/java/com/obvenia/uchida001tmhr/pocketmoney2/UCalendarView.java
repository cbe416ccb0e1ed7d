package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UCalendarView {

    /**
     * Shared by every instance because it is static. It holds items and events together in
     * insertion order, and each read or write in this class holds sync_calendarItemList for the
     * whole loop.
     */
    private static final List<CalendarItem> calendarItemList = new ArrayList<>();
    /**
     * Lock object for calendarItemList; iterating without it while another thread adds or removes
     * could throw ConcurrentModificationException.
     */
    private static final Object sync_calendarItemList = new Object();

    /**
     * Static, so the most recent setCallBack from any instance is the one that every instance
     * notifies.
     */
    private static UCalendarViewCallBack mCallBack = null;

    /**
     * Date of the selected cell, with the month from 0. A year of 0 means no cell is selected, and
     * clearCalendarView resets all three to 0 on each redraw.
     */
    private static int yearHighlight = 0;
    private static int monthHighlight = 0;
    private static int dateHighlight = 0;
    /**
     * Last selected date that carries an event, kept so its event background can be repainted
     * after a selection highlight is removed. A year of 0 means none, and clearCalendarView resets
     * it.
     */
    private static int yearEvent = 0;
    private static int monthEvent = 0;
    private static int dateEvent = 0;

    /**
     * Swipe state written on ACTION_DOWN and read on ACTION_MOVE and ACTION_UP. It holds the
     * display width in pixels, the raw finger x at the press, and the offset from the finger to
     * the flipper's x so the view can follow the finger.
     */
    private static float widthX = 0;
    private static float startX = 0;
    private static float dX = 0;

    private final ViewFlipper viewFlipper;
    /**
     * Year and month (from 0) shown before the latest change, passed as the old values to
     * monthChangedCallBack. The date picker path reports whatever these held when the header was
     * tapped.
     */
    private int prevYear;
    private int prevMonth;
    /**
     * Lines of item text per cell, matching the three ids per cell in the Line_k tables; items
     * past the third on a day are not drawn in the grid.
     */
    private static final int MAX_LINE = 3;

    /**
     * Kinds stored in CalendarItem.eventOrItem. Every lookup also compares this value, so an item
     * and an event with the same date and id never match each other.
     */
    private static final int ITEM = 1;
    private static final int EVENT = 2;

    /**
     * Returned by adjustWeekOfMonth when the computed row is past the sixth; setText, markToday,
     * markEvent and markTargetDayAndDisplayList skip drawing on this value.
     */
    private final int ERROR_WEEK_OF_MONTH = -255;

    private final Activity thisActivity;
    private final View thisView;

    /**
     * Cell container ids for week row 1, ordered Sunday to Saturday, so that Calendar.DAY_OF_WEEK
     * - 1 (Sunday is 1) gives the column.
     */
    private static final int R_id_linearLayoutDayCellsWeek_1_j_Day [] = {          R.id.linearLayoutDayCellsWeek_1_Sunday, R.id.linearLayoutDayCellsWeek_1_Monday, R.id.linearLayoutDayCellsWeek_1_Tuesday, R.id.linearLayoutDayCellsWeek_1_Wednesday, R.id.linearLayoutDayCellsWeek_1_Thursday, R.id.linearLayoutDayCellsWeek_1_Friday, R.id.linearLayoutDayCellsWeek_1_Saturday};
    private static final int R_id_linearLayoutDayCellsWeek_2_j_Day [] = {          R.id.linearLayoutDayCellsWeek_2_Sunday, R.id.linearLayoutDayCellsWeek_2_Monday, R.id.linearLayoutDayCellsWeek_2_Tuesday, R.id.linearLayoutDayCellsWeek_2_Wednesday, R.id.linearLayoutDayCellsWeek_2_Thursday, R.id.linearLayoutDayCellsWeek_2_Friday, R.id.linearLayoutDayCellsWeek_2_Saturday};
    private static final int R_id_linearLayoutDayCellsWeek_3_j_Day [] = {          R.id.linearLayoutDayCellsWeek_3_Sunday, R.id.linearLayoutDayCellsWeek_3_Monday, R.id.linearLayoutDayCellsWeek_3_Tuesday, R.id.linearLayoutDayCellsWeek_3_Wednesday, R.id.linearLayoutDayCellsWeek_3_Thursday, R.id.linearLayoutDayCellsWeek_3_Friday, R.id.linearLayoutDayCellsWeek_3_Saturday};
    private static final int R_id_linearLayoutDayCellsWeek_4_j_Day [] = {          R.id.linearLayoutDayCellsWeek_4_Sunday, R.id.linearLayoutDayCellsWeek_4_Monday, R.id.linearLayoutDayCellsWeek_4_Tuesday, R.id.linearLayoutDayCellsWeek_4_Wednesday, R.id.linearLayoutDayCellsWeek_4_Thursday, R.id.linearLayoutDayCellsWeek_4_Friday, R.id.linearLayoutDayCellsWeek_4_Saturday};
    private static final int R_id_linearLayoutDayCellsWeek_5_j_Day [] = {          R.id.linearLayoutDayCellsWeek_5_Sunday, R.id.linearLayoutDayCellsWeek_5_Monday, R.id.linearLayoutDayCellsWeek_5_Tuesday, R.id.linearLayoutDayCellsWeek_5_Wednesday, R.id.linearLayoutDayCellsWeek_5_Thursday, R.id.linearLayoutDayCellsWeek_5_Friday, R.id.linearLayoutDayCellsWeek_5_Saturday};
    private static final int R_id_linearLayoutDayCellsWeek_6_j_Day [] = {          R.id.linearLayoutDayCellsWeek_6_Sunday, R.id.linearLayoutDayCellsWeek_6_Monday, R.id.linearLayoutDayCellsWeek_6_Tuesday, R.id.linearLayoutDayCellsWeek_6_Wednesday, R.id.linearLayoutDayCellsWeek_6_Thursday, R.id.linearLayoutDayCellsWeek_6_Friday, R.id.linearLayoutDayCellsWeek_6_Saturday};
    /**
     * Indexed [row][column] as [weekOfMonth - 1][DAY_OF_WEEK - 1], six rows of seven containers.
     * These are the views whose background marks today, events and the selection, and the views
     * that get the cell touch listener.
     */
    private static final int R_id_linearLayoutDayCellsWeek_i_j_Day[][] = {R_id_linearLayoutDayCellsWeek_1_j_Day, R_id_linearLayoutDayCellsWeek_2_j_Day, R_id_linearLayoutDayCellsWeek_3_j_Day, R_id_linearLayoutDayCellsWeek_4_j_Day, R_id_linearLayoutDayCellsWeek_5_j_Day, R_id_linearLayoutDayCellsWeek_6_j_Day};

    /**
     * Date-number TextViews in the same [row][column] layout; each one also carries a tag holding
     * its full date for the touch listener.
     */
    private static final int R_id_dayCellsWeek_1_j_Day[] = {R.id.dayCellsWeek_1_Sunday, R.id.dayCellsWeek_1_Monday,  R.id.dayCellsWeek_1_Tuesday,   R.id.dayCellsWeek_1_Wednesday,   R.id.dayCellsWeek_1_Thursday,   R.id.dayCellsWeek_1_Friday,   R.id.dayCellsWeek_1_Saturday };
    private static final int R_id_dayCellsWeek_2_j_Day[] = {R.id.dayCellsWeek_2_Sunday, R.id.dayCellsWeek_2_Monday,  R.id.dayCellsWeek_2_Tuesday,   R.id.dayCellsWeek_2_Wednesday,   R.id.dayCellsWeek_2_Thursday,   R.id.dayCellsWeek_2_Friday,   R.id.dayCellsWeek_2_Saturday };
    private static final int R_id_dayCellsWeek_3_j_Day[] = {R.id.dayCellsWeek_3_Sunday, R.id.dayCellsWeek_3_Monday,  R.id.dayCellsWeek_3_Tuesday,   R.id.dayCellsWeek_3_Wednesday,   R.id.dayCellsWeek_3_Thursday,   R.id.dayCellsWeek_3_Friday,   R.id.dayCellsWeek_3_Saturday };
    private static final int R_id_dayCellsWeek_4_j_Day[] = {R.id.dayCellsWeek_4_Sunday, R.id.dayCellsWeek_4_Monday,  R.id.dayCellsWeek_4_Tuesday,   R.id.dayCellsWeek_4_Wednesday,   R.id.dayCellsWeek_4_Thursday,   R.id.dayCellsWeek_4_Friday,   R.id.dayCellsWeek_4_Saturday };
    private static final int R_id_dayCellsWeek_5_j_Day[] = {R.id.dayCellsWeek_5_Sunday, R.id.dayCellsWeek_5_Monday,  R.id.dayCellsWeek_5_Tuesday,   R.id.dayCellsWeek_5_Wednesday,   R.id.dayCellsWeek_5_Thursday,   R.id.dayCellsWeek_5_Friday,   R.id.dayCellsWeek_5_Saturday };
    private static final int R_id_dayCellsWeek_6_j_Day[] = {R.id.dayCellsWeek_6_Sunday, R.id.dayCellsWeek_6_Monday,  R.id.dayCellsWeek_6_Tuesday,   R.id.dayCellsWeek_6_Wednesday,   R.id.dayCellsWeek_6_Thursday,   R.id.dayCellsWeek_6_Friday,   R.id.dayCellsWeek_6_Saturday };
    private static final int R_id_dayCellsWeek_i_j_Day[][] = {R_id_dayCellsWeek_1_j_Day, R_id_dayCellsWeek_2_j_Day, R_id_dayCellsWeek_3_j_Day, R_id_dayCellsWeek_4_j_Day, R_id_dayCellsWeek_5_j_Day, R_id_dayCellsWeek_6_j_Day};

    /**
     * Holiday-name TextViews in the same [row][column] layout, filled or emptied on every redraw.
     */
    private static final int R_id_dayCellsWeek_1_j_Holiday[] = {R.id.dayCellsWeek_1_Sunday_Holiday, R.id.dayCellsWeek_1_Monday_Holiday,  R.id.dayCellsWeek_1_Tuesday_Holiday,   R.id.dayCellsWeek_1_Wednesday_Holiday,   R.id.dayCellsWeek_1_Thursday_Holiday,   R.id.dayCellsWeek_1_Friday_Holiday,   R.id.dayCellsWeek_1_Saturday_Holiday };
    private static final int R_id_dayCellsWeek_2_j_Holiday[] = {R.id.dayCellsWeek_2_Sunday_Holiday, R.id.dayCellsWeek_2_Monday_Holiday,  R.id.dayCellsWeek_2_Tuesday_Holiday,   R.id.dayCellsWeek_2_Wednesday_Holiday,   R.id.dayCellsWeek_2_Thursday_Holiday,   R.id.dayCellsWeek_2_Friday_Holiday,   R.id.dayCellsWeek_2_Saturday_Holiday };
    private static final int R_id_dayCellsWeek_3_j_Holiday[] = {R.id.dayCellsWeek_3_Sunday_Holiday, R.id.dayCellsWeek_3_Monday_Holiday,  R.id.dayCellsWeek_3_Tuesday_Holiday,   R.id.dayCellsWeek_3_Wednesday_Holiday,   R.id.dayCellsWeek_3_Thursday_Holiday,   R.id.dayCellsWeek_3_Friday_Holiday,   R.id.dayCellsWeek_3_Saturday_Holiday };
    private static final int R_id_dayCellsWeek_4_j_Holiday[] = {R.id.dayCellsWeek_4_Sunday_Holiday, R.id.dayCellsWeek_4_Monday_Holiday,  R.id.dayCellsWeek_4_Tuesday_Holiday,   R.id.dayCellsWeek_4_Wednesday_Holiday,   R.id.dayCellsWeek_4_Thursday_Holiday,   R.id.dayCellsWeek_4_Friday_Holiday,   R.id.dayCellsWeek_4_Saturday_Holiday };
    private static final int R_id_dayCellsWeek_5_j_Holiday[] = {R.id.dayCellsWeek_5_Sunday_Holiday, R.id.dayCellsWeek_5_Monday_Holiday,  R.id.dayCellsWeek_5_Tuesday_Holiday,   R.id.dayCellsWeek_5_Wednesday_Holiday,   R.id.dayCellsWeek_5_Thursday_Holiday,   R.id.dayCellsWeek_5_Friday_Holiday,   R.id.dayCellsWeek_5_Saturday_Holiday };
    private static final int R_id_dayCellsWeek_6_j_Holiday[] = {R.id.dayCellsWeek_6_Sunday_Holiday, R.id.dayCellsWeek_6_Monday_Holiday,  R.id.dayCellsWeek_6_Tuesday_Holiday,   R.id.dayCellsWeek_6_Wednesday_Holiday,   R.id.dayCellsWeek_6_Thursday_Holiday,   R.id.dayCellsWeek_6_Friday_Holiday,   R.id.dayCellsWeek_6_Saturday_Holiday };
    private static final int R_id_dayCellsWeek_i_j_Holiday[][] = {R_id_dayCellsWeek_1_j_Holiday, R_id_dayCellsWeek_2_j_Holiday, R_id_dayCellsWeek_3_j_Holiday, R_id_dayCellsWeek_4_j_Holiday, R_id_dayCellsWeek_5_j_Holiday, R_id_dayCellsWeek_6_j_Holiday};

    private static final int R_id_dayCellsWeek_1_Sunday_Line_k         [] = {R.id.dayCellsWeek_1_Sunday_Line_1,    R.id.dayCellsWeek_1_Sunday_Line_2,    R.id.dayCellsWeek_1_Sunday_Line_3};
    private static final int R_id_dayCellsWeek_1_Monday_Line_k         [] = {R.id.dayCellsWeek_1_Monday_Line_1,    R.id.dayCellsWeek_1_Monday_Line_2,    R.id.dayCellsWeek_1_Monday_Line_3};
    private static final int R_id_dayCellsWeek_1_Tuesday_Line_k        [] = {R.id.dayCellsWeek_1_Tuesday_Line_1,   R.id.dayCellsWeek_1_Tuesday_Line_2,   R.id.dayCellsWeek_1_Tuesday_Line_3};
    private static final int R_id_dayCellsWeek_1_Wednesday_Line_k      [] = {R.id.dayCellsWeek_1_Wednesday_Line_1, R.id.dayCellsWeek_1_Wednesday_Line_2, R.id.dayCellsWeek_1_Wednesday_Line_3};
    private static final int R_id_dayCellsWeek_1_Thursday_Line_k       [] = {R.id.dayCellsWeek_1_Thursday_Line_1,  R.id.dayCellsWeek_1_Thursday_Line_2,  R.id.dayCellsWeek_1_Thursday_Line_3};
    private static final int R_id_dayCellsWeek_1_Friday_Line_k         [] = {R.id.dayCellsWeek_1_Friday_Line_1,    R.id.dayCellsWeek_1_Friday_Line_2,    R.id.dayCellsWeek_1_Friday_Line_3};
    private static final int R_id_dayCellsWeek_1_Saturday_Line_k       [] = {R.id.dayCellsWeek_1_Saturday_Line_1,  R.id.dayCellsWeek_1_Saturday_Line_2,  R.id.dayCellsWeek_1_Saturday_Line_3};
    /**
     * Week 1's text-line ids, indexed [column][line] with line from 0 to MAX_LINE - 1.
     */
    private static final int R_id_dayCellsWeek_1_j_Day_Line_k          [][] = {R_id_dayCellsWeek_1_Sunday_Line_k, R_id_dayCellsWeek_1_Monday_Line_k, R_id_dayCellsWeek_1_Tuesday_Line_k, R_id_dayCellsWeek_1_Wednesday_Line_k, R_id_dayCellsWeek_1_Thursday_Line_k, R_id_dayCellsWeek_1_Friday_Line_k, R_id_dayCellsWeek_1_Saturday_Line_k};

    private static final int R_id_dayCellsWeek_2_Sunday_Line_k         [] = {R.id.dayCellsWeek_2_Sunday_Line_1,    R.id.dayCellsWeek_2_Sunday_Line_2,    R.id.dayCellsWeek_2_Sunday_Line_3};
    private static final int R_id_dayCellsWeek_2_Monday_Line_k         [] = {R.id.dayCellsWeek_2_Monday_Line_1,    R.id.dayCellsWeek_2_Monday_Line_2,    R.id.dayCellsWeek_2_Monday_Line_3};
    private static final int R_id_dayCellsWeek_2_Tuesday_Line_k        [] = {R.id.dayCellsWeek_2_Tuesday_Line_1,   R.id.dayCellsWeek_2_Tuesday_Line_2,   R.id.dayCellsWeek_2_Tuesday_Line_3};
    private static final int R_id_dayCellsWeek_2_Wednesday_Line_k      [] = {R.id.dayCellsWeek_2_Wednesday_Line_1, R.id.dayCellsWeek_2_Wednesday_Line_2, R.id.dayCellsWeek_2_Wednesday_Line_3};
    private static final int R_id_dayCellsWeek_2_Thursday_Line_k       [] = {R.id.dayCellsWeek_2_Thursday_Line_1,  R.id.dayCellsWeek_2_Thursday_Line_2,  R.id.dayCellsWeek_2_Thursday_Line_3};
    private static final int R_id_dayCellsWeek_2_Friday_Line_k         [] = {R.id.dayCellsWeek_2_Friday_Line_1,    R.id.dayCellsWeek_2_Friday_Line_2,    R.id.dayCellsWeek_2_Friday_Line_3};
    private static final int R_id_dayCellsWeek_2_Saturday_Line_k       [] = {R.id.dayCellsWeek_2_Saturday_Line_1,  R.id.dayCellsWeek_2_Saturday_Line_2,  R.id.dayCellsWeek_2_Saturday_Line_3};
    private static final int R_id_dayCellsWeek_2_j_Day_Line_k          [][] = {R_id_dayCellsWeek_2_Sunday_Line_k, R_id_dayCellsWeek_2_Monday_Line_k, R_id_dayCellsWeek_2_Tuesday_Line_k, R_id_dayCellsWeek_2_Wednesday_Line_k, R_id_dayCellsWeek_2_Thursday_Line_k, R_id_dayCellsWeek_2_Friday_Line_k, R_id_dayCellsWeek_2_Saturday_Line_k};

    private static final int R_id_dayCellsWeek_3_Sunday_Line_k         [] = {R.id.dayCellsWeek_3_Sunday_Line_1,    R.id.dayCellsWeek_3_Sunday_Line_2,    R.id.dayCellsWeek_3_Sunday_Line_3};
    private static final int R_id_dayCellsWeek_3_Monday_Line_k         [] = {R.id.dayCellsWeek_3_Monday_Line_1,    R.id.dayCellsWeek_3_Monday_Line_2,    R.id.dayCellsWeek_3_Monday_Line_3};
    private static final int R_id_dayCellsWeek_3_Tuesday_Line_k        [] = {R.id.dayCellsWeek_3_Tuesday_Line_1,   R.id.dayCellsWeek_3_Tuesday_Line_2,   R.id.dayCellsWeek_3_Tuesday_Line_3};
    private static final int R_id_dayCellsWeek_3_Wednesday_Line_k      [] = {R.id.dayCellsWeek_3_Wednesday_Line_1, R.id.dayCellsWeek_3_Wednesday_Line_2, R.id.dayCellsWeek_3_Wednesday_Line_3};
    private static final int R_id_dayCellsWeek_3_Thursday_Line_k       [] = {R.id.dayCellsWeek_3_Thursday_Line_1,  R.id.dayCellsWeek_3_Thursday_Line_2,  R.id.dayCellsWeek_3_Thursday_Line_3};
    private static final int R_id_dayCellsWeek_3_Friday_Line_k         [] = {R.id.dayCellsWeek_3_Friday_Line_1,    R.id.dayCellsWeek_3_Friday_Line_2,    R.id.dayCellsWeek_3_Friday_Line_3};
    private static final int R_id_dayCellsWeek_3_Saturday_Line_k       [] = {R.id.dayCellsWeek_3_Saturday_Line_1,  R.id.dayCellsWeek_3_Saturday_Line_2,  R.id.dayCellsWeek_3_Saturday_Line_3};
    private static final int R_id_dayCellsWeek_3_j_Day_Line_k          [][] = {R_id_dayCellsWeek_3_Sunday_Line_k, R_id_dayCellsWeek_3_Monday_Line_k, R_id_dayCellsWeek_3_Tuesday_Line_k, R_id_dayCellsWeek_3_Wednesday_Line_k, R_id_dayCellsWeek_3_Thursday_Line_k, R_id_dayCellsWeek_3_Friday_Line_k, R_id_dayCellsWeek_3_Saturday_Line_k};

    private static final int R_id_dayCellsWeek_4_Sunday_Line_k         [] = {R.id.dayCellsWeek_4_Sunday_Line_1,    R.id.dayCellsWeek_4_Sunday_Line_2,    R.id.dayCellsWeek_4_Sunday_Line_3};
    private static final int R_id_dayCellsWeek_4_Monday_Line_k         [] = {R.id.dayCellsWeek_4_Monday_Line_1,    R.id.dayCellsWeek_4_Monday_Line_2,    R.id.dayCellsWeek_4_Monday_Line_3};
    private static final int R_id_dayCellsWeek_4_Tuesday_Line_k        [] = {R.id.dayCellsWeek_4_Tuesday_Line_1,   R.id.dayCellsWeek_4_Tuesday_Line_2,   R.id.dayCellsWeek_4_Tuesday_Line_3};
    private static final int R_id_dayCellsWeek_4_Wednesday_Line_k      [] = {R.id.dayCellsWeek_4_Wednesday_Line_1, R.id.dayCellsWeek_4_Wednesday_Line_2, R.id.dayCellsWeek_4_Wednesday_Line_3};
    private static final int R_id_dayCellsWeek_4_Thursday_Line_k       [] = {R.id.dayCellsWeek_4_Thursday_Line_1,  R.id.dayCellsWeek_4_Thursday_Line_2,  R.id.dayCellsWeek_4_Thursday_Line_3};
    private static final int R_id_dayCellsWeek_4_Friday_Line_k         [] = {R.id.dayCellsWeek_4_Friday_Line_1,    R.id.dayCellsWeek_4_Friday_Line_2,    R.id.dayCellsWeek_4_Friday_Line_3};
    private static final int R_id_dayCellsWeek_4_Saturday_Line_k       [] = {R.id.dayCellsWeek_4_Saturday_Line_1,  R.id.dayCellsWeek_4_Saturday_Line_2,  R.id.dayCellsWeek_4_Saturday_Line_3};
    private static final int R_id_dayCellsWeek_4_j_Day_Line_k          [][] = {R_id_dayCellsWeek_4_Sunday_Line_k, R_id_dayCellsWeek_4_Monday_Line_k, R_id_dayCellsWeek_4_Tuesday_Line_k, R_id_dayCellsWeek_4_Wednesday_Line_k, R_id_dayCellsWeek_4_Thursday_Line_k, R_id_dayCellsWeek_4_Friday_Line_k, R_id_dayCellsWeek_4_Saturday_Line_k};

    private static final int R_id_dayCellsWeek_5_Sunday_Line_k         [] = {R.id.dayCellsWeek_5_Sunday_Line_1,    R.id.dayCellsWeek_5_Sunday_Line_2,    R.id.dayCellsWeek_5_Sunday_Line_3};
    private static final int R_id_dayCellsWeek_5_Monday_Line_k         [] = {R.id.dayCellsWeek_5_Monday_Line_1,    R.id.dayCellsWeek_5_Monday_Line_2,    R.id.dayCellsWeek_5_Monday_Line_3};
    private static final int R_id_dayCellsWeek_5_Tuesday_Line_k        [] = {R.id.dayCellsWeek_5_Tuesday_Line_1,   R.id.dayCellsWeek_5_Tuesday_Line_2,   R.id.dayCellsWeek_5_Tuesday_Line_3};
    private static final int R_id_dayCellsWeek_5_Wednesday_Line_k      [] = {R.id.dayCellsWeek_5_Wednesday_Line_1, R.id.dayCellsWeek_5_Wednesday_Line_2, R.id.dayCellsWeek_5_Wednesday_Line_3};
    private static final int R_id_dayCellsWeek_5_Thursday_Line_k       [] = {R.id.dayCellsWeek_5_Thursday_Line_1,  R.id.dayCellsWeek_5_Thursday_Line_2,  R.id.dayCellsWeek_5_Thursday_Line_3};
    private static final int R_id_dayCellsWeek_5_Friday_Line_k         [] = {R.id.dayCellsWeek_5_Friday_Line_1,    R.id.dayCellsWeek_5_Friday_Line_2,    R.id.dayCellsWeek_5_Friday_Line_3};
    private static final int R_id_dayCellsWeek_5_Saturday_Line_k       [] = {R.id.dayCellsWeek_5_Saturday_Line_1,  R.id.dayCellsWeek_5_Saturday_Line_2,  R.id.dayCellsWeek_5_Saturday_Line_3};
    private static final int R_id_dayCellsWeek_5_j_Day_Line_k          [][] = {R_id_dayCellsWeek_5_Sunday_Line_k, R_id_dayCellsWeek_5_Monday_Line_k, R_id_dayCellsWeek_5_Tuesday_Line_k, R_id_dayCellsWeek_5_Wednesday_Line_k, R_id_dayCellsWeek_5_Thursday_Line_k, R_id_dayCellsWeek_5_Friday_Line_k, R_id_dayCellsWeek_5_Saturday_Line_k};

    private static final int R_id_dayCellsWeek_6_Sunday_Line_k         [] = {R.id.dayCellsWeek_6_Sunday_Line_1,    R.id.dayCellsWeek_6_Sunday_Line_2,    R.id.dayCellsWeek_6_Sunday_Line_3};
    private static final int R_id_dayCellsWeek_6_Monday_Line_k         [] = {R.id.dayCellsWeek_6_Monday_Line_1,    R.id.dayCellsWeek_6_Monday_Line_2,    R.id.dayCellsWeek_6_Monday_Line_3};
    private static final int R_id_dayCellsWeek_6_Tuesday_Line_k        [] = {R.id.dayCellsWeek_6_Tuesday_Line_1,   R.id.dayCellsWeek_6_Tuesday_Line_2,   R.id.dayCellsWeek_6_Tuesday_Line_3};
    private static final int R_id_dayCellsWeek_6_Wednesday_Line_k      [] = {R.id.dayCellsWeek_6_Wednesday_Line_1, R.id.dayCellsWeek_6_Wednesday_Line_2, R.id.dayCellsWeek_6_Wednesday_Line_3};
    private static final int R_id_dayCellsWeek_6_Thursday_Line_k       [] = {R.id.dayCellsWeek_6_Thursday_Line_1,  R.id.dayCellsWeek_6_Thursday_Line_2,  R.id.dayCellsWeek_6_Thursday_Line_3};
    private static final int R_id_dayCellsWeek_6_Friday_Line_k         [] = {R.id.dayCellsWeek_6_Friday_Line_1,    R.id.dayCellsWeek_6_Friday_Line_2,    R.id.dayCellsWeek_6_Friday_Line_3};
    private static final int R_id_dayCellsWeek_6_Saturday_Line_k       [] = {R.id.dayCellsWeek_6_Saturday_Line_1,  R.id.dayCellsWeek_6_Saturday_Line_2,  R.id.dayCellsWeek_6_Saturday_Line_3};
    private static final int R_id_dayCellsWeek_6_j_Day_Line_k          [][] = {R_id_dayCellsWeek_6_Sunday_Line_k, R_id_dayCellsWeek_6_Monday_Line_k, R_id_dayCellsWeek_6_Tuesday_Line_k, R_id_dayCellsWeek_6_Wednesday_Line_k, R_id_dayCellsWeek_6_Thursday_Line_k, R_id_dayCellsWeek_6_Friday_Line_k, R_id_dayCellsWeek_6_Saturday_Line_k};

    /**
     * Indexed [row][column][line]; setText reaches a line as [weekOfMonth - 1][DAY_OF_WEEK -
     * 1][line - 1], with line counted from 1.
     */
    private static final int R_id_dayCellsWeek_i_j_Day_Line_k          [][][] = {R_id_dayCellsWeek_1_j_Day_Line_k, R_id_dayCellsWeek_2_j_Day_Line_k, R_id_dayCellsWeek_3_j_Day_Line_k, R_id_dayCellsWeek_4_j_Day_Line_k, R_id_dayCellsWeek_5_j_Day_Line_k, R_id_dayCellsWeek_6_j_Day_Line_k};

    /**
     * Date patterns built in the constructor. _1 parses the header text (year, delimiter, month
     * from 1). _2 parses a full date (year, delimiter, month from 1, delimiter, day) as written
     * into cell tags and the target date label.
     */
    private final String simpleDateFormatterString_1;
    private final String simpleDateFormatterString_2;

    /**
     * Separators read once from resources. Every date string this class writes and parses is
     * joined with them, so writer and parser stay in step.
     */
    private final String year_delimiter;
    private final String month_delimiter;

    /**
     * One entry of the shared list: its kind (ITEM or EVENT), a date with the month from 0, a
     * caller-chosen id, and display text. Entries are matched by kind, date and id, never by text.
     */
    private static class CalendarItem{
        private int eventOrItem;
        private int year;
        private int month;
        private int date;
        private long id;
        private String text;
        private boolean isChecked;

        private int getEventOrItem() {
            return eventOrItem;
        }

        private void setEventOrItem(int eventOrItem) {
            this.eventOrItem = eventOrItem;
        }

        private int getYear() {
            return year;
        }

        private void setYear(int year) {
            this.year = year;
        }

        private int getMonth() {
            return month;
        }

        private void setMonth(int month) {
            this.month = month;
        }

        private int getDate() {
            return date;
        }

        private void setDate(int date) {
            this.date = date;
        }

        private long getId() {
            return id;
        }

        private void setId(long id) {
            this.id = id;
        }

        private String getText() {
            return text;
        }

        private void setText(String text) {
            this.text = text;
        }

        private boolean isChecked() {
            return isChecked;
        }

        private void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * Looks up the flipper and resources once. thisView must contain every id in the tables above,
     * since lookups are not null-checked.
     */
    public UCalendarView(Activity thisActivity, View thisView) {
        this.thisActivity = thisActivity;
        this.thisView = thisView;
        viewFlipper = thisView.findViewById(R.id.viewFlipper);

        Resources res = thisActivity.getResources();
        year_delimiter = res.getString(R.string.year_delimiter);
        month_delimiter = res.getString(R.string.month_delimiter);

        simpleDateFormatterString_1 = "yyyy" + year_delimiter + "M";
        simpleDateFormatterString_2 = "yyyy" + year_delimiter + "M" + month_delimiter + "d";
    }

    /**
     * Scales the cell text size with the host view's height and clamps it to 9..12, in sp as
     * TextView.setTextSize(float) takes it. Example: a height of 1600 gives 24 - 15 = 9, 1800
     * gives 12, and 2000 gives 15, clamped to 12. Before layout the height is 0, giving -15,
     * clamped to 9.
     */
    private float getDayCellTextSize() {
        float dayCellTextSize = thisView.getHeight() * 0.015f - 15;
        float dayCellTextSizeTemp = Math.max(dayCellTextSize, 9);
        return Math.min(dayCellTextSizeTemp, 12);
    }

    /**
     * Empties the shared list for all instances; the grid keeps what it shows until
     * displayCalendarView runs again.
     */
    public void initCalendarViewData(){
        synchronized (sync_calendarItemList){
            calendarItemList.clear();
        }
    }

    /**
     * Returns the Sunday that starts the grid for a month (month from 0), at midnight. The
     * DAY_OF_WEEK of the 1st, minus 1, is how many days back the grid begins: a 1st on Wednesday
     * (4) steps back 3 days, and a 1st on Sunday (1) steps back none.
     */
    public Calendar getStartDateOfFrame(final int year, final int month){
        Calendar startMonthCalendar = Calendar.getInstance();
        startMonthCalendar.set(year, month, 1, 0, 0, 0);
        // Zeroing the milliseconds as well as the time fields makes the returned instant exactly
        // midnight, so frames built for the same month compare equal.
        startMonthCalendar.set(Calendar.MILLISECOND, 0);

        //マス目の開始日を計算（1週前に戻す）
        startMonthCalendar.add(Calendar.DATE, -(startMonthCalendar.get(Calendar.DAY_OF_WEEK) - 1));
        return startMonthCalendar;
    }

    /**
     * Returns the last cell of the same six-week grid: the start Sunday plus 41 days, a Saturday
     * at midnight, so start..end covers 42 days inclusive.
     */
    public Calendar getEndDateOfFrame(final int year, final int month){
        Calendar startMonthCalendar = Calendar.getInstance();
        startMonthCalendar.set(year, month, 1, 0, 0, 0);
        startMonthCalendar.set(Calendar.MILLISECOND, 0);

        startMonthCalendar.add(Calendar.DATE, -(startMonthCalendar.get(Calendar.DAY_OF_WEEK) - 1));

        // 42 cells are 6 rows of 7; adding 41 rather than 42 lands on the last cell instead of the
        // day after it.
        startMonthCalendar.add(Calendar.DATE, 42 - 1);

        return startMonthCalendar;
    }

    /**
     * Appends an ITEM without checking for an equal entry, so a repeated call shows the text
     * twice. Nothing is redrawn until displayCalendarView runs.
     */
    public void addItemToCalendarView(final int year, final int month, final int date, final long id, final String text, final boolean isChecked){
        CalendarItem calendarItem = new CalendarItem();

        calendarItem.setEventOrItem(ITEM);
        calendarItem.setYear(year);
        calendarItem.setMonth(month);
        calendarItem.setDate(date);
        calendarItem.setId(id);
        calendarItem.setText(text);
        calendarItem.setChecked(isChecked);

        synchronized (sync_calendarItemList){
            calendarItemList.add(calendarItem);
        }
    }

    /**
     * Removes the first ITEM with this date and id; with no match nothing changes.
     */
    public void removeItemFromCalendarView(final int year, final int month, final int date, final long id){
        synchronized (sync_calendarItemList){
            for(CalendarItem obj: calendarItemList){
                if(obj.getEventOrItem() == ITEM && obj.getYear() == year && obj.getMonth() == month && obj.getDate() == date && obj.getId() == id){
                    // The break right after remove keeps the for-each from touching its iterator
                    // again, which would throw ConcurrentModificationException.
                    calendarItemList.remove(obj);
                    break;
                }
            }
        }
    }

    /**
     * Updates the text and flag of the first ITEM matching date and id in place, so its position
     * stays the same, and with it its line in the cell and its list row. i tracks that position.
     */
    public void replaceItemOfCalendarView(final int year, final int month, final int date, final long id, final String text, final boolean isChecked){
        synchronized (sync_calendarItemList){
            int i = 0;
            for(CalendarItem obj: calendarItemList){
                if(obj.getEventOrItem() == ITEM && obj.getYear() == year && obj.getMonth() == month && obj.getDate() == date && obj.getId() == id){
                    obj.setText(text);
                    obj.setChecked(isChecked);
                    // The object was already changed through obj; set writes that same object back
                    // at index i, leaving the order and size of the list unchanged.
                    calendarItemList.set(i, obj);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Same as addItemToCalendarView but stores an EVENT, which shows only as a cell background,
     * never as text or a list row.
     */
    public void addEventToCalendarView(final int year, final int month, final int date, final long id, final String text, final boolean isChecked){
        CalendarItem calendarItem = new CalendarItem();

        calendarItem.setEventOrItem(EVENT);
        calendarItem.setYear(year);
        calendarItem.setMonth(month);
        calendarItem.setDate(date);
        calendarItem.setId(id);
        calendarItem.setText(text);
        calendarItem.setChecked(isChecked);

        synchronized (sync_calendarItemList){
            calendarItemList.add(calendarItem);
        }
    }

    /**
     * EVENT counterpart of removeItemFromCalendarView; the break after remove is needed for the
     * same reason.
     */
    public void removeEventFromCalendarView(final int year, final int month, final int date, final long id){
        synchronized (sync_calendarItemList){
            for(CalendarItem obj: calendarItemList){
                if(obj.getEventOrItem() == EVENT && obj.getYear() == year && obj.getMonth() == month && obj.getDate() == date && obj.getId() == id){
                    calendarItemList.remove(obj);
                    break;
                }
            }
        }
    }

    /**
     * EVENT counterpart of replaceItemOfCalendarView. The new text is stored, but since events are
     * drawn only as a background, nothing changes on screen.
     */
    public void replaceEventOfCalendarView(final int year, final int month, final int date, final long id, final String text, final boolean isChecked){
        synchronized (sync_calendarItemList){
            int i = 0;
            for(CalendarItem obj: calendarItemList){
                if(obj.getEventOrItem() == EVENT && obj.getYear() == year && obj.getMonth() == month && obj.getDate() == date && obj.getId() == id){
                    obj.setText(text);
                    obj.setChecked(isChecked);
                    calendarItemList.set(i, obj);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Full redraw of month displayMonth (from 0) of displayYear, and the order matters. Date
     * numbers and listeners come first, then clearCalendarView wipes lines, backgrounds and the
     * selection. Next each of the 42 cells gets its event background and item lines, and today's
     * background is painted last so it wins over an event on the same day.
     */
    public void displayCalendarView(int displayYear, int displayMonth){
        displayCalendarViewDate(displayYear, displayMonth);

        // Must follow displayCalendarViewDate and come before any painting. It resets every
        // background and text line left from the previously shown month and forgets the selected
        // and event dates.
        clearCalendarView();

        Calendar startMonthCalendar = Calendar.getInstance();
        startMonthCalendar.set(displayYear, displayMonth, 1);
        //マス目の開始日を計算（1週前に戻す）
        startMonthCalendar.add(Calendar.DATE, -(startMonthCalendar.get(Calendar.DAY_OF_WEEK) - 1));

        //表示するマス目の分繰り返す
        for (int j = 0; j < 42; j++) {
            // Each pass handles one cell, left to right and top to bottom; the two loops below
            // look up the same date in the shared list.
            int yearCell = startMonthCalendar.get(Calendar.YEAR);
            int monthCell = startMonthCalendar.get(Calendar.MONTH);
            int dateCell = startMonthCalendar.get(Calendar.DATE);

            synchronized (sync_calendarItemList){
                for(CalendarItem oCalendarItem: calendarItemList){
                    // markEvent runs once per matching event, so two events on one day paint the
                    // same background twice.
                    if(oCalendarItem.getEventOrItem() == EVENT && oCalendarItem.getYear() == yearCell && oCalendarItem.getMonth() == monthCell && oCalendarItem.getDate() == dateCell){
                        markEvent(displayYear, displayMonth, yearCell, monthCell , dateCell);
                    }
                }
            }

            int row = 1;
            synchronized (sync_calendarItemList){
                for(CalendarItem oCalendarItem: calendarItemList){
                    if(oCalendarItem.getEventOrItem() == ITEM && oCalendarItem.getYear() == yearCell && oCalendarItem.getMonth() == monthCell && oCalendarItem.getDate() == dateCell){
                        if(row <= MAX_LINE){
                            setText(displayYear, displayMonth, yearCell, monthCell, dateCell, row, oCalendarItem.getText());
                        }
                        row ++;
                    }
                }
            }

            startMonthCalendar.add(Calendar.DATE, 1);
        }
        // Painted after the events so that today's drawable replaces an event background on the
        // current date.
        markToday(displayYear, displayMonth);

        // isEmpty true shows an empty day list, since no cell is selected after a redraw.
        displayList(displayYear, displayMonth, 1, true);

        // Clears the labels of the former selection, matching the selection state that
        // clearCalendarView has just reset.
        TextView textViewTargetDate = thisView.findViewById(R.id.textViewTargetDate);
        textViewTargetDate.setText("");
        TextView textViewTargetHoliday = thisView.findViewById(R.id.textViewTargetHoliday);
        textViewTargetHoliday.setText("");
    }

    /**
     * Notifications to the host; only monthChangedCallBack and listViewOnClick are called in this
     * class.
     */
    interface UCalendarViewCallBack{
        void monthChangedCallBack(int oldYear, int oldMonth, int newYear, int newMonth);
        void listViewOnClick(int displayYear, int displayMonth, int index, int targetYear, int targetMonth, int targetDate, long id, String text);
        void listViewEventOnClick(int displayYear, int displayMonth, int targetYear, int targetMonth, int targetDate, int index, long id, String text);
        void listViewCheckedChange(int displayYear, int displayMonth, int targetYear, int targetMonth, int targetDate, int index, long id, boolean isChecked);
        void listViewEventCheckedChange(int displayYear, int displayMonth, int targetYear, int targetMonth, int targetDate, int index, long id, boolean isChecked);
        void listViewAddItemOrEvent(int displayYear, int displayMonth, int targetYear, int targetMonth, int targetDate);
    }

    /**
     * Stored in a static field, so it replaces the callback for every instance. It must be set
     * before any month change or list click, both of which call it directly.
     */
    public void setCallBack(UCalendarViewCallBack callBack) {
        UCalendarView.mCallBack = callBack;
    }

    /**
     * Returns the grid row, counted from 1, in which targetDate appears when displayMonth of
     * displayYear is shown, or ERROR_WEEK_OF_MONTH past row 6. Weeks start on Sunday and the first
     * week holds the 1st, so for a date inside the shown month WEEK_OF_MONTH already equals its
     * row. Earlier and later months need the special cases below.
     */
    private int adjustWeekOfMonth(final int displayYear, final int displayMonth, final int targetYear, final int targetMonth, final int targetDate){
        //表示月の枠における対象日の週番号を計算
        Calendar displayCalendar = Calendar.getInstance();
        // A Sunday start and a one-day minimum first week make week 1 the row that holds the 1st,
        // matching a grid that starts on the Sunday on or before the 1st. Without them the locale
        // could change the numbering.
        displayCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        displayCalendar.setMinimalDaysInFirstWeek(1);
        displayCalendar.set(displayYear, displayMonth, 1);

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        targetCalendar.setMinimalDaysInFirstWeek(1);
        targetCalendar.set(targetYear, targetMonth, targetDate);

        // Default answer, correct for a date in the shown month. Example: a month whose 1st is a
        // Saturday has the 1st in week 1 and the 2nd, a Sunday, in week 2, matching rows 1 and 2
        // of the grid.
        int targetWeekOfMonth = targetCalendar.get(Calendar.WEEK_OF_MONTH);

        if(targetYear == displayYear) {
            // A date of an earlier month can only be one of the leading cells, which all sit in
            // row 1. With these settings, WEEK_OF_MONTH of the shown month's 1st is always 1.
            if (targetMonth < displayMonth) {
                targetWeekOfMonth = displayCalendar.get(Calendar.WEEK_OF_MONTH);
            } else if (displayMonth < targetMonth) {
                // A date of a later month lies in the trailing cells. Its row is found by walking
                // day by day from the shown month's last day and counting a new row each time the
                // weekday passes Saturday.
                Calendar displayCalendarBuffer = Calendar.getInstance();
                displayCalendarBuffer.setFirstDayOfWeek(Calendar.SUNDAY);
                displayCalendarBuffer.setMinimalDaysInFirstWeek(1);
                displayCalendarBuffer.set(displayYear, displayMonth, 1);
                // Moves to the last day of the shown month; its WEEK_OF_MONTH is the last row
                // holding the shown month and is where the count starts.
                displayCalendarBuffer.set(Calendar.DATE, displayCalendarBuffer.getActualMaximum(Calendar.DATE));

                int week = displayCalendarBuffer.get(Calendar.DAY_OF_WEEK);
                int weekOfMonth = displayCalendarBuffer.get(Calendar.WEEK_OF_MONTH);
                int year = displayCalendarBuffer.get(Calendar.YEAR);
                int month = displayCalendarBuffer.get(Calendar.MONTH);
                int date = displayCalendarBuffer.get(Calendar.DATE);

                int year_target = targetCalendar.get(Calendar.YEAR);
                int month_target = targetCalendar.get(Calendar.MONTH);
                int date_target = targetCalendar.get(Calendar.DATE);

                while (true){
                    // week counts Sunday = 1 to Saturday = 7 alongside the dates, so reaching 8
                    // means the walk crossed into the next row. Example: a month ending on a
                    // Thursday in row 5 puts the following Friday 1st in row 5 and Sunday 3rd in
                    // row 6.
                    if(week > 7){
                        weekOfMonth ++;
                        week = Calendar.SUNDAY;
                    }

                    // The loop ends only when the walked date reaches the target. A date beyond
                    // the grid ends with a row above 6 and so returns ERROR_WEEK_OF_MONTH.
                    if(!(year == year_target && month == month_target && date == date_target)){
                        displayCalendarBuffer.add(Calendar.DATE, +1);

                        year = displayCalendarBuffer.get(Calendar.YEAR);
                        month = displayCalendarBuffer.get(Calendar.MONTH);
                        date = displayCalendarBuffer.get(Calendar.DATE);

                        week ++;
                    } else {
                        break;
                    }
                }
                targetWeekOfMonth = weekOfMonth;
            } else {
                //同一月であるので更新しない
            }
        } else {
            // Across a year boundary only December and January are handled. A December target is
            // taken as a leading cell of a January grid (row 1), and a January target as a
            // trailing cell of a December grid, found by the same walk. Any other month keeps its
            // own WEEK_OF_MONTH.
            if(targetMonth == Calendar.DECEMBER){
                targetWeekOfMonth = displayCalendar.get(Calendar.WEEK_OF_MONTH);
            } else if(targetMonth == Calendar.JANUARY) {
                Calendar displayCalendarBuffer = Calendar.getInstance();
                displayCalendarBuffer.setFirstDayOfWeek(Calendar.SUNDAY);
                displayCalendarBuffer.setMinimalDaysInFirstWeek(1);
                displayCalendarBuffer.set(displayYear, displayMonth, 1);
                displayCalendarBuffer.set(Calendar.DATE, displayCalendarBuffer.getActualMaximum(Calendar.DATE));

                int week = displayCalendarBuffer.get(Calendar.DAY_OF_WEEK);
                int weekOfMonth = displayCalendarBuffer.get(Calendar.WEEK_OF_MONTH);
                int year = displayCalendarBuffer.get(Calendar.YEAR);
                int month = displayCalendarBuffer.get(Calendar.MONTH);
                int date = displayCalendarBuffer.get(Calendar.DATE);

                int year_target = targetCalendar.get(Calendar.YEAR);
                int month_target = targetCalendar.get(Calendar.MONTH);
                int date_target = targetCalendar.get(Calendar.DATE);

                while (true){
                    if(week > 7){
                        weekOfMonth ++;
                        week = Calendar.SUNDAY;
                    }

                    if(!(year == year_target && month == month_target && date == date_target)){
                        displayCalendarBuffer.add(Calendar.DATE, +1);

                        year = displayCalendarBuffer.get(Calendar.YEAR);
                        month = displayCalendarBuffer.get(Calendar.MONTH);
                        date = displayCalendarBuffer.get(Calendar.DATE);

                        week ++;
                    } else {
                        break;
                    }
                }
                targetWeekOfMonth = weekOfMonth;
            }
        }

        // Only six rows exist, so a larger row cannot be drawn.
        if(6 < targetWeekOfMonth){
            return ERROR_WEEK_OF_MONTH;
        } else {
            return targetWeekOfMonth;
        }
    }

    /**
     * Writes the header and, for all 42 cells, the date number, its colour, its date tag and the
     * holiday name, then registers the listeners. It does not touch item lines or backgrounds;
     * displayCalendarView clears and repaints those afterwards.
     */
    private void displayCalendarViewDate(final int displayYear, final int displayMonth){
        Resources res = thisActivity.getResources();

        //Viewに現在の表示年月を表示する
        TextView textViewYearMonth = thisView.findViewById(R.id.textViewYearMonth);
        // The month is shown from 1, and the header parsers read it back with pattern "M", which
        // yields Calendar months from 0 again. Example: displayMonth 0 shows the year, the
        // delimiter and 1, which parses back to January.
        textViewYearMonth.setText(displayYear + res.getString(R.string.year_delimiter) + (1 + displayMonth));

        //月のカレンダー部のViewに日付を表示する
        //現在の表示年月インスタンスを取得する
        Calendar displayMonthCalendar = Calendar.getInstance();
        displayMonthCalendar.set(displayYear, displayMonth, 1, 0, 0, 0);

        //マス目の開始日を計算（1週前に戻す）
        displayMonthCalendar.add(Calendar.DATE, -(displayMonthCalendar.get(Calendar.DAY_OF_WEEK) - 1));

        //表示するマス目の分繰り返す
        for (int j = 0; j < 42; j++) {
            int yearCell = displayMonthCalendar.get(Calendar.YEAR);
            int monthCell = displayMonthCalendar.get(Calendar.MONTH);
            int dateCell = displayMonthCalendar.get(Calendar.DATE);
            int dayOfWeek = displayMonthCalendar.get(Calendar.DAY_OF_WEEK);
            // Row from adjustWeekOfMonth and column from the weekday pick this cell's views. Every
            // date walked here lies inside the grid, so the row stays within 1..6.
            int weekOfMonth = adjustWeekOfMonth(displayYear, displayMonth, yearCell, monthCell, dateCell);

            //マス目のTextViewの取得
            TextView textView = (TextView) thisView.findViewById(R_id_dayCellsWeek_i_j_Day[weekOfMonth - 1][dayOfWeek - 1]);
            // The tag set below joins the year, the month from 1 and the day with the delimiters,
            // in the form contentTouchListener parses with simpleDateFormatterString_2.
            textView.setTextSize(getDayCellTextSize());
            //日付を設定
            textView.setText(String.valueOf(dateCell));
            //tagに年月日を入れる
            textView.setTag(yearCell + year_delimiter + (monthCell + 1) + month_delimiter + dateCell);

            // A holiday lookup is made for each cell's date; a holiday takes precedence over the
            // weekend colours below.
            JapaneseNationalHoliday japaneseNationalHoliday = new JapaneseNationalHoliday(thisActivity);

            //祝日を取得
            JapaneseNationalHoliday.Holiday holiday = japaneseNationalHoliday.getHoliday(displayMonthCalendar);
            // A holiday shows its date in red with its name underneath; otherwise Sunday is red,
            // Saturday blue and other days black.
            if(holiday.isHoliday){
                //祝日の場合
                textView.setTextColor(Color.RED);

                TextView textViewHoliday = thisView.findViewById(R_id_dayCellsWeek_i_j_Holiday[weekOfMonth - 1][dayOfWeek - 1]);
                textViewHoliday.setTextSize(getDayCellTextSize());
                textViewHoliday.setText(holiday.holidayName);
            } else {
                //祝日ではない場合

                //日付の色を設定
                if (displayMonthCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    //表示中の日付が日曜日の場合
                    textView.setTextColor(Color.RED);
                } else if (displayMonthCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    //表示中の日付が土曜日の場合
                    textView.setTextColor(Color.BLUE);
                } else {
                    //上記以外
                    textView.setTextColor(Color.BLACK);
                }

                // The holiday label is emptied explicitly because these views still hold the name
                // from the previously shown month.
                TextView textViewHoliday = thisView.findViewById(R_id_dayCellsWeek_i_j_Holiday[weekOfMonth - 1][dayOfWeek - 1]);
                textViewHoliday.setTextSize(getDayCellTextSize());
                textViewHoliday.setText("");
            }


            //翌日をセットする
            displayMonthCalendar.add(Calendar.DATE, 1);
        }

        // Runs on every redraw, so each cell container and the flipper receive new listener
        // objects that replace the former ones.
        setListener();
    }

    /**
     * Steps one month back with a slide animation. The current month comes from parsing the header
     * text, not from a field, so the header must hold what displayCalendarViewDate writes.
     */
    private void toPreviousMonth(){
        viewFlipper.setInAnimation(thisActivity, R.anim.left_in);
        viewFlipper.setOutAnimation(thisActivity, R.anim.right_out);
        // The flip is shown before the header is parsed. On a parse failure the animation has run,
        // but the month, the callback and prevYear/prevMonth are left as they were.
        viewFlipper.showPrevious();
        TextView textViewYearMonth = thisView.findViewById(R.id.textViewYearMonth);
        String strDate = textViewYearMonth.getText().toString();
        //フォーマットを生成する
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateFormatterString_1, Locale.JAPAN);
        try {
            calendar.setTime(Objects.requireNonNull(simpleDateFormat.parse(strDate)));
        } catch (ParseException e) {
            return;
        }
        prevYear = calendar.get(calendar.YEAR);
        prevMonth = calendar.get(calendar.MONTH);

        // Calendar carries the year. Example: January (0) of 2024 becomes December (11) of 2023,
        // and the callback then reports 2024, 0 as old and 2023, 11 as new.
        calendar.add(Calendar.MONTH, -1);
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH);
        // displayCalendarView rewrites the header at once with the month from 1, so the text
        // written here is replaced before anything reads it.
        textViewYearMonth.setText(year + year_delimiter + month);

        displayCalendarView(year, month);

        // Reported after the redraw, so the host sees the new month already on screen.
        mCallBack.monthChangedCallBack(prevYear, prevMonth, year, month);
    }

    /**
     * Jumps to the current month without an animation; the header is parsed only to record the
     * month being left.
     */
    private void today(){
        TextView textViewYearMonth = thisView.findViewById(R.id.textViewYearMonth);
        String strDate = textViewYearMonth.getText().toString();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateFormatterString_1, Locale.JAPAN);
        try {
            calendar.setTime(simpleDateFormat.parse(strDate));
        } catch (ParseException e) {
            return;
        }
        prevYear = calendar.get(calendar.YEAR);
        prevMonth = calendar.get(calendar.MONTH);

        // A fresh instance for the device's current date, of which only the year and month are
        // used.
        Calendar calendar_now = Calendar.getInstance();
        int year = calendar_now.get(calendar_now.YEAR);
        int month = calendar_now.get(calendar_now.MONTH);
        textViewYearMonth.setText(year + year_delimiter + month);

        displayCalendarView(year, month);

        mCallBack.monthChangedCallBack(prevYear, prevMonth, year, month);
    }

    /**
     * Mirror of toPreviousMonth one month forward, with the opposite slide; December of one year
     * becomes January of the next.
     */
    private void toNextMonth(){
        viewFlipper.setInAnimation(thisActivity, R.anim.right_in);
        viewFlipper.setOutAnimation(thisActivity, R.anim.left_out);
        viewFlipper.showNext();
        TextView textViewYearMonth = thisView.findViewById(R.id.textViewYearMonth);
        String strDate = textViewYearMonth.getText().toString();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateFormatterString_1, Locale.JAPAN);
        try {
            calendar.setTime(Objects.requireNonNull(simpleDateFormat.parse(strDate)));
        } catch (ParseException e) {
            return;
        }
        prevYear = calendar.get(calendar.YEAR);
        prevMonth = calendar.get(calendar.MONTH);

        calendar.add(Calendar.MONTH, 1);
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH);
        textViewYearMonth.setText(year + year_delimiter + month);

        displayCalendarView(year, month);

        mCallBack.monthChangedCallBack(prevYear, prevMonth, year, month);
    }

    /**
     * Wires every control; it is called from displayCalendarViewDate, so it runs again on each
     * redraw.
     */
    private void setListener(){
        Button buttonPreviousMonth = thisView.findViewById(R.id.buttonPreviousMonth);
        buttonPreviousMonth.setOnClickListener(v -> toPreviousMonth());

        Button buttonNow = thisView.findViewById(R.id.buttonToday);
        buttonNow.setOnClickListener(v -> today());

        Button buttonNextMonth = thisView.findViewById(R.id.buttonNextMonth);
        buttonNextMonth.setOnClickListener(v -> toNextMonth());

        TextView textViewYearMonth = thisView.findViewById(R.id.textViewYearMonth);

        //日付選択ダイアログの日付変更時の処理
        DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, dayOfMonth) -> {
            // Only the year and month are used, so the picked day is ignored and the grid always
            // shows the whole month. prevYear and prevMonth still hold what the header click
            // stored, which is the month shown when the picker opened.
            displayCalendarView(year, month);
            mCallBack.monthChangedCallBack(prevYear, prevMonth, year, month);
        };

        // Opens the picker on day 1 of the shown month, read back from the header.
        textViewYearMonth.setOnClickListener(v -> {
            //表示中の年月を取得
            String strDate = textViewYearMonth.getText().toString();

            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateFormatterString_1, Locale.JAPAN);
            try {
                calendar.setTime(Objects.requireNonNull(simpleDateFormat.parse(strDate)));
            } catch (ParseException e) {
                return;
            }
            // Stored here so the date set listener can report these values as the old month.
            prevYear = calendar.get(calendar.YEAR);
            prevMonth = calendar.get(calendar.MONTH);

            //DatePickerDialogを設定する
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    thisActivity,
                    onDateSetListener,
                    prevYear,//年
                    prevMonth,//月
                    1
            );

            //日付選択ダイアログを表示する
            datePickerDialog.show();
        });

        // Each of the 42 cell containers gets its own listener, which selects the cell on touch.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                LinearLayout linearLayout = thisView.findViewById(R_id_linearLayoutDayCellsWeek_i_j_Day[i][j]);
                linearLayout.setOnTouchListener(new contentTouchListener());
            }
        }

        // The flipper listener consumes the whole gesture, dragging the grid and switching month
        // on release.
        viewFlipper.setOnTouchListener(new calendarTouchListener());
    }

    /**
     * Resets all 42 cells to an empty state: no item text, the plain background, and no remembered
     * selection or event. Painting for a new month then starts from a known base.
     */
    private void clearCalendarView(){
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                // Text colours of these lines are not reset here; setText sets a colour only for
                // line numbers matching certain DataCenter values.
                for (int k = 0; k < MAX_LINE; k++) {
                    TextView textView = (TextView) thisView.findViewById(R_id_dayCellsWeek_i_j_Day_Line_k[i][j][k]);
                    textView.setTextSize(getDayCellTextSize());
                    textView.setText("");
                }

                LinearLayout linearLayout = thisView.findViewById(R_id_linearLayoutDayCellsWeek_i_j_Day[i][j]);
                linearLayout.setBackground(ResourcesCompat.getDrawable(thisActivity.getResources(), R.drawable.u_calendar_view_day_cell, thisActivity.getTheme()));
            }
        }

        // A zero year is what marks "nothing selected" for markTargetDayAndDisplayList; the old
        // selection's cell has already lost its highlight above.
        yearHighlight = 0;
        monthHighlight = 0;
        dateHighlight = 0;
        yearEvent = 0;
        monthEvent = 0;
        dateEvent = 0;
    }

    /**
     * Writes text into one of a cell's lines, counted from 1, for targetDate in the grid of the
     * shown month. A line above MAX_LINE or a date outside the grid writes nothing.
     */
    private void setText(final int displayYear, final int displayMonth, final int targetYear, final int targetMonth, final int targetDate, final int line, final String text){
        if(line <= MAX_LINE){
            Calendar calendar = Calendar.getInstance();
            calendar.set(targetYear, targetMonth, targetDate);
            // calendar keeps the current time of day, but only the weekday is read: Sunday = 1 to
            // Saturday = 7, giving the column.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int weekOfMonth = adjustWeekOfMonth(displayYear, displayMonth, targetYear, targetMonth, targetDate);

            if(weekOfMonth != ERROR_WEEK_OF_MONTH) {
                TextView textView = (TextView) thisView.findViewById(R_id_dayCellsWeek_i_j_Day_Line_k[weekOfMonth - 1][dayOfWeek - 1][line - 1]);
                textView.setTextSize(getDayCellTextSize());

                textView.setInputType(InputType.TYPE_CLASS_TEXT);
                textView.setText(text);
                // The line number, not the item's id, is compared with the DataCenter values, the
                // same values ListAdapter compares item ids with. A line matching none of them
                // keeps the colour it already had.
                if (line == DataCenter.getCalendarListCardPayment()) {
                    textView.setTextColor(Color.RED);
                } else if (line == DataCenter.getCalendarListSpending()) {
                    textView.setTextColor(Color.RED);
                } else if (line == DataCenter.getCalendarListIncome()) {
                    textView.setTextColor(Color.BLUE);
                }
            }
        }
    }

    /**
     * Paints today's background if today falls in the grid of the shown month.
     */
    private void markToday(int displayYear, int displayMonth) {
        //現在日時をタイムスタンプに保存
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();

        //表示枠の初日の日時をタイムスタンプに保存
        calendar.set(displayYear, displayMonth, 1);
        // calendar still carries the current time of day, so firstTime is the grid's first Sunday
        // at that same time and the range test below compares whole days.
        calendar.add(Calendar.DATE, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        long firstTime = calendar.getTimeInMillis();

        // Six weeks in milliseconds: 1000 × 60 × 60 × 24 × 7 × 6 = 3,628,800,000. The long
        // literals keep the product from overflowing int, whose maximum is 2,147,483,647.
        final long l_week_6 = 1000L * 60L * 60L * 24L * 7L * 6L;

        // The upper bound reaches the day after the last cell. For that day adjustWeekOfMonth
        // gives a row past 6, returns ERROR_WEEK_OF_MONTH, and nothing is painted.
        if ((firstTime <= nowTime) && (nowTime <= l_week_6 + firstTime)) {
            //初日の日時が現在日時以前であれば、
            //かつ、
            //初日から6週間後の日時が現在日時以上であれば、

            Calendar calendarTargetDate = Calendar.getInstance();

            int targetYear = calendarTargetDate.get(calendarTargetDate.YEAR);
            int targetMonth = calendarTargetDate.get(calendarTargetDate.MONTH);
            int targetDate = calendarTargetDate.get(calendarTargetDate.DATE);
            int targetDayOfWeek = calendarTargetDate.get(Calendar.DAY_OF_WEEK);

            // Row and column of today in the shown grid; today may belong to a neighbouring month
            // shown in the leading or trailing cells.
            int weekOfMonth = adjustWeekOfMonth(displayYear, displayMonth, targetYear, targetMonth, targetDate);

            if(weekOfMonth != ERROR_WEEK_OF_MONTH) {
                LinearLayout linearLayoutDate = thisView.findViewById(R_id_linearLayoutDayCellsWeek_i_j_Day[weekOfMonth - 1][targetDayOfWeek - 1]);
                linearLayoutDate.setBackground(ResourcesCompat.getDrawable(thisActivity.getResources(), R.drawable.u_calendar_view_today, thisActivity.getTheme()));
            }
        }
    }

    /**
     * Toggles the selection on a tapped cell and refreshes the day list. It first undoes the
     * previous selection's highlight and repaints a remembered event. Tapping the selected date
     * again clears the selection, while any other date becomes the new selection, with its date,
     * holiday name and items shown.
     */
    private void markTargetDayAndDisplayList(int displayYear, int displayMonth, int targetYear, int targetMonth, int targetDate) {
        if (yearHighlight != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(yearHighlight, monthHighlight, dateHighlight);
            int dayOfWeek = calendar.get(calendar.DAY_OF_WEEK);
            int weekOfMonth = adjustWeekOfMonth(displayYear, displayMonth, yearHighlight, monthHighlight, dateHighlight);

            if(weekOfMonth != ERROR_WEEK_OF_MONTH) {
                LinearLayout linearLayout = thisView.findViewById(R_id_linearLayoutDayCellsWeek_i_j_Day[weekOfMonth - 1][dayOfWeek - 1]);
                // Setting the plain drawable also removes an event or today background on that
                // cell, which is why the event and today are repainted afterwards.
                linearLayout.setBackground(ResourcesCompat.getDrawable(thisActivity.getResources(), R.drawable.u_calendar_view_day_cell, thisActivity.getTheme()));
            }

            TextView textViewTargetDate = thisView.findViewById(R.id.textViewTargetDate);
            textViewTargetDate.setText("");
        }

        // Repaints the last remembered event date, which the reset above may have just cleared.
        if (yearEvent != 0) {
            markEvent(displayYear, displayMonth, yearEvent, monthEvent, dateEvent);
        }

        // The same date tapped twice is deselected.
        if (targetYear == yearHighlight && targetMonth == monthHighlight && targetDate == dateHighlight) {
            yearHighlight = 0;
            monthHighlight = 0;
            dateHighlight = 0;
            Calendar c = Calendar.getInstance();
            int year = c.get(c.YEAR);
            int month = c.get(c.MONTH);
            int date = c.get(c.DATE);
            // When the deselected date is today, the cell reset above also erased today's
            // background, so it is painted again.
            if (year == targetYear && month == targetMonth && date == targetDate) {
                markToday(displayYear, displayMonth);
            }

            TextView textViewTargetDate = thisView.findViewById(R.id.textViewTargetDate);
            textViewTargetDate.setText("");

            TextView textViewTargetHoliday = thisView.findViewById(R.id.textViewTargetHoliday);
            textViewTargetHoliday.setText("");

            // With isEmpty true the date arguments are not used and the list is emptied.
            displayList(targetYear, targetMonth, targetDate, true);
        } else {
            // If the new date has an event, it is remembered so the next selection change can
            // repaint its event background. A date without events leaves the earlier remembered
            // event in place.
            synchronized (sync_calendarItemList){
                for(CalendarItem oCalendarItem: calendarItemList){
                    if(oCalendarItem.getEventOrItem() == EVENT && oCalendarItem.getYear() == targetYear && oCalendarItem.getMonth() == targetMonth && oCalendarItem.getDate() == targetDate){
                        yearEvent = targetYear;
                        monthEvent = targetMonth;
                        dateEvent = targetDate;
                        break;
                    }
                }
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(targetYear, targetMonth, targetDate);
            int dayOfWeek = calendar.get(calendar.DAY_OF_WEEK);
            int weekOfMonth = adjustWeekOfMonth(displayYear, displayMonth, targetYear, targetMonth, targetDate);

            // Recorded before painting so the next call can find and reset this cell.
            yearHighlight = targetYear;
            monthHighlight = targetMonth;
            dateHighlight = targetDate;

            if(weekOfMonth != ERROR_WEEK_OF_MONTH) {
                LinearLayout linearLayoutDate = thisView.findViewById(R_id_linearLayoutDayCellsWeek_i_j_Day[weekOfMonth - 1][dayOfWeek - 1]);
                linearLayoutDate.setBackground(ResourcesCompat.getDrawable(thisActivity.getResources(), R.drawable.u_calendar_view_day_highlight, thisActivity.getTheme()));
            }

            Calendar c = Calendar.getInstance();
            int year = c.get(c.YEAR);
            int month = c.get(c.MONTH);
            int date = c.get(c.DATE);
            // When the selected date is today, today is not repainted, so the highlight stays
            // visible. Otherwise today is repainted in case the former selection's reset cleared
            // it.
            if (year == targetYear && month == targetMonth && date == targetDate) {

            } else {
                markToday(displayYear, displayMonth);
            }

            String dateFormat;
            // Written with the month from 1 and both delimiters, the same form the list click
            // handler parses back with simpleDateFormatterString_2.
            dateFormat  = yearHighlight + year_delimiter + (monthHighlight + 1) + month_delimiter + dateHighlight;
            TextView textViewTargetDate = thisView.findViewById(R.id.textViewTargetDate);
            textViewTargetDate.setText(dateFormat);

            Calendar calendarHighlight = Calendar.getInstance();
            // The holiday for the selected date is looked up again for the label under the header.
            calendarHighlight.set(yearHighlight, monthHighlight, dateHighlight, 0, 0, 0);

            JapaneseNationalHoliday japaneseNationalHoliday = new JapaneseNationalHoliday(thisActivity);
            JapaneseNationalHoliday.Holiday holiday =  japaneseNationalHoliday.getHoliday(calendarHighlight);

            TextView textViewTargetHoliday = thisView.findViewById(R.id.textViewTargetHoliday);
            if(holiday.isHoliday){
                textViewTargetHoliday.setText(holiday.holidayName);
            } else {
                textViewTargetHoliday.setText("");
            }

            // Lists the ITEM entries of exactly this date.
            displayList(targetYear, targetMonth, targetDate, false);
        }
    }

    /**
     * Paints the event background on the cell of targetDate in the shown grid, or nothing if the
     * date lies past row 6.
     */
    private void markEvent(int displayYear, int displayMonth, int targetYear, int targetMonth, int targetDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(targetYear, targetMonth, targetDate);
        int dayOfWeek = calendar.get(calendar.DAY_OF_WEEK);
        int weekOfMonth = adjustWeekOfMonth(displayYear, displayMonth, targetYear, targetMonth, targetDate);

        if(weekOfMonth != ERROR_WEEK_OF_MONTH) {
            LinearLayout linearLayout = thisView.findViewById(R_id_linearLayoutDayCellsWeek_i_j_Day[weekOfMonth - 1][dayOfWeek - 1]);
            linearLayout.setBackground(ResourcesCompat.getDrawable(thisActivity.getResources(), R.drawable.u_calendar_view_event, thisActivity.getTheme()));
        }
    }

    /**
     * Selects the touched cell. It reads the date from the tag on the date TextView, expecting the
     * container's first child to be a group whose first child is that TextView. It then reads the
     * shown month from the header and hands both to markTargetDayAndDisplayList.
     */
    private class contentTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN does anything, so a cell is selected as soon as it is pressed, even
            // if the gesture becomes a swipe.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //ベースのView(縦に複数のViewを並べている)からViewGroupへ変換
                    ViewGroup linearLayoutBase = (ViewGroup) view;
                    // The two child-count checks skip a container without the expected children
                    // instead of failing on getChildAt.
                    if (0 < linearLayoutBase.getChildCount()) {
                        //日付
                        ViewGroup linearLayoutDate = (ViewGroup) linearLayoutBase.getChildAt(0);
                        if (0 < linearLayoutDate.getChildCount()) {
                            //日付
                            View viewTextViewDate = linearLayoutDate.getChildAt(0);
                            TextView textViewDate = (TextView) viewTextViewDate;
                            // The tag holds the cell's own date, which may belong to the month
                            // before or after the shown one.
                            String strDate = textViewDate.getTag().toString();

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateFormatterString_2, Locale.JAPAN);
                            try {
                                calendar.setTime(Objects.requireNonNull(simpleDateFormat.parse(strDate)));
                            } catch (ParseException e) {
                                return false;
                            }
                            int year = calendar.get(calendar.YEAR);
                            int month = calendar.get(calendar.MONTH);
                            int date = calendar.get(calendar.DATE);

                            Calendar calendar2 = Calendar.getInstance();
                            // The shown month comes from the header rather than the tag, so a tap
                            // on a neighbouring-month cell still locates rows against the shown
                            // grid.
                            TextView textView = thisView.findViewById(R.id.textViewYearMonth);
                            String strDate2 = textView.getText().toString();
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(simpleDateFormatterString_1, Locale.JAPAN);
                            try {
                                calendar2.setTime(Objects.requireNonNull(simpleDateFormat2.parse(strDate2)));
                            } catch (ParseException e) {
                                return false;
                            }
                            int displayYear = calendar2.get(calendar2.YEAR);
                            int displayMonth = calendar2.get(calendar2.MONTH);

                            markTargetDayAndDisplayList(displayYear, displayMonth, year, month, date);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            // Returning false leaves the touch unconsumed, so views further up the hierarchy can
            // still handle the gesture.
            return false;
        }
    }

    /**
     * Full display width in pixels from the resources' metrics, not the view's own width.
     */
    private float getDisplayXSize(){
        Resources resources = thisActivity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    private float getDisplayYSize(){
        Resources resources = thisActivity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Drags the flipper horizontally with the finger and, on release, switches month when the drag
     * is long enough. It always returns true, consuming the whole gesture.
     */
    private class calendarTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    widthX = getDisplayXSize();
                    startX = event.getRawX();
                    // dX keeps the view's left edge at a fixed distance from the finger while
                    // dragging: view x = finger x + dX.
                    dX = view.getX() - event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.setX(event.getRawX() + dX);
                    break;
                case MotionEvent.ACTION_UP:
                    // The switching threshold depends on orientation: a fifth of the display width
                    // in portrait, a tenth in landscape, and 0 for any other value, where any
                    // movement counts. Example: a width of 1080 in portrait gives 216, so a
                    // 300-pixel drag to the left moves to the next month and a 200-pixel drag does
                    // nothing.
                    Configuration configuration = thisActivity.getResources().getConfiguration();
                    float gap = 0;
                    switch (configuration.orientation) {
                        case Configuration.ORIENTATION_PORTRAIT:
                            gap = widthX / 5;
                            break;
                        case Configuration.ORIENTATION_LANDSCAPE:
                            gap = widthX / 10;
                            break;
                    }

                    float endX = event.getRawX();
                    // A finger moving left (start greater than end) goes forward a month; moving
                    // right goes back.
                    if (startX - endX > gap) {
                        toNextMonth();
                    } else if (endX - startX > gap) {
                        toPreviousMonth();
                    }
                    // startX + dX equals the view's x at the press, so the grid snaps back to
                    // where it was whether or not the month changed.
                    view.setX(startX + dX);
                    // Because this listener consumes the touches, performClick is called so
                    // accessibility services still see the gesture as a click.
                    view.performClick();
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Renders the day list rows. For each ITEM, the id picks the label and the text colour, and
     * the row ends with the currency text from preferences.
     */
    private class ListAdapter extends ArrayAdapter<CalendarItem> {
        private final LayoutInflater mInflater;

        private ListAdapter(Context context, List<CalendarItem> objects) {
            // Resource id 0 is passed because getView inflates its own layout and never uses a
            // default one.
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;
            // Reuses a recycled row when one is offered. Fields are rewritten only inside a
            // matching id branch, so a row whose id matches none of the four values keeps whatever
            // the recycled view showed.
            if(convertView == null){
                view = mInflater.inflate(R.layout.u_calendar_view_list_item, null);
            } else {
                view = convertView;
            }

            CalendarItem oLayoutItem = getItem(position);
            if (oLayoutItem != null) {
                // The item id is compared with DataCenter values to choose the row's kind: card
                // payment and spending show red text, income blue, and balance a fixed colour.
                if (oLayoutItem.getId() == DataCenter.getCalendarListCardPayment()) {
                    TextView textView = view.findViewById(R.id.textViewListSpendingOrIncome);
                    textView.setText(R.string.u_calendar_view_string_debit);
                    textView.setTextColor(Color.BLACK);

                    TextView textView2 = view.findViewById(R.id.textViewListContent);
                    textView2.setText(oLayoutItem.getText());
                    textView2.setTextColor(Color.RED);

                    TextView textView3 = view.findViewById(R.id.textViewListCurrency);
                    Resources resources = thisActivity.getResources();
                    // The currency text comes from the private "setting" preferences under
                    // "Currency", falling back to a string resource when unset; every branch reads
                    // it the same way.
                    SharedPreferences settingPreferences = thisActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    String currency = settingPreferences.getString("Currency", resources.getString(R.string.currency_default));
                    textView3.setText(currency);
                    textView3.setTextColor(Color.BLACK);
                } else if (oLayoutItem.getId() == DataCenter.getCalendarListSpending()) {
                    TextView textView = view.findViewById(R.id.textViewListSpendingOrIncome);
                    textView.setText(R.string.u_calendar_view_string_spending);
                    textView.setTextColor(Color.BLACK);

                    TextView textView2 = view.findViewById(R.id.textViewListContent);
                    textView2.setText(oLayoutItem.getText());
                    textView2.setTextColor(Color.RED);

                    TextView textView3 = view.findViewById(R.id.textViewListCurrency);
                    Resources resources = thisActivity.getResources();
                    SharedPreferences settingPreferences = thisActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    String currency = settingPreferences.getString("Currency", resources.getString(R.string.currency_default));
                    textView3.setText(currency);
                    textView3.setTextColor(Color.BLACK);
                } else if (oLayoutItem.getId() == DataCenter.getCalendarListIncome()) {
                    TextView textView = view.findViewById(R.id.textViewListSpendingOrIncome);
                    textView.setText(R.string.u_calendar_view_string_income);
                    textView.setTextColor(Color.BLACK);

                    TextView textView2 = view.findViewById(R.id.textViewListContent);
                    textView2.setText(oLayoutItem.getText());
                    textView2.setTextColor(Color.BLUE);

                    TextView textView3 = view.findViewById(R.id.textViewListCurrency);
                    Resources resources = thisActivity.getResources();
                    SharedPreferences settingPreferences = thisActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    String currency = settingPreferences.getString("Currency", resources.getString(R.string.currency_default));
                    textView3.setText(currency);
                    textView3.setTextColor(Color.BLACK);
                } else if (oLayoutItem.getId() == DataCenter.getCalendarListBalance()) {
                    TextView textView = view.findViewById(R.id.textViewListSpendingOrIncome);
                    textView.setText(R.string.u_calendar_view_string_balance);
                    textView.setTextColor(Color.BLACK);

                    TextView textView2 = view.findViewById(R.id.textViewListContent);
                    textView2.setText(oLayoutItem.getText());
                    textView2.setTextColor(Color.parseColor("#26A69A"));

                    TextView textView3 = view.findViewById(R.id.textViewListCurrency);
                    Resources resources = thisActivity.getResources();
                    SharedPreferences settingPreferences = thisActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                    String currency = settingPreferences.getString("Currency", resources.getString(R.string.currency_default));
                    textView3.setText(currency);
                    textView3.setTextColor(Color.BLACK);
                }
            }
            return view;
        }
    }

    /**
     * Shows in the list view the ITEM entries dated displayYear, displayMonth (from 0),
     * dateFilter, or none when isEmpty is true. It also installs the click handler that maps a row
     * back to its entry.
     */
    private void displayList(int displayYear, int displayMonth, int dateFilter, boolean isEmpty){
        List<CalendarItem> calendarItemListDisplay = new ArrayList<>();

        // ArrayAdapter keeps this list reference, so entries added below before setAdapter appear
        // in the list. They are the same objects held in the shared list.
        ListAdapter adapter = new ListAdapter(thisActivity, calendarItemListDisplay);

        if(!isEmpty) {
            synchronized (sync_calendarItemList){
                // Kept in shared-list order; the click handler relies on this order to find the
                // clicked entry.
                for(CalendarItem oCalendarItem: calendarItemList) {
                    if(oCalendarItem.getEventOrItem() == ITEM && oCalendarItem.getYear() == displayYear && oCalendarItem.getMonth() == displayMonth && oCalendarItem.getDate() == dateFilter){
                        calendarItemListDisplay.add(oCalendarItem);
                    }
                }
            }
        }

        ListView listView = thisView.findViewById(R.id.listViewContent);
        listView.setAdapter(adapter);

        // The click handler finds the row's entry from the target date label rather than from the
        // adapter, so it depends on the date written by markTargetDayAndDisplayList.
        listView.setOnItemClickListener((parent, view, index, id) -> {
            TextView textView = thisView.findViewById(R.id.textViewTargetDate);
            String strDate1 = textView.getText().toString();

            Calendar calendar1 = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(simpleDateFormatterString_2, Locale.JAPAN);
            try{
                // If the label is empty, as after a redraw or a deselect, parsing fails and the
                // click is ignored.
                calendar1.setTime(Objects.requireNonNull(simpleDateFormat1.parse(strDate1)));
            } catch (ParseException e){
                return;
            }

            int targetYear = calendar1.get(calendar1.YEAR);
            int targetMonth = calendar1.get(calendar1.MONTH);
            int targetDate = calendar1.get(calendar1.DATE);

            // i counts only ITEM entries of the target date, in the same order displayList added
            // them, so i == index finds the clicked row. Example: with items A on the 5th, B on
            // the 6th and C on the 5th, the 5th's list shows A and C, and index 1 reaches C after
            // skipping B.
            int i = 0;
            synchronized (sync_calendarItemList){
                for (CalendarItem oLayoutItem : calendarItemList) {
                    if (oLayoutItem.getYear() == targetYear && oLayoutItem.getMonth() == targetMonth && oLayoutItem.getDate() == targetDate && oLayoutItem.getEventOrItem() == ITEM) {
                        if (i == index) {
                            long clickedId = oLayoutItem.getId();
                            String clickedText = oLayoutItem.getText();
                            TextView textView2 = thisView.findViewById(R.id.textViewYearMonth);
                            String strDate2 = textView2.getText().toString();

                            Calendar calendar2 = Calendar.getInstance();
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(simpleDateFormatterString_1, Locale.JAPAN);
                            try {
                                calendar2.setTime(Objects.requireNonNull(simpleDateFormat2.parse(strDate2)));
                            } catch (ParseException e) {
                                return;
                            }

                            // The shown year and month (from 0), parsed from the header, are
                            // passed with the item so the host knows which grid the click came
                            // from.
                            int dYear = calendar2.get(calendar2.YEAR);
                            int dMonth = calendar2.get(calendar2.MONTH);

                            if (oLayoutItem.getEventOrItem() == ITEM) {
                                mCallBack.listViewOnClick(dYear, dMonth, index, targetYear, targetMonth, targetDate, clickedId, clickedText);
                            }

                            break;
                        }
                        i++;
                    }
                }
            }
        });
    }
}
