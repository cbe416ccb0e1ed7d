/*
 * Stores a household pocket-money ledger and its card data in five separate SQLite files: a ledger
 * table that holds user entries and computed report totals, a purchase-state table, a
 * credit-charge table, a card table, and a card root whose first row heads a linked list of cards.
 * Each file has a private SQLiteOpenHelper subclass and an open method that keeps the writable
 * handle in a static field, so every instance of this class shares the handles, and an open method
 * must run before any other call on that file. Each SQLite call sits in a synchronized block on a
 * static lock object that is held only for that one call, so cursors are read after the lock is
 * released. Dates are unpadded "yyyy/M/d" text matched by exact string, which the month-scoped
 * delete methods rebuild one calendar day at a time. Upgrade flags raised inside onUpgrade are
 * checked after the handle is opened, so that follow-up hooks can run.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Kind codes and upgrade flags are per-instance fields, while handles and locks are static, so an
 * instance can work on handles that a different instance opened.
 */
public class DatabaseManager {

    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper Start ------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    private static final String DB = "pocket_money_2_001.db";
    /**
     * The version stays at 1 and onUpgrade does nothing, so this schema is built only by onCreate
     * when the file does not yet exist.
     */
    private static final int DB_VERSION = 1;
    /**
     * User entries (kind 1 or 2) and report totals (kinds 94 to 99) share this one table and are
     * told apart by kind. The date column is text such as "2024/3/5", so every lookup must build
     * exactly the same unpadded form.
     */
    private static final String CREATE_TABLE = "" +
            "create table pocket_money_table ( " +
            "_id integer primary key autoincrement, " +
            "date text not null, " +
            "kind integer not null, " +
            "money real not null, " +
            "category text not null, " +
            "item text not null, " +
            "memo text " +
            ");";
    private static final String DROP_TABLE = "drop table pocket_money_table;";

    /**
     * A non-static inner class, so onCreate can read the instance constant DB_KIND_BROUGHT_FORWARD
     * as well as the static lock.
     */
    private class MySQLiteOpenHelper extends SQLiteOpenHelper {

        public MySQLiteOpenHelper(Context context) {
            super(context, DB, null, DB_VERSION);

        }

        /**
         * Runs inside getWritableDatabase only when the file is first created. It builds the table
         * and seeds one brought-forward row of 0.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            //最初にアプリをインストールした時に作成される。
            db.execSQL(CREATE_TABLE);

            //3か月前の月の前月末日に繰越金の初期データを作成
            ContentValues values = new ContentValues();
            // Worked example: on 2024/5/15, minus 3 months gives 2024/2/15, setting day 1 gives
            // 2024/2/1, and minus one day gives 2024/1/31, which is the last day of the month
            // before the month three months back.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -3);
            cal.set(Calendar.DATE, 1);
            cal.add(Calendar.DATE, -1);

            // Calendar months are 0-based, hence the +1; no zero padding, so the example stores
            // "2024/1/31" and matches what queryDatabaseDate looks for.
            String date = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE);
            values.put("date", date);
            values.put("kind", DB_KIND_BROUGHT_FORWARD);
            values.put("money", 0);
            // These fixed category and item strings mark the seeded row;
            // deleteDatabaseAllReportData still removes it, because it matches on kind 99 alone.
            values.put("category", "System_info");
            values.put("item", "Not_delete");
            values.put("memo", "");
            // Takes the same static lock that the ledger's other writers use.
            synchronized (sync) {
                db.insert("pocket_money_table", null, values);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Static, so the last openDatabase call on any instance decides which handle every instance
     * uses; it is null until the first open.
     */
    private static SQLiteDatabase mydb;

    /**
     * Each call builds a new helper and replaces the static handle. On the first call
     * getWritableDatabase creates the file and runs onCreate, which seeds the brought-forward row.
     */
    public SQLiteDatabase openDatabase(Context context) {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context);
        mydb = helper.getWritableDatabase();
        return mydb;
    }


    /**
     * Returns the shared handle as it stands, which is null if openDatabase has not run yet.
     */
    public SQLiteDatabase getSQLiteDatabase() {
        return mydb;
    }


    /**
     * レコードの追加.
     */

    private static final Object sync = new Object();
    /**
     * Returns the new row's _id, or -1 if SQLite rejects the insert. The replace methods below
     * fall back to this call when no matching row exists for the date.
     */
    public long insertDatabase(String date, int kind, float money, String category, String item, String memo) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("kind", kind);
        values.put("money", money);
        values.put("category", category);
        values.put("item", item);
        values.put("memo", memo);
        synchronized (sync) {
            return mydb.insert("pocket_money_table", null, values);
        }
    }

    /**
    * 選択月表示中の月のデータを削除処理
    */
    public void deleteDatabaseOneOfMonth(String date, int count) {

        // A strict parse against "yyyy/M/d": input such as "2024/13/1" or "2024-3-1" throws, and
        // the method then returns without deleting anything.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
        Date srchDate = null;
        try {
            sdf.setLenient(false);
            srchDate = sdf.parse(date);
        }
        catch (ParseException e) {
            return;
        }

        // cal1 starts at the parsed date, which is midnight because the pattern has no time part.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(Objects.requireNonNull(srchDate));
        Calendar cal2 = Calendar.getInstance();
        // cal2 is rebuilt at midnight with milliseconds cleared so its time can equal cal1's
        // exactly; otherwise the equals test that ends the walk would never hold.
        cal2.set(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DATE), 0, 0, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // One calendar month later, and Calendar clamps the day: "2024/1/31" gives an end of
        // 2024/2/29, so the walk covers 1/31 through 2/28.
        cal2.add(Calendar.MONTH, 1);

        // i counts rows across the whole month, day by day and then by ascending _id within a day,
        // so count is a month-wide position and not a per-day one.
        int i = 0;
        do {
            //日単位にデータを取り出す。
            String srchDate1 = cal1.get(Calendar.YEAR) + "/" + (cal1.get(Calendar.MONTH) + 1) + "/" + cal1.get(Calendar.DATE);
            Cursor c = queryDatabaseDate(srchDate1);

            if(c.moveToFirst()) {
                do {
                    // Example: count 2, day 1 holds ids 5 and 7, and day 2 holds id 9, so ids 5
                    // and 7 take positions 0 and 1 and id 9 is deleted. A negative count, or one
                    // past the last row, deletes nothing.
                    if (i == count) {
                        int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                        String where = "_id=" + data_id;
                        synchronized (sync) {
                            mydb.delete("pocket_money_table", where, null);
                        }
                    }
                    i++;
                } while (c.moveToNext());
            }
            c.close();
            // Advances one day; the loop stops when cal1 reaches cal2, so cal2's own day is never
            // scanned.
            cal1.add(Calendar.DATE, 1);

        }while (!cal1.equals(cal2));
    }

    /**
     * 表示集計データ削除処理
     */
    public void deleteDatabaseAllReportData() {

        // Removes every computed row of kinds 94 to 99 on any date, and leaves the user entries of
        // kinds 1 and 2 alone.
        String where = "kind=" + DB_KIND_BALANCE_TOTAL + " OR "
                + "kind=" + DB_KIND_CATEGORY_SPENDING_TOTAL + " OR "
                + "kind=" + DB_KIND_CATEGORY_INCOME_TOTAL + " OR "
                + "kind=" + DB_KIND_SPENDING_TOTAL + " OR "
                + "kind=" + DB_KIND_INCOME_TOTAL + " OR "
                + "kind=" + DB_KIND_BROUGHT_FORWARD;
        synchronized (sync) {
            mydb.delete("pocket_money_table", where, null);
        }
    }

    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper End --------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // DB定義 Start -------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    public final int DB_KIND_SPENDING = 1;
    /**
     * Kinds 1 and 2 are entries; 94 to 99 are computed rows that the replace methods rewrite in
     * place, one group per kind.
     */
    public final int DB_KIND_INCOME = 2;
    public final int DB_KIND_BALANCE_TOTAL = 94;
    public final int DB_KIND_CATEGORY_SPENDING_TOTAL = 95;
    public final int DB_KIND_CATEGORY_INCOME_TOTAL = 96;
    public final int DB_KIND_SPENDING_TOTAL = 97;
    public final int DB_KIND_INCOME_TOTAL = 98;
    public final int DB_KIND_BROUGHT_FORWARD = 99;

    /**
     * -1 tells the purchase insert and replace methods to leave a column out of the write, because
     * they only store values greater than -1.
     */
    public final long DB_PURCHASED_NOT_AVAILABLE = -1;
    public final long DB_PURCHASED_NO = 0;
    public final long DB_PURCHASED_YES = 1;

    /**
     * 表示支出集計データ追加・更新処理
     */
    public long replaceDatabaseSpendingTotal(String date, int kind, float money, String category, String item, String memo) {

        //既存のデータの取り出し
        // 1日分のデータを取得する
        Cursor c = queryDatabaseDate (date);
        // finish records whether any kind-97 row was found on this date; count is the value
        // returned to the caller.
        boolean finish = false;
        long count = 0;

        if(c.moveToFirst()) {
            //該当種別が存在する場合は、アップデート
            do {
                int kind_tmp = c.getInt(c.getColumnIndexOrThrow("kind"));
                // Every kind-97 row on the date is overwritten, because the loop does not stop
                // after a match, and each one adds 1 to count.
                if(kind_tmp == DB_KIND_SPENDING_TOTAL) {
                    int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                    String where = "_id=" + data_id;
                    ContentValues values = new ContentValues();
                    values.put("date", date);
                    values.put("kind", DB_KIND_SPENDING_TOTAL);
                    values.put("money", money);
                    values.put("category", category);
                    values.put("item", item);
                    values.put("memo", memo);
                    synchronized (sync) {
                        mydb.update("pocket_money_table", values, where, null);
                        count++;
                        finish = true;
                    }
                }
            } while (c.moveToNext());
        }
        c.close(); //検索処理終了・解放処理

        // With no kind-97 row on the date, one is inserted, so afterwards the date holds at least
        // one spending total.
        if(!finish){
            insertDatabase(date, DB_KIND_SPENDING_TOTAL, money, category, item, memo);
            count++;
        }
        // Returns how many rows were written: 1 for an insert or for one matched row, 2 if two
        // kind-97 rows existed on the date.
        return count;
    }

    /**
     * 表示収入集計データ追加・更新処理
     */
    public long replaceDatabaseIncomeTotal(String date, int kind, float money, String category, String item, String memo) {

        //既存のデータの取り出し
        // 1日分のデータを取得する
        Cursor c = queryDatabaseDate (date);
        boolean finish = false;
        long count = 0;

        if(c.moveToFirst()) {
            //該当種別が存在する場合は、アップデート
            do {
                int kind_tmp = c.getInt(c.getColumnIndexOrThrow("kind"));
                // Only kind-98 rows on this exact date string are touched; the query returns rows
                // in ascending _id order.
                if(kind_tmp == DB_KIND_INCOME_TOTAL) {
                    int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                    String where = "_id=" + data_id;
                    ContentValues values = new ContentValues();
                    values.put("date", date);
                    values.put("kind", DB_KIND_INCOME_TOTAL);
                    values.put("money", money);
                    values.put("category", category);
                    values.put("item", item);
                    values.put("memo", memo);
                    synchronized (sync) {
                        // count is reassigned rather than summed: one matched row gives update's 1
                        // affected row plus 1, so 2, while the insert path below gives 1.
                        count = mydb.update("pocket_money_table", values, where, null) + 1;
                        finish = true;
                    }
                }
            } while (c.moveToNext());
        }
        c.close(); //検索処理終了・解放処理


        if(!finish){
            insertDatabase(date, DB_KIND_INCOME_TOTAL, money, category, item, memo);
            count++;
        }
        return count;
    }

    /**
     * 表示残高集計データ追加・更新処理
     */
    public long replaceDatabaseBalanceTotal(String date, int kind, float money, String category, String item, String memo) {

        //既存のデータの取り出し
        // 1日分のデータを取得する
        Cursor c = queryDatabaseDate (date);
        boolean finish = false;
        long count = 0;

        if(c.moveToFirst()) {
            //該当種別が存在する場合は、アップデート
            do {
                int kind_tmp = c.getInt(c.getColumnIndexOrThrow("kind"));
                // Same pattern as the income total but for kind 94; count after one matched row is
                // again 1 + 1 = 2.
                if(kind_tmp == DB_KIND_BALANCE_TOTAL) {
                    int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                    String where = "_id=" + data_id;
                    ContentValues values = new ContentValues();
                    values.put("date", date);
                    values.put("kind", DB_KIND_BALANCE_TOTAL);
                    values.put("money", money);
                    values.put("category", category);
                    values.put("item", item);
                    values.put("memo", memo);
                    synchronized (sync) {
                        count = mydb.update("pocket_money_table", values, where, null) + 1;
                        finish = true;
                    }
                }
            } while (c.moveToNext());
        }
        c.close(); //検索処理終了・解放処理


        if(!finish){
            // Inserting here gives the date its first balance row and makes the result 1.
            insertDatabase(date, DB_KIND_BALANCE_TOTAL, money, category, item, memo);
            count++;
        }
        return count;
    }

    /**
     * 集計を開始する年、月の繰り越し金額データ追加・更新処理(１日)
     */
    public void replaceDatabaseBroughtForward(String date, int kind, float money, String category, String item, String memo) {

        //既存のデータの取り出し
        // 1日分のデータを取得する
        Cursor c = queryDatabaseDateReverse (date);
        // The rows come from queryDatabaseDateReverse, newest _id first; every kind-99 row on the
        // date still gets the new values, because the loop runs to the end.
        boolean finish = false;
        if(c.moveToFirst()) {
            //該当種別が存在する場合は、アップデート
            do {
                int kind_tmp = c.getInt(c.getColumnIndexOrThrow("kind"));

                // Kind 99 includes the row seeded by onCreate, so calling this with that row's
                // date rewrites the seed row instead of adding a second one.
                if(kind_tmp == DB_KIND_BROUGHT_FORWARD) {
                    int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                    String where = "_id=" + data_id;
                    ContentValues values = new ContentValues();
                    values.put("date", date);
                    values.put("kind", DB_KIND_BROUGHT_FORWARD);
                    values.put("money", money);
                    values.put("category", category);
                    values.put("item", item);
                    values.put("memo", memo);
                    synchronized (sync) {
                        mydb.update("pocket_money_table", values, where, null);
                        finish = true;
                    }
                }
            } while (c.moveToNext());
        }
        c.close(); //検索処理終了・解放処理


        // Nothing is returned, so callers cannot tell an insert from an update.
        if(!finish){
            insertDatabase(date, DB_KIND_BROUGHT_FORWARD, money, category, item, memo);
        }
    }

    /**
     * カテゴリ別集計データ追加・更新処理(月単位で一括処理)
     */
    public void replaceDatabaseCategoryTotal(List<ReportFragment.ItemBean> ib, String date) {

        // Each item can write up to two rows on the same date: a kind-95 spending total and a
        // kind-96 income total, each keyed by its category.
        for (ReportFragment.ItemBean item: ib) {
            // A zero amount writes nothing, so an existing category row from an earlier run keeps
            // its old value.
            if(item.getSpending() != 0) {
                //既存のデータの取り出し
                // 1日分のデータを取得する
                Cursor c = queryDatabaseDate (date);
                boolean finish = false;

                if(c.moveToFirst()) {
                    //該当種別が存在する場合は、アップデート
                    do {
                        int kind = c.getInt(c.getColumnIndexOrThrow("kind"));
                        String category = c.getString(c.getColumnIndexOrThrow("category"));
                        // The category column is declared not null, so getString returns a value
                        // and equals is called on a non-null string; the match needs both the kind
                        // and the category name.
                        if(kind == DB_KIND_CATEGORY_SPENDING_TOTAL &&
                                category.equals(item.getCategory())) {
                            int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                            String where = "_id=" + data_id;
                            ContentValues values = new ContentValues();
                            values.put("date", date);
                            values.put("kind", DB_KIND_CATEGORY_SPENDING_TOTAL);
                            values.put("money", item.getSpending());
                            values.put("category", item.getCategory());
                            values.put("item", "");
                            values.put("memo", "");
                            synchronized (sync) {
                                mydb.update("pocket_money_table", values, where, null);
                                finish = true;
                            }
                        }
                    } while (c.moveToNext());
                }
                c.close(); //検索処理終了・解放処理

                // The item and memo columns are not null, so empty strings are stored instead.
                if(!finish){
                    insertDatabase(date, DB_KIND_CATEGORY_SPENDING_TOTAL, item.getSpending(),
                            item.getCategory(), "", "");
                }

            }
            // Runs independently of the spending branch, so an item with both amounts gets two
            // separate lookups.
            if(item.getIncome() != 0) {
                //既存のデータの取り出し
                // 1日分のデータを取得する
                Cursor c = queryDatabaseDate (date);
                boolean finish = false;

                if(c.moveToFirst()) {
                    //該当種別が存在する場合は、アップデート
                    do {
                        int kind = c.getInt(c.getColumnIndexOrThrow("kind"));
                        String category = c.getString(c.getColumnIndexOrThrow("category"));
                        if(kind == DB_KIND_CATEGORY_INCOME_TOTAL &&
                                category.equals(item.getCategory())) {
                            int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                            String where = "_id=" + data_id;
                            ContentValues values = new ContentValues();
                            values.put("date", date);
                            values.put("kind", DB_KIND_CATEGORY_INCOME_TOTAL);
                            values.put("money", item.getIncome());
                            values.put("category", item.getCategory());
                            values.put("item", "");
                            values.put("memo", "");
                            synchronized (sync) {
                                mydb.update("pocket_money_table", values, where, null);
                                finish = true;
                            }
                        }
                    } while (c.moveToNext());
                }
                c.close(); //検索処理終了・解放処理
                // Same fallback as for spending: a first income total for this category is
                // inserted with empty item and memo.
                if(!finish){
                    insertDatabase(date, DB_KIND_CATEGORY_INCOME_TOTAL, item.getIncome(),
                            item.getCategory(), "", "");
                }
            }
        }
    }
    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper Start ------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    private static SQLiteDatabase mydb_purchase_database;
    /**
     * The lock for purchase-table calls; its handle is static like the others.
     */
    private static final Object sync_purchase_database = new Object();
    /**
     * Per-instance and set from onUpgrade, so it is seen only by the instance whose open method
     * triggered the upgrade.
     */
    private boolean PURCHASE_DATABASE_VERSION_UP_VER_1_TO_2 = false;

    // 課金情報
    private static final String DB_purchase_database = "purchase_database_001.db";
    /**
     * Version 2: a version-1 file on disk makes getWritableDatabase call onUpgrade with 1 and 2.
     */
    private static final int DB_VERSION_purchase_database = 2;
    /**
     * A fresh install creates receipt_input with no default, while a file upgraded from version 1
     * gets the column through ALTER with default 0; so a column left out on insert is NULL in the
     * first case and 0 in the second.
     */
    private static final String CREATE_TABLE_purchase_database = "" +
            "create table purchase_database ( " +
            "_id integer primary key autoincrement, " +
            "purchased integer," +
            "receipt_input integer" +
            ");";
    private static final String DROP_TABLE_purchase_database = "drop table purchase_database;";
    private static final String ALTER_TABLE_purchase_database_receipt_input = "alter table purchase_database add receipt_input integer default 0;";

    private class MySQLiteOpenHelper_PurchaseDatabase extends SQLiteOpenHelper {

        public MySQLiteOpenHelper_PurchaseDatabase(Context context) {
            super(context, DB_purchase_database, null, DB_VERSION_purchase_database);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //最初にアプリをインストールした時に作成される。
            db.execSQL(CREATE_TABLE_purchase_database);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the exact 1-to-2 step is handled.
            if(oldVersion == 1 && newVersion == 2) {
                //バージョン１からバージョン２へのバージョンアップ処理
                db.execSQL(ALTER_TABLE_purchase_database_receipt_input);
                // Raised during getWritableDatabase; openDatabase_PurchaseDatabase reads it right
                // after that call returns.
                PURCHASE_DATABASE_VERSION_UP_VER_1_TO_2 = true;
            }
        }
    }

    public SQLiteDatabase openDatabase_PurchaseDatabase(Context context) {
        MySQLiteOpenHelper_PurchaseDatabase helper = new MySQLiteOpenHelper_PurchaseDatabase(context);
        mydb_purchase_database = helper.getWritableDatabase();

        // Must follow getWritableDatabase, since onUpgrade runs inside it; the flag is then
        // cleared so the hook runs once per upgrade.
        if(PURCHASE_DATABASE_VERSION_UP_VER_1_TO_2) {
            onUpgradeDatabaseVer1to2InPurchaseDatabase();
            PURCHASE_DATABASE_VERSION_UP_VER_1_TO_2 = false;
        }
        return mydb_purchase_database;
    }

    public void onUpgradeDatabaseVer1to2InPurchaseDatabase() {
    }

    /**
     * Static, unlike the other getters, and returns null until openDatabase_PurchaseDatabase has
     * run.
     */
    public static SQLiteDatabase getSQLiteDatabase_PurchaseDatabase() {
        return mydb_purchase_database;
    }

    /**
     * レコードの追加処理.
     */
    public long insertDatabase_PurchaseDatabase(long purchased, long receipt_input) {

        ContentValues values = new ContentValues();
        // Values of -1 or less leave the column out: insert(1, -1) stores purchased 1 and lets
        // receipt_input take its table default.
        if(purchased > DB_PURCHASED_NOT_AVAILABLE)
            values.put("purchased", purchased);
        if(receipt_input > DB_PURCHASED_NOT_AVAILABLE)
            values.put("receipt_input", receipt_input);

        synchronized (sync_purchase_database) {
            return mydb_purchase_database.insert("purchase_database", null, values);
        }
    }

    /**
     * Returns every row in ascending _id order; the caller must close the cursor.
     */
    public Cursor queryDatabase_PurchaseDatabase() {
        synchronized (sync_purchase_database) {
            return mydb_purchase_database.query("purchase_database",
                    new String[] {
                            "_id",
                            "purchased",
                            "receipt_input"},
                    null, null, null, null,
                    "_id ASC", null);
        }
    }

    /**
     * データの修正処理.
     */
    public void replaceDatabase_PurchaseDatabase(long purchased, long receipt_input) {
        // Rewrites every row in the table, not one row, with the same values.
        Cursor c = queryDatabase_PurchaseDatabase ();

        if(c.moveToFirst()) {
            do {
                String where = "_id=" + c.getLong(c.getColumnIndexOrThrow("_id"));
                ContentValues values = new ContentValues();
                // The same -1 rule as insert: replace(-1, 1) changes only receipt_input and keeps
                // each row's purchased value.
                if(purchased > DB_PURCHASED_NOT_AVAILABLE)
                    values.put("purchased", purchased);
                if(receipt_input > DB_PURCHASED_NOT_AVAILABLE)
                    values.put("receipt_input", receipt_input);
                synchronized (sync_purchase_database) {
                    mydb_purchase_database.update("purchase_database", values, where, null);
                }
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * レコードの全削除処理.
     */
    public void deleteDatabase_PurchaseDatabase() {
        synchronized (sync_credit) {
            // Clears every row but keeps the table and its schema.
            mydb_purchase_database.delete("purchase_database", null, null);
        }
    }


    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper End --------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // Dateクラス　補助ライブラリー Start ---------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * 2016/1/1以前の日付か判定する(解析できない場合もtrue)
     */
    public boolean isBeforeCutDate(String date) {

        // Strict parse, so malformed input takes the catch below and counts as before the cutoff.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
        Date srchDate;
        try {
            sdf.setLenient(false);
            srchDate = sdf.parse(date);
        }
        catch (ParseException e) {
            return true;
        }

        Date cutDate;
        try {
            sdf.setLenient(false);
            // The cutoff is parsed in the same default time zone as the input, so both times are
            // comparable midnights.
            cutDate = sdf.parse("2016/1/1");
        }
        catch (ParseException e) {
            return true;
        }

        long srchTime = Objects.requireNonNull(srchDate).getTime();
        long cutTime = Objects.requireNonNull(cutDate).getTime();

        // Inclusive: "2016/1/1" gives true, "2016/1/2" gives false, and a malformed date returned
        // true above.
        return srchTime <= cutTime;
    }
    //---------------------------------------------------------------------------------------------
    // Dateクラス　補助ライブラリー End -----------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper Start ------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    private static SQLiteDatabase mydb_credit;
    /**
     * The lock for credit-table calls.
     */
    private static final Object sync_credit = new Object();
    /**
     * Raised by the credit helper's onUpgrade and checked in openDatabase_All, not in
     * openDatabaseCredit.
     */
    private boolean DATABASE_CREDIT_VERSION_UP_VER_1_TO_2 = false;

    // クレジット管理用
    public static final String DB_NAME_credit = "credit_table";
    private static final String DB_credit = "credit_001.db";
    /**
     * Version 2 goes with the auto_move column; an older file is moved forward by onUpgrade.
     */
    private static final int DB_VERSION_credit = 2;
    /**
     * A fresh install creates auto_move with no default, while an upgraded file gets it with
     * default 0 through ALTER below.
     */
    private static final String CREATE_TABLE_credit = "" +
            "create table credit_table ( " +
            "_id integer primary key autoincrement, " +
            "date text not null, " +
            "money real not null, " +
            "category text not null, " +
            "item text not null, " +
            "credit_card text not null, " +
            "auto_move integer " +
            ");";
    private static final String DROP_TABLE_credit = "drop table credit_table;";
    private static final String ALTER_TABLE_credit_auto_move = "alter table credit_table add auto_move integer default 0;";

    private class MySQLiteOpenHelperCredit extends SQLiteOpenHelper {

        public MySQLiteOpenHelperCredit(Context context) {
            super(context, DB_credit, null, DB_VERSION_credit);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //最初にアプリをインストールした時に作成される。
            db.execSQL(CREATE_TABLE_credit);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the exact 1-to-2 step adds the column; other version pairs change nothing.
            if(oldVersion == 1 && newVersion == 2) {
                //バージョン１からバージョン２へのバージョンアップ処理
                db.execSQL(ALTER_TABLE_credit_auto_move);
                DATABASE_CREDIT_VERSION_UP_VER_1_TO_2 = true;
            }
        }
    }

    public void onUpgradeDatabaseCreditVer1to2() {
    }

    /**
     * Opens without checking the upgrade flag, so the credit hook runs only when openDatabase_All
     * is used.
     */
    public SQLiteDatabase openDatabaseCredit(Context context) {
        MySQLiteOpenHelperCredit helper = new MySQLiteOpenHelperCredit(context);
        mydb_credit = helper.getWritableDatabase();
        return mydb_credit;
    }

    public SQLiteDatabase getSQLiteDatabaseCredit() {
        return mydb_credit;
    }

    /**
     * レコードの追加処理.
     */
    public long insertDatabaseCredit(String date, float money, String category, String item, String credit_card, int auto_move) {

        // Sets all six columns, so the values here win over the auto_move default.
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("money", money);
        values.put("category", category);
        values.put("item", item);
        values.put("credit_card", credit_card);
        values.put("auto_move", auto_move);

        synchronized (sync_credit) {
            return mydb_credit.insert("credit_table", null, values);
        }
    }

    /**
     * レコードの取り出し処理.
     */
    public Cursor queryDatabaseCredit() {

        // Returns all charges in ascending _id order.
        synchronized (sync_credit) {
            return mydb_credit.query("credit_table",
                    new String[] {
                            "_id",
                            "date",
                            "money",
                            "category",
                            "item",
                            "credit_card",
                            "auto_move"},
                    null, null, null, null,
                    "_id ASC", null);
        }
    }

    /**
     * Binds the card name as an argument, so names with quotes need no escaping; the match is
     * exact.
     */
    public Cursor queryDatabaseCredit(String card) {
        String selection = "credit_card=?";
        synchronized (sync_credit) {
            return mydb_credit.query("credit_table",
                    new String[] {
                            "_id",
                            "date",
                            "money",
                            "category",
                            "item",
                            "credit_card",
                            "auto_move"},
                    selection, new String[] {String.valueOf(card)}, null, null,
                    "_id ASC", null);
        }
    }

    /**
     * The date must be in the same unpadded form used when the row was stored, such as "2024/3/5".
     */
    public Cursor queryDatabaseCredit_Date(String date) {
        String selection = "date=?";
        synchronized (sync_credit) {
            return mydb_credit.query("credit_table",
                    new String[] {
                            "_id",
                            "date",
                            "money",
                            "category",
                            "item",
                            "credit_card",
                            "auto_move"},
                    selection, new String[] {String.valueOf(date)}, null, null,
                    "_id ASC", null);
        }
    }

    /**
     * レコードの削除処理.
     */
    public void deleteDatabaseCredit(long rowID) {
        // Deletes at most the one row with this _id; a missing id deletes nothing.
        String where = "_id" + "=" + rowID;
        synchronized (sync_credit) {
            mydb_credit.delete("credit_table", where, null);
        }
    }

    /**
     * The same month walk as deleteDatabaseOneOfMonth, over credit_table: count is a month-wide
     * position counted by day and then ascending _id, and an unparseable date returns without
     * deleting.
     */
    public void deleteDatabaseCredit_OneOfMonth(String date, int count) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
        Date srchDate = null;
        try {
            sdf.setLenient(false);
            srchDate = sdf.parse(date);
        }
        catch (ParseException e) {
            return;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(Objects.requireNonNull(srchDate));
        Calendar cal2 = Calendar.getInstance();
        // Midnight with zero milliseconds, so cal1 can equal it exactly and end the loop.
        cal2.set(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DATE), 0, 0, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        cal2.add(Calendar.MONTH, 1);

        int i = 0;
        do {
            //日単位にデータを取り出す。
            String srchDate1 = cal1.get(Calendar.YEAR) + "/" + (cal1.get(Calendar.MONTH) + 1) + "/" + cal1.get(Calendar.DATE);
            Cursor c = queryDatabaseCredit_Date(srchDate1);

            if(c.moveToFirst()) {
                do {
                    // Only the row at position count is deleted; with count 0 that is the first
                    // row of the first day that has any.
                    if (i == count) {
                        int data_id = c.getInt(c.getColumnIndexOrThrow("_id"));
                        String where = "_id=" + data_id;
                        synchronized (sync_credit) {
                            mydb_credit.delete("credit_table", where, null);
                        }
                    }
                    i++;
                } while (c.moveToNext());
            }
            c.close();
            cal1.add(Calendar.DATE, 1);

        }while (!cal1.equals(cal2));

    }

    /**
     * データの修正処理.
     */
    public void replaceDatabaseCredit(long rowID, String date, float money, String category, String item, String credit_card, int auto_move) {

        // Overwrites all six data columns of one row; the caller must pass every value, including
        // those that did not change.
        String where = "_id" + "=" + rowID;
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("money", money);
        values.put("category", category);
        values.put("item", item);
        values.put("credit_card", credit_card);
        values.put("auto_move", auto_move);
        synchronized (sync_credit) {
            mydb_credit.update("credit_table", values, where, null);
        }
    }
    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper End --------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper Start ------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    public static final int DB_FALSE = 0;
    public static final int DB_TRUE = 1;

    private static SQLiteDatabase mydb_card;

    // カード管理用
    public static final String DB_NAME_card = "card_table";
    /**
     * Each card table lives in its own file, separate from the card root file that holds the head
     * of the list.
     */
    private static final String DB_card = "card_001.db";
    private static final int DB_VERSION_card = 1;
    /**
     * prev_id and next_id link cards by _id with 0 for none, and sort_order is the display
     * position that scan_CardOrder renumbers.
     */
    private static final String CREATE_TABLE_card = "" +
            "create table card_table ( " +
            "_id integer primary key autoincrement, " +
            "credit_card text not null, " +
            "closing_date integer," +
            "pay_month integer, " +
            "pay_date integer, " +
            "prev_id integer, " +
            "next_id integer, " +
            "sort_order integer " +
            ");";
    private static final String DROP_TABLE_card = "drop table card_table;";

    /* DB データベース構造
    _id;
    credit_card;
    closing_date;      締日 → 末日は99(END_OF_MONTH)で定義
    pay_month;         支払月＝当月か翌月か翌翌月か　→ 1, 2, 3で定義
    pay_date;          支払日
    prev_id;      一つ前のデータの_id 無い場合は0
    next_id;      次のデータの_id 無い場合は0
    sort_order;   表示順番

    card_root_table の next_id から各カードの next_id をたどった順に sort_order を振り直す。(scan_CardOrder)
    */

    private static class MySQLiteOpenHelperCard extends SQLiteOpenHelper {

        /**
         * Static nested, since it needs only static constants.
         */
        public MySQLiteOpenHelperCard(Context context) {
            super(context, DB_card, null, DB_VERSION_card);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //最初にアプリをインストールした時に作成される。
            db.execSQL(CREATE_TABLE_card);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Must run before any card method, which all use the static mydb_card.
     */
    public SQLiteDatabase openDatabaseCard(Context context) {
        MySQLiteOpenHelperCard helper = new MySQLiteOpenHelperCard(context);
        mydb_card = helper.getWritableDatabase();
        return mydb_card;
    }

    public SQLiteDatabase getSQLiteDatabaseCard() {
        return mydb_card;
    }

    /**
     * The value stored in closing_date to mean the last day of the month; it is a long, like the
     * closing_date parameter of the insert and replace methods.
     */
    public static final long END_OF_MONTH = 99;
    /**
     * Values 1 to 3 for pay_month, per the structure notes above.
     */
    public static final long PAY_MONTH_THIS_MONTH = 1;
    public static final long PAY_MONTH_NEXT_MONTH = 2;
    public static final long PAY_MONTH_NEXT_NEXT_MONTH = 3;

    /**
     * The lock for card-table calls.
     */
    private static final Object sync_card = new Object();
    /**
     * レコードの追加処理.
     */
    public long insertDatabaseCard(String credit_card, long closing_date, long pay_month, long pay_date, long prev_id, long next_id, long sort_order) {

        // The caller supplies the links and order; nothing here updates the neighbouring cards or
        // the root, so the list stays consistent only if the caller does that too.
        ContentValues values = new ContentValues();
        values.put("credit_card", credit_card);
        values.put("closing_date", closing_date);
        values.put("pay_month", pay_month);
        values.put("pay_date", pay_date);
        values.put("prev_id", prev_id);
        values.put("next_id", next_id);
        values.put("sort_order", sort_order);

        synchronized (sync_card) {
            return mydb_card.insert("card_table", null, values);
        }
    }

    /**
     * レコードの取り出し処理.
     */
    public Cursor queryDatabaseCard() {

        // Sorted by sort_order, so after scan_CardOrder the rows come back in linked-list order.
        synchronized (sync_card) {
            return mydb_card.query("card_table",
                    new String[] {

                            "_id",
                            "credit_card",
                            "closing_date",
                            "pay_month",
                            "pay_date",
                            "prev_id",
                            "next_id",
                            "sort_order"},
                    null, null, null, null,
                    "sort_order ASC", null);
        }
    }

    public Cursor queryDatabaseCard(long rowID) {
        // The id is a long, so concatenating it into the selection yields a plain number.
        String selection = "_id" + "=" + rowID;
        synchronized (sync_card) {
            return mydb_card.query("card_table",
                    new String[] {
                            "_id",
                            "credit_card",
                            "closing_date",
                            "pay_month",
                            "pay_date",
                            "prev_id",
                            "next_id",
                            "sort_order"},
                    selection, null, null, null,
                    "sort_order ASC", null);
        }
    }

    public Cursor queryDatabaseCard(String card) {
        // An exact name match; several cards with the same name would all be returned.
        String selection = "credit_card=?";
        synchronized (sync_card) {
            return mydb_card.query("card_table",
                    new String[] {
                            "_id",
                            "credit_card",
                            "closing_date",
                            "pay_month",
                            "pay_date",
                            "prev_id",
                            "next_id",
                            "sort_order"},
                    selection, new String[] {String.valueOf(card)}, null, null,
                    "sort_order ASC", null);
        }
    }

    /**
     * レコードの削除処理.
     */
    public void deleteDatabaseCard(long rowID) {
        // Removes only this row; the caller must relink prev_id and next_id of its neighbours and
        // the root.
        String where = "_id" + "=" + rowID;
        synchronized (sync_card) {
            mydb_card.delete("card_table", where, null);
        }
    }

    /**
     * データの修正処理.
     */
    public void replaceDatabaseCard(long rowID, String credit_card, long closing_date, long pay_month, long pay_date) {

        // Changes only the card details; prev_id, next_id and sort_order keep their values.
        String where = "_id" + "=" + rowID;
        ContentValues values = new ContentValues();
        values.put("credit_card", credit_card);
        values.put("closing_date", closing_date);
        values.put("pay_month", pay_month);
        values.put("pay_date", pay_date);
        synchronized (sync_card) {
            mydb_card.update("card_table", values, where, null);
        }
    }

    /**
     * Relinks one card's back pointer, with 0 meaning no previous card.
     */
    public void replaceDatabaseCard_PrevId(long rowID, long prev_id) {

        String where = "_id" + "=" + rowID;
        ContentValues values = new ContentValues();
        values.put("prev_id", prev_id);
        synchronized (sync_card) {
            mydb_card.update("card_table", values, where, null);
        }
    }

    /**
     * Relinks one card's forward pointer; scan_CardOrder follows these, with 0 ending the walk.
     */
    public void replaceDatabaseCard_NextId(long rowID, long next_id) {

        String where = "_id" + "=" + rowID;
        ContentValues values = new ContentValues();
        values.put("next_id", next_id);
        synchronized (sync_card) {
            mydb_card.update("card_table", values, where, null);
        }
    }

    /**
     * Sets one card's display position, as scan_CardOrder does for each card it reaches.
     */
    public void replaceDatabaseCard_Order(long rowID, long sort_order) {

        String where = "_id" + "=" + rowID;
        ContentValues values = new ContentValues();
        values.put("sort_order", sort_order);
        synchronized (sync_card) {
            mydb_card.update("card_table", values, where, null);
        }
    }

    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper End --------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper Start ------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    private static SQLiteDatabase mydb_card_root;

    // カード管理用
    public static final String DB_NAME_card_root = "card_root_table";
    /**
     * The root lives in its own file; its next_id names the first card in card_table.
     */
    private static final String DB_card_root = "card_root_001.db";
    private static final int DB_VERSION_card_root = 1;
    /**
     * Holds the head of the card list; only the first row by _id is read or changed by the methods
     * below.
     */
    private static final String CREATE_TABLE_card_root = "" +
            "create table card_root_table ( " +
            "_id integer primary key autoincrement, " +
            "next_id integer, " +
            "prev_id integer, " +
            "sort_order integer " +
            ");";
    private static final String DROP_TABLE_card_root = "drop table card_root_table;";

    private static class MySQLiteOpenHelperCardRoot extends SQLiteOpenHelper {

        public MySQLiteOpenHelperCardRoot(Context context) {
            super(context, DB_card_root, null, DB_VERSION_card_root);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //最初にアプリをインストールした時に作成される。
            db.execSQL(CREATE_TABLE_card_root);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    /**
     * Must run before scan_CardOrder or any root method uses mydb_card_root.
     */
    public SQLiteDatabase openDatabaseCardRoot(Context context) {
        MySQLiteOpenHelperCardRoot helper = new MySQLiteOpenHelperCardRoot(context);
        mydb_card_root = helper.getWritableDatabase();
        return mydb_card_root;
    }

    public SQLiteDatabase getSQLiteDatabaseCardRoot() {
        return mydb_card_root;
    }

    /**
     * The lock for card-root calls.
     */
    private static final Object sync_card_root = new Object();
    /**
     * レコードの追加処理.
     */
    public long insertDatabaseCardRoot(long prev_id, long next_id, long sort_order) {

        // Each call adds a row; the methods below act only on the lowest _id, so later rows are
        // not read.
        ContentValues values = new ContentValues();
        values.put("prev_id", prev_id);
        values.put("next_id", next_id);
        values.put("sort_order", sort_order);

        synchronized (sync_card_root) {
            return mydb_card_root.insert("card_root_table", null, values);
        }
    }

    /**
     * レコードの取り出し処理.
     */
    public Cursor queryDatabaseCardRoot() {

        // Ascending _id, so moveToFirst lands on the row the replace methods and scan_CardOrder
        // treat as the root.
        synchronized (sync_card_root) {
            return mydb_card_root.query("card_root_table",
                    new String[] {

                            "_id",
                            "prev_id",
                            "next_id",
                            "sort_order"},
                    null, null, null, null,
                    "_id ASC", null);
        }
    }

    /**
     * レコードの削除処理.
     */
    public void deleteDatabaseCardRoot() {
        // Clears every root row; scan_CardOrder then finds no head and renumbers nothing.
        synchronized (sync_card_root) {
            mydb_card_root.delete("card_root_table", null, null);
        }
    }

    /**
     * Updates only the first root row; with no root row nothing is written and nothing is
     * inserted.
     */
    public void replaceDatabaseCardRoot_PrevId(long prev_id) {

        Cursor c = queryDatabaseCardRoot ();

        if(c.moveToFirst()) {
            String where = "_id" + "=" + c.getLong(c.getColumnIndexOrThrow("_id"));
            ContentValues values = new ContentValues();
            values.put("prev_id", prev_id);
            synchronized (sync_card_root) {
                mydb_card_root.update("card_root_table", values, where, null);
            }
        }
        c.close();
    }

    /**
     * Points the root at a new first card, or at 0 for an empty list; with no root row nothing
     * happens.
     */
    public void replaceDatabaseCardRoot_NextId(long next_id) {

        Cursor c = queryDatabaseCardRoot ();

        if(c.moveToFirst()) {
            String where = "_id" + "=" + c.getLong(c.getColumnIndexOrThrow("_id"));
            ContentValues values = new ContentValues();
            values.put("next_id", next_id);
            synchronized (sync_card_root) {
                mydb_card_root.update("card_root_table", values, where, null);
            }
        }
        c.close();
    }

    /**
     * Walks the list from the root and numbers each card it reaches 1, 2, 3 and so on, so the
     * sort_order query comes back in list order.
     */
    public void scan_CardOrder() {

        Cursor d = queryDatabaseCardRoot();
        // next stays 0 when the root table is empty, so the walk below is skipped.
        long next = 0;
        if(d.moveToFirst()) {
            next = d.getLong(d.getColumnIndexOrThrow("next_id"));
        }
        d.close();

        long order = 1;
        // The chain ends at a next_id of 0, or at an id that names no card row. order and next
        // advance together while the cards are found.
        while (next != 0) {
            Cursor c = queryDatabaseCard(next);
            if(c.moveToFirst()) {
                // Example: the root's next_id is 4, card 4 has next_id 2, and card 2 has next_id
                // 0, so card 4 gets order 1 and card 2 gets order 2; cards not on the chain keep
                // their old order.
                replaceDatabaseCard_Order(next, order);
                next = c.getLong(c.getColumnIndexOrThrow("next_id"));
                order = order + 1;
            } else {
                next = 0;
            }
            c.close();
        }
    }
    //---------------------------------------------------------------------------------------------
    // DB SQLiteOpenHelper End --------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    //---------------------------------------------------------------------------------------------
    // Database version update etc. ---------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    public void openDatabase_All(Context context) {

        // Opens all five files, in this order, so every static handle is set before any other
        // call.
        openDatabase(context);
        openDatabase_PurchaseDatabase(context);
        openDatabaseCredit(context);
        openDatabaseCard(context);
        openDatabaseCardRoot(context);
        // Checked only after every open, because openDatabaseCredit itself never looks at the
        // flag; it is cleared afterwards so the hook runs once.
        if(DATABASE_CREDIT_VERSION_UP_VER_1_TO_2) {
            onUpgradeDatabaseCreditVer1to2();
            DATABASE_CREDIT_VERSION_UP_VER_1_TO_2 = false;
        }
    }
    //---------------------------------------------------------------------------------------------
    // Database version update etc. ---------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------------------

    public void deleteDatabaseAll(ProgressBar pro) {
        queryDatabaseAll().close();
        // Five steps: 1 before the first delete, then one more after each of the four table
        // deletes, ending at 5.
        pro.setMax(5);
        int count = 0;
        count++;
        pro.setProgress(count);
        synchronized (sync) {
            // This also removes the kind-99 row seeded by onCreate; onCreate does not run again,
            // because the file and table still exist.
            mydb.delete("pocket_money_table", null, null);
        }
        count++;
        pro.setProgress(count);

        // Card rows are cleared before the root, and the purchase table is left untouched by this
        // method.
        synchronized (sync_card) {
            mydb_card.delete("card_table", null, null);
        }
        count++;
        pro.setProgress(count);

        synchronized (sync_card_root) {
            mydb_card_root.delete("card_root_table", null, null);
        }
        count++;
        pro.setProgress(count);

        synchronized (sync_credit) {
            mydb_credit.delete("credit_table", null, null);
        }
        count++;
        pro.setProgress(count);

    }

    /**
     * Every ledger row in ascending _id order; the caller closes the cursor.
     */
    public Cursor queryDatabaseAll() {
        synchronized (sync) {
            return mydb.query("pocket_money_table",
                    new String[] {
                            "_id",
                            "date",
                            "kind",
                            "money",
                            "category",
                            "item",
                            "memo"},
                    null, null, null, null,
                    "_id ASC", null);
        }
    }

    /**
     * 該当するキーのデータを取り出す
     */
    public Cursor queryDatabaseDate(String date) {
        // An exact string match on date in ascending _id order, which sets both the month-wide
        // positions in deleteDatabaseOneOfMonth and the row order the replace methods walk.
        String selection = "date=?";
        synchronized (sync) {
            return mydb.query("pocket_money_table",
                    new String[] {
                            "_id",
                            "date",
                            "kind",
                            "money",
                            "category",
                            "item",
                            "memo"},
                    selection, new String[] {String.valueOf(date)}, null, null,
                    "_id ASC", null);
        }

    }

    /**
     * The same rows as queryDatabaseDate but newest _id first; replaceDatabaseBroughtForward uses
     * this order.
     */
    public Cursor queryDatabaseDateReverse(String date) {
        String selection = "date=?";
        synchronized (sync) {
            return mydb.query("pocket_money_table",
                    new String[] {
                            "_id",
                            "date",
                            "kind",
                            "money",
                            "category",
                            "item",
                            "memo"},
                    selection, new String[] {String.valueOf(date)}, null, null,
                    "_id DESC", null);
        }
    }

    /**
     * Rewrites all six columns of one row by _id, including kind, so an entry can change between
     * kinds; a missing id updates nothing.
     */
    public void replaceDatabaseOneOfMonth(long rowID, String date, int kind, float money, String category, String item, String memo) {
        String where = "_id" + "=" + rowID;
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("kind", kind);
        values.put("money", money);
        values.put("category", category);
        values.put("item", item);
        values.put("memo", memo);
        synchronized (sync) {
            mydb.update("pocket_money_table", values, where, null);
        }
    }
}
