/*
 * Keeps a doubly linked order of rows across two SQLite tables: a root row whose next column holds
 * the head id and whose prev column holds the tail id, and list rows that each hold prev and next
 * ids, with 0 meaning no neighbour. Both insert and remove first read the root row (the first by
 * _id, filtered by the user tag when one is set) and the neighbouring list rows, then write the
 * changed links through the four private setters. remove ends with queueInit, which zeroes the
 * removed row's own links. Nothing is cached between calls; each call reads the tables afresh.
 */
package com.obvenia.uchida001tmhr.databasequeuemanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@SuppressWarnings("all")
public class DatabaseQueueManager {

    /**
     * Root table, its name and the column names for the root id, the tail (prev) and the head
     * (next).
     */
    private final SQLiteDatabase   dbRoot;
    private final String           databaseNameRoot;
    private final String           strRootId;
    private final String           strPrevIdRoot;
    private final String           strNextIdRoot;
    private final String           userTag; //ユーザ用のユーザ切り替えタグの値 無いときはnull
    private final long             user;    //ユーザ用のユーザ切り替えタグの値 無いときは無視される
    /**
     * List table, its name and the column names for each row's id and its prev and next neighbour
     * ids.
     */
    private final SQLiteDatabase   dbList;
    private final String           databaseNameList;
    private final String           strId;
    private final String           strPrevIdList;
    private final String           strNextIdList;

    public DatabaseQueueManager(SQLiteDatabase dbRoot,
                                String databaseNameRoot,
                                String strRootId,
                                String strPrevIdRoot,
                                String strNextIdRoot,
                                String userTag, long user,
                                SQLiteDatabase dbList,
                                String databaseNameList,
                                String strId,
                                String strPrevIdList,
                                String strNextIdList){
        this.dbRoot            = dbRoot;
        this.databaseNameRoot  = databaseNameRoot;
        this.strRootId         = strRootId;
        this.strPrevIdRoot     = strPrevIdRoot;
        this.strNextIdRoot     = strNextIdRoot;
        this.userTag           = userTag;
        this.user              = user;
        this.dbList            = dbList;
        this.databaseNameList  = databaseNameList;
        this.strId             = strId;
        this.strPrevIdList     = strPrevIdList;
        this.strNextIdList     = strNextIdList;
    }

    // メッセージの次に表示するメッセージのidを指定する
    private void setNextId(long id, long next_id){
        // The id is joined into the where clause, so every row with that id is updated, and none
        // if it is absent.
        String whereStr = strId + "=" + String.valueOf(id);
        ContentValues updateValues = new ContentValues();
        updateValues.put(strNextIdList, next_id);
        dbList.update(databaseNameList, updateValues, whereStr, null);
    }

    // メッセージルートの次に表示するメッセージのidを指定する
    private void setNextIdRoot(long root_id, long next_id){
        String whereStr = strRootId + "=" + String.valueOf(root_id);
        ContentValues updateValues = new ContentValues();
        updateValues.put(strNextIdRoot, next_id);
        dbRoot.update(databaseNameRoot, updateValues, whereStr, null);
    }

    // メッセージの前に表示するメッセージのidを指定する
    private void setPrevId(long id, long prev_id){
        String whereStr = strId + "=" + String.valueOf(id);
        ContentValues updateValues = new ContentValues();
        updateValues.put(strPrevIdList, prev_id);
        dbList.update(databaseNameList, updateValues, whereStr, null);
    }
    // メッセージルートの前に表示するメッセージのidを指定する
    private void setPrevIdRoot(long root_id, long prev_id){
        String whereStr = strRootId + "=" + String.valueOf(root_id);
        ContentValues updateValues = new ContentValues();
        updateValues.put(strPrevIdRoot, prev_id);
        dbRoot.update(databaseNameRoot, updateValues, whereStr, null);
    }

    /**
     * Sets both links of the row to 0; remove calls this only after the neighbours have been
     * relinked around the row.
     */
    public void queueInit(long id){
        setPrevId(id, 0L);
        setNextId(id, 0L);
    }

    // idが0のものは気にしなくてよい prev_idが0の時は先頭に置くようにすればよい
    public void insert(long id, long prev_id){
        String whereStr;
        long root_id = 0L;
        long root_next_id = 0L;

        // With no tag the root query has no filter and takes the first root row by _id.
        if(this.userTag == null){
            whereStr = null;
        } else {
            whereStr = userTag + "=" + String.valueOf(user);
        }

        Cursor getQueueRoot = dbRoot.query(databaseNameRoot, new String[]{strRootId, strNextIdRoot, strPrevIdRoot},
                whereStr, null, null, null, "_id ASC", null);
        // If no root row matches, root_id and root_next_id stay 0.
        if (getQueueRoot.moveToFirst()){
            root_id            = getQueueRoot.getLong(getQueueRoot.getColumnIndex(strRootId));
            root_next_id       = getQueueRoot.getLong(getQueueRoot.getColumnIndex(strNextIdRoot));
        }
        getQueueRoot.close();

        whereStr = strId + "=" + String.valueOf(prev_id);
        Cursor getQueue = dbList.query(databaseNameList, new String[]{strId, strPrevIdList, strNextIdList},
                whereStr, null, null, null, "_id ASC", null);
        long prev_next_id = 0L;
        if (getQueue.moveToFirst()){
            prev_next_id  = getQueue.getLong(getQueue.getColumnIndex(strNextIdList));
        }
        getQueue.close();
        // After this root_next_id is the node that will follow id: the old head when inserting at
        // the front, or prev_id's old successor otherwise.
        if (prev_id != 0){
            root_next_id = prev_next_id;
        }

        //★データベース更新該当部
        if(root_next_id == 0){
            setPrevIdRoot(root_id, id);
        }
        if(prev_id == 0){
            setNextIdRoot(root_id, id);
        }
        // Splices id between prev_id and its successor; when either is 0 the update targets rows
        // whose id column is 0. E.g. with 5 alone, insert(7, 5) gives 5.next=7, 7.prev=5, 7.next=0
        // and root tail 7.
        setNextId(prev_id,  id);
        setPrevId(id, prev_id);
        setNextId(id,  root_next_id);
        setPrevId(root_next_id, id);
    }

    // idが0には注意
    public void remove(long id){
        String whereStr;

        long root_id = 0L;
        long root_prev_id = 0L;
        long root_next_id = 0L;
        long prev_next_id = 0L;
        long item_prev_id = 0L;
        long item_next_id = 0L;
        long item_bef_prev_id = 0L;
        long item_bef_next_id = 0L;

        if(this.userTag == null){
            whereStr = null;
        } else {
            whereStr = userTag + "=" + String.valueOf(user);
        }

        Cursor getQueueRoot = dbRoot.query(databaseNameRoot, new String[]{strRootId, strNextIdRoot, strPrevIdRoot},
                whereStr, null, null, null, "_id ASC", null);
        if (getQueueRoot.moveToFirst()){
            root_id            = getQueueRoot.getLong(getQueueRoot.getColumnIndex(strRootId));
            root_prev_id  = getQueueRoot.getLong(getQueueRoot.getColumnIndex(strPrevIdRoot));
            root_next_id       = getQueueRoot.getLong(getQueueRoot.getColumnIndex(strNextIdRoot));
        }
        getQueueRoot.close();

        whereStr = strId + "=" + String.valueOf(id);
        Cursor getQueueItem = dbList.query(databaseNameList, new String[]{strId, strPrevIdList, strNextIdList},
                whereStr, null, null, null, "_id ASC", null);
        // If id has no row, both links stay 0 and the code treats it as the only element, setting
        // the root head and tail to 0.
        if (getQueueItem.moveToFirst()){
            item_prev_id = getQueueItem.getLong(getQueueItem.getColumnIndex(strPrevIdList));
            item_next_id = getQueueItem.getLong(getQueueItem.getColumnIndex(strNextIdList));
        }
        getQueueItem.close();

        // For the head, the predecessor looked up is the tail, whose next is 0, so prev_next_id
        // ends as 0 and the root head is updated instead of a row.
        item_bef_prev_id = item_prev_id;
        if (item_prev_id == 0){
            item_bef_prev_id = root_prev_id;
        }
        whereStr = strId + "=" + String.valueOf(item_bef_prev_id);
        Cursor getQueuePrevItem = dbList.query(databaseNameList, new String[]{strId, strPrevIdList, strNextIdList},
                whereStr, null, null, null, "_id ASC", null);
        if (getQueuePrevItem.moveToFirst()){
            prev_next_id  = getQueuePrevItem.getLong(getQueuePrevItem.getColumnIndex(strNextIdList));
        }
        getQueuePrevItem.close();

        // Likewise for the tail the head is looked up; its prev (0) is read into root_prev_id,
        // which reuses that variable and replaces the root tail value read earlier.
        item_bef_next_id = item_next_id;
        if (item_next_id == 0){
            item_bef_next_id = root_next_id;
        }
        whereStr = strId + "=" + String.valueOf(item_bef_next_id);
        Cursor getQueueNextItem = dbList.query(databaseNameList, new String[]{strId, strPrevIdList, strNextIdList},
                whereStr, null, null, null, "_id ASC", null);
        if (getQueueNextItem.moveToFirst()){
            root_prev_id  = getQueueNextItem.getLong(getQueueNextItem.getColumnIndex(strPrevIdList));
        }
        getQueueNextItem.close();

        //★処理順序は気にする
        if(root_prev_id == 0) {
            setPrevIdRoot(root_id, item_prev_id);
        } else {
            setPrevId(item_bef_next_id , item_prev_id);
        }

        if(prev_next_id == 0){
            setNextIdRoot(root_id,  item_next_id);
        } else {
            setNextId(item_bef_prev_id,  item_next_id);
        }

        // 自分自身のリンクをカット
        queueInit(id);

    }
}
