/*
 * Holds app-wide shared state: each screen's Context and root View, the Uri and file name passed
 * between export and import, the categories and cards chosen on the analysis and edit screens,
 * list positions and row ids, and one Calendar per screen. It also works out the money on hand for
 * a day. It walks the ledger backwards to a known starting point and then deducts card charges
 * whose debit date has arrived. It builds the currency format string from the stored decimal
 * scale. A screen has to store a value before another screen reads it, since almost none of these
 * fields start with a value.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Every field is static, but the accessors are instance methods that write through this. So all
 * DataCenter objects share one set of values. Until a value is set, the View, Context, Activity,
 * Uri, Calendar and file-name getters return null, the positions and ids return 0, and the four
 * selection strings return the empty string.
 */
public class DataCenter {
	private static Context mainContext;//共有データ受け渡し用
	private static Context reportContext;//共有データ受け渡し用
	private static Context exportContext;//共有データ受け渡し用
	private static Context importContext;//共有データ受け渡し用
	private static Context settingFragmentContext;//共有データ受け渡し用
	private static Context calendarContext;//共有データ受け渡し用
	private static View mainView;//共有データ受け渡し用
	private static View graphView;//共有データ受け渡し用
	private static View graphSpendingView;//共有データ受け渡し用
	private static View graphIncomeView;//共有データ受け渡し用
	private static View creditInputView;//共有データ受け渡し用
	private static View moneyInputView;//共有データ受け渡し用
	private static View exportView;//共有データ受け渡し用
	private static View importView;//共有データ受け渡し用
	private static View listView;//共有データ受け渡し用
	private static View listCreditView;//共有データ受け渡し用
	private static View reportView;//共有データ受け渡し用
	private static View calendarView;//共有データ受け渡し用
	private static View settingView;//共有データ受け渡し用
	private static View setting2View;//共有データ受け渡し用
	private static View setting3View;//共有データ受け渡し用
	private static Uri importUri;//インポート用Uri受け渡し用

	//ファイル受け渡し用
	private static String CSVfile;

	//分析画面選択カテゴリー
	private static String currentCategory = "";//今選択されているカテゴリー
	/**
	 * Kept apart from currentCategory so the edit screen and the analysis screen can hold
	 * different selections. Like the card selections below, it starts as the empty string rather
	 * than null.
	 */
	private static String currentCategoryInListView="";//編集画面上の今選択されているカテゴリー

	//クレジットカード選択
	private static String currentCard = "";//今選択されているカード
	private static String currentCardInListView = "";//編集画面上の今選択されているカード

	//編集画面ListViewカーソル位置
	private static int selectedPosition;
	/**
	 * Positions and row ids default to 0 until a list stores a selection, so a 0 alone cannot tell
	 * the first row from nothing chosen.
	 */
	private static int selectedPositionCreditList;
	private static long selectedId;
	private static long selectedIdCreditList;

	//課金画面受け渡し用
	private static Context contextPurchase;
	private static Context contextNotificationScheduleOnBoot;
	private static View viewPurchase;
	private static Activity activityPurchase;

	//編集画面カレンダー
	private static final int CALENDAR_LIST_CARD_PAYMENT = 1;
	/**
	 * The five list codes 1 to 5 are private and reach callers only through the static getters at
	 * the end of the class.
	 */
	private static final int CALENDAR_LIST_SPENDING = 2;
	private static final int CALENDAR_LIST_INCOME = 3;
	private static final int CALENDAR_LIST_BALANCE = 4;
	private static final int CALENDAR_LIST_PAYDAY = 5;

	//分析画面piチャート設定
	public static final int PI_CHART_SPENDING = 1;
	public static final int PI_CHART_INCOME = 2;

	//カレンダー
	private static Calendar calendarNow;//今日
	/**
	 * Each screen has its own Calendar, so moving the month on one screen does not shift another;
	 * the spending and income charts also keep separate ones.
	 */
	private static Calendar calendarGraph;
    private static Calendar calendarGraphSpending;//分析画面支出用
    private static Calendar calendarGraphIncome;//分析画面収入用

	//編集画面カレンダー用
	private static Calendar calendarList;

	//レポート画面カレンダー用
	private static Calendar calendarReport;

	//アラーム
	private static final int ALARM_HOUR_OF_DATE = 15;
	private static final int ALARM_MINUTE = 5;
	private static final int ALARM_SECOND = 0;

	//Fragmentタグ
	private static final String fragmentTagOfSetting = "SettingFragment";
	private static final String fragmentTagOfSetting2 = "Setting2Fragment";
	private static final String fragmentTagOfSetting3 = "Setting3Fragment";
	private static final String fragmentTagOfExportImport = "ExportImportFragment";
	private static final String fragmentTagOfReport = "ReportFragment";

	/**
	 * Replaces the shared "today" Calendar with a fresh one at the current time. getCalendarNow
	 * returns this same object, not a copy, so a caller that moves it changes what every later
	 * getCalendarNow call sees. It stays null until this method has run once.
	 */
	public Calendar newCalendarNow(){
		calendarNow = Calendar.getInstance();
        return calendarNow;
	}

	public Calendar getCalendarNow(){
		return calendarNow;
	}
	
	/**
	 * Same new/get pairing as the "today" calendar: the getter returns null before the matching
	 * new call, and each new call discards any month the screen had moved to.
	 */
	public Calendar newCalendarGraph() {
		calendarGraph = Calendar.getInstance();
		return calendarGraph;
	}
	
	public Calendar getCalendarGraph() {
		return calendarGraph;
	}

    public Calendar newCalendarGraphSpending() {
        calendarGraphSpending = Calendar.getInstance();
        return calendarGraphSpending;
    }

    public Calendar getCalendarGraphSpending() {
        return calendarGraphSpending;
    }

    public Calendar newCalendarGraphIncome() {
        calendarGraphIncome = Calendar.getInstance();
        return calendarGraphIncome;
    }

    public Calendar getCalendarGraphIncome() {
        return calendarGraphIncome;
    }

	public Calendar newCalendarList() {
		calendarList = Calendar.getInstance();
		return calendarList;
	}
	
	public Calendar getCalendarList() {
		return calendarList;
	}

	public Calendar getCalendarReport() {
		return calendarReport;
	}

	/**
	 * The report calendar's getter comes before its creator in the file, but it follows the same
	 * pairing: getCalendarReport stays null until newCalendarReport has run.
	 */
	public Calendar newCalendarReport() {
		calendarReport = Calendar.getInstance();
		return calendarReport;
	}

	public View getMainView() {
		return mainView;
	}
	
	public void setMainView(View mainView) {
		this.mainView = mainView;
	}

	
	public View getGraphView() {
		return graphView;
	}
	
	public void setGraphView(View graphView) {
		this.graphView = graphView;
	}

    public View getGraphSpendingView() {
        return graphSpendingView;
    }

    public void setGraphSpendingView(View graphSpendingView) {
        this.graphSpendingView = graphSpendingView;
    }

    public View getGraphIncomeView() {
        return graphIncomeView;
    }

    public void setGraphIncomeView(View graphIncomeView) {
        this.graphIncomeView = graphIncomeView;
    }

    public View getCreditInputView() {
		return creditInputView;
	}
	
	public void setCreditInputView(View creditInputView) {
		this.creditInputView = creditInputView;
	}

	public View getMoneyInputView() {
		return moneyInputView;
	}
	
	public void setMoneyInputView(View moneyInputView) {
		this.moneyInputView = moneyInputView;
	}

	public View getExportView() {
		return exportView;
	}

	public void setExportView(View exportView) {
		this.exportView = exportView;
	}

	public View getImportView() {
		return importView;
	}

	public void setImportView(View importView) {
		this.importView = importView;
	}

	public View getListView() {
		return listView;
	}

	public void setListView(View listView) {
		this.listView = listView;
	}
	
	public View getListCreditView() {
		return listCreditView;
	}

	public void setListCreditView(View listCreditView) {
		this.listCreditView = listCreditView;
	}

	public View getReportView() {
		return reportView;
	}
	
	public void setReportView(View reportView) {
		this.reportView = reportView;
	}
	
	public View getSettingView() {
		return settingView;
	}

	public void setSettingView(View settingView) {
		this.settingView = settingView;
	}

	public View getSetting2View() {
		return setting2View;
	}

	public void setSetting2View(View setting2View) {
		this.setting2View = setting2View;
	}

	public View getCalendarView() {
		return calendarView;
	}

	public void setCalendarView(View calendarView) {
		this.calendarView = calendarView;
	}

	public View getSetting3View() {
		return setting3View;
	}

	public void setSetting3View(View setting3View) {
		this.setting3View = setting3View;
	}

	public Context getMainContext() {
		return mainContext;
	}

	public void setMainContext(Context context) {
		this.mainContext = context;
	}

	public Context getReportContext() {
		return reportContext;
	}

	public void setReportContext(Context context) {
		this.reportContext = context;
	}

    public Context getExportContext() {
        return exportContext;
    }

    public void setExportContext(Context context) {
        this.exportContext = context;
    }

    public Context getImportContext() {
        return importContext;
    }

    public void setImportContext(Context importContext) {
        this.importContext = importContext;
    }

    //ファイルに関するstatic変数
	public String getCSVfile() {
		return CSVfile;
	}

	public void setCSVfile(String CSV) {
		this.CSVfile = CSV;
	}

    public Uri getImportUri() {
        return importUri;
    }

    public void setImportUri(Uri uri) {
        this.importUri = uri;
    }


    //分析画面選択カテゴリーに関するstatic変数
	public String getCurrentCategory() {
		return currentCategory;
	}
	
	public void setCurrentCategory(String category) {
		this.currentCategory = category;
	}

	public String getCurrentCategoryInListView() {
		return currentCategoryInListView;
	}

	public void setCurrentCategoryInListView(String category) {
		this.currentCategoryInListView = category;
	}

	//クレジットカード選択
	public String getCurrentCard() {
		return currentCard;
	}

	public void setCurrentCard(String card) {
		this.currentCard = card;
	}

	public String getCurrentCardInListView() {
		return currentCardInListView;
	}

	public void setCurrentCardInListView(String card) {
		this.currentCardInListView = card;
	}

	public Context getSettingFragmentContext() {
		return settingFragmentContext;
	}

	public void setSettingFragmentContext(Context settingFragmentContext) {
		this.settingFragmentContext = settingFragmentContext;
	}

	public Context getCalendarContext() {
		return calendarContext;
	}

	public void setCalendarContext(Context calendarContext) {
		this.calendarContext = calendarContext;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public int getSelectedPositionCreditList() {
		return selectedPositionCreditList;
	}

	public void setSelectedPositionCreditList(int position) {
		this.selectedPositionCreditList = position;
	}

	public long getSelectedId() {
		return selectedId;
	}

	public void setSelectedId(long ID) {
		this.selectedId = ID;
	}

	public long getSelectedIdCreditList() {
		return selectedIdCreditList;
	}

	public void setSelectedIdCreditList(long ID) {
		this.selectedIdCreditList = ID;
	}

	//指定日から遡って残高を求め、引き落とし確定済みのカード支払い額を差し引く
	public float calculateBalance(String dateString){
        // Returns the money on hand for dateString, in yyyy/M/d form. It walks back one day at a
        // time, summing spending and income, until it reaches a brought-forward row or a day
        // before the cut date. It then deducts every auto-moved card charge whose debit date is on
        // or before that day. A string that does not parse gives 0.
        final String DATE_FORMAT = "yyyy/M/d";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.JAPAN);
        // Strict parsing rejects impossible days such as month 2 day 30 instead of rolling them
        // into the next month.
        simpleDateFormat.setLenient(false);
        Date date;

        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            return 0;
        }

        Calendar calendarParam = Calendar.getInstance();
        // The parsed Date is midnight of that day, so the walk starts on the requested day itself.
        calendarParam.setTime(Objects.requireNonNull(date));

        DatabaseManager databaseManager;
        Cursor c;
        // spending and income add up over all days visited, not per day, and balance only gets its
        // value when the walk ends.
        boolean balanceExist = false;//残高が入力されているかどうかの状態
        float spending = 0;
        float income = 0;
        float balance = 0;

        do {
            // Built without zero padding to match the yyyy/M/d form the queries use; for example,
            // day 9 of month 3 becomes year/3/9.
            String csDate = String.valueOf(calendarParam.get(Calendar.YEAR)) + "/" + (calendarParam.get(Calendar.MONTH) + 1) + "/" + calendarParam.get(Calendar.DAY_OF_MONTH);
            databaseManager = new DatabaseManager();
            // A day before the cut date ends the walk with no stored opening amount, so the result
            // starts from zero. For example, income 2000 and spending 800 collected on later days
            // give 1200.
            if (databaseManager.isBeforeCutDate(csDate)){//対象日が締め日より前にある場合
                balance = income - spending;
                balanceExist = true;
            } else {
                c = databaseManager.queryDatabaseDateReverse(csDate);

                // Rows of the day are read in cursor order, and only rows reached before a
                // brought-forward row are added to the totals.
                if (c.moveToFirst()) {
                    //当日のデータ総当たり
                    do {
                        int kind = c.getInt(c.getColumnIndexOrThrow("kind"));
                        float money = c.getFloat(c.getColumnIndexOrThrow("money"));
                        if (kind == databaseManager.DB_KIND_SPENDING) {//支出
                            spending = spending + money;
                        } else if (kind == databaseManager.DB_KIND_INCOME) {//収入
                            income = income + money;
                        } else if (kind == databaseManager.DB_KIND_BROUGHT_FORWARD) {//残高
                            // A brought-forward row is the known balance on that day, so the
                            // movements gathered so far are applied to it. For example, opening
                            // 10000 with spending 3000 and income 500 collected gives 10000 - 3000
                            // + 500 = 7500.
                            balance = money - spending + income;
                            balanceExist = true;
                            // The break leaves only the row loop. The cursor is still closed
                            // below, and the outer loop stops because balanceExist is now true.
                            break;
                        }
                    } while (c.moveToNext());
                }
                c.close();

                // The outer loop ends only through the cut-date branch or a brought-forward row;
                // otherwise the calendar steps back one day and that day is queried next.
                if (!balanceExist){
                    //残高が入力されていなければ前日を計算する
                    calendarParam.add(Calendar.DATE, -1);
                }
            }
        }while (!balanceExist);

	    // Card charges are taken off after the walk; for example, 7500 with 1200 of charges
	    // already debited returns 6300.
	    balance = balance - calculateDebitTotal(dateString);

	    return balance;
	}

	/**
	 * Sums the amount of each credit row flagged auto_move = 1 whose computed debit date is on or
	 * before dateString. For each flagged row it reads every card row with that card name, and the
	 * row's amount is added once for each such card row whose debit date has passed.
	 */
	private float calculateDebitTotal(String dateString){
        //まず引き落とし日を求める
        final String DATE_FORMAT = "yyyy/M/d";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.JAPAN);
        simpleDateFormat.setLenient(false);
        Date dateParam;

        try {
            dateParam = simpleDateFormat.parse(dateString);

        } catch (ParseException e) {
            return 0;
        }

        Calendar calendarParam = Calendar.getInstance();
        calendarParam.setTime(Objects.requireNonNull(dateParam));

        DatabaseManager databaseManager = new DatabaseManager();
        //全てのデータを総当たりすることになるのでデータ量が多い場合の動作速度にリスクがある
        String csDate;
        float money;
        float total = 0;

        Cursor c = databaseManager.queryDatabaseCredit();
        if(c.moveToFirst()) {
            //使用日から引き落とし日を割り出し検索を行う
            do {
                csDate = c.getString(c.getColumnIndexOrThrow("date"));
                money = c.getFloat(c.getColumnIndexOrThrow("money"));
                // Rows whose auto_move is not 1 are skipped and never reduce the balance.
                if (c.getInt(c.getColumnIndexOrThrow("auto_move")) == 1) {
                    String debitCard = c.getString(c.getColumnIndexOrThrow("credit_card"));
                    Cursor cc = databaseManager.queryDatabaseCard(debitCard);
                    if (cc.moveToFirst()) {
                        do {
                            long closingDate = cc.getLong(cc.getColumnIndexOrThrow("closing_date"));
                            long payMonth = cc.getLong(cc.getColumnIndexOrThrow("pay_month"));
                            long payDate = cc.getLong(cc.getColumnIndexOrThrow("pay_date"));

                            // Calendar.compareTo compares instants, so a charge counts when its
                            // debit instant is not after calendarParam, which holds midnight of
                            // dateString. A null debit date throws NullPointerException here
                            // rather than being skipped.
                            if (Objects.requireNonNull(MoneyInputFragment.calculateDebitDate(csDate, closingDate, payMonth, payDate)).compareTo(calendarParam) <= 0) {
                                total = total + money;
                            }
                        } while (cc.moveToNext());
                    }
                    // Each card cursor is closed before the next credit row is read, so at most
                    // two cursors are open at a time.
                    cc.close();
                }
            } while (c.moveToNext());
        }
        c.close();
        return total;
	}

	/**
	 * Builds a Formatter pattern with grouping and as many decimals as the "Scale" value in the
	 * "setting" preferences. For example, Scale 2 gives "%,.2f", which prints 1234.5 as 1,234.50
	 * in a locale that groups with commas. The default resource is parsed with Integer.parseInt
	 * even when Scale is stored, so it must hold an integer string.
	 */
	public static String currencyFormat(Context context) {
        Resources res = context.getResources();
		return "%,." + (context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("Scale", Integer.parseInt(res.getString(R.string.scale_default)))) + "f";
	}

    /**
     * Same scale lookup without the grouping flag; for example, Scale 0 gives "%.0f", which prints
     * 1234.5 as 1235 with no separators.
     */
    public static String currencyFormatWithoutComma(Context context) {
        Resources res = context.getResources();
        return "%." + (context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("Scale", Integer.parseInt(res.getString(R.string.scale_default)))) + "f";
    }

	public String getFragmentTagOfSetting() {
		return fragmentTagOfSetting;
	}

	public String getFragmentTagOfSetting2() {
		return fragmentTagOfSetting2;
	}

	public String getFragmentTagOfSetting3() {
		return fragmentTagOfSetting3;
	}
	public String getFragmentTagOfExportImport() {
		return fragmentTagOfExportImport;
	}
	public String getFragmentTagOfReport() {
		return fragmentTagOfReport;
	}

	//課金
	public Context getContextPurchase() {
		return contextPurchase;
	}

	public void setContextPurchase(Context contextPurchase) {
		this.contextPurchase = contextPurchase;
	}

	public Context getContextNotificationScheduleOnBoot() {
		return contextNotificationScheduleOnBoot;
	}

	public void setContextNotificationScheduleOnBoot(
			Context contextNotificationScheduleOnBoot) {
		this.contextNotificationScheduleOnBoot = contextNotificationScheduleOnBoot;
	}

	public View getViewPurchase() {
		return viewPurchase;
	}

	public void setViewPurchase(View viewPurchase) {
		this.viewPurchase = viewPurchase;
	}

	public Activity getActivityPurchase() {
		return activityPurchase;
	}
	
	public void setActivityPurchase(Activity activityPurchase) {
		this.activityPurchase = activityPurchase;
	}

	/**
	 * The private list codes are balance 4, card payment 1, income 3, payday 5 and spending 2.
	 * They are distinct, so a caller can branch on them.
	 */
	public static int getCalendarListBalance() {
		return CALENDAR_LIST_BALANCE;
	}

	public static int getCalendarListCardPayment() {
		return CALENDAR_LIST_CARD_PAYMENT;
	}

	public static int getCalendarListIncome() {
		return CALENDAR_LIST_INCOME;
	}

	public static int getCalendarListPayday() {
		return CALENDAR_LIST_PAYDAY;
	}

	public static int getCalendarListSpending() {
		return CALENDAR_LIST_SPENDING;
	}

}
