/*
 * Shows the credit cards as a drag-sortable list, lets the user add, open or delete a card, and
 * stores an auto-delete period in months picked from a spinner. onCreate makes sure the card root
 * table has a row. onCreateView wires the spinner and the list and fills the list, and onResume
 * reloads the list from the database. Card order is kept in the database as prev_id/next_id links
 * managed by DatabaseQueueManager. A drop or a confirmed delete rewrites those links first, then
 * changes the in-memory list to match, and the static list and adapter are how the static delete
 * dialog reaches the rows.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvenia.uchida001tmhr.databasequeuemanager.DatabaseQueueManager;
import com.obvenia.uchida001tmhr.dragsortlistview.DragSortController;
import com.obvenia.uchida001tmhr.dragsortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// クレジットカード設定フラグメント

public class Setting4Fragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    private DragSortListView mDslv;
    /**
     * Static so DeleteConfirmationFragment, which holds no reference to this fragment, can remove
     * a row; displayList assigns a new list, while updateList refills this same instance because
     * the adapter wraps it.
     */
    static List<ItemBean> list;
    static ListAdapter adapter;

    /**
     * Asks before deleting one card, using the card id and row position passed in by ListAdapter's
     * delete icon. On yes, the card is unlinked from the order chain, its own links are reset and
     * its row is deleted, in that order, and only then is the row taken out of the shared list.
     */
    public static class DeleteConfirmationFragment extends DialogFragment {
        // 削除したい項目の配列の通し番号とIDを保持
        int position;
        long cardId;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // If no arguments were set, both fields keep their default 0.
            if (getArguments() != null) {
                cardId = getArguments().getLong("cardId");
                position = getArguments().getInt("position");

            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            Context context = Objects.requireNonNull(getActivity());
            Resources resources = context.getResources();
            builder
                    .setMessage(resources.getString(R.string.warning_delete_card))
                    .setPositiveButton(resources.getString(R.string.warning_delete_card_yes), (dialog, which) -> {
                        DatabaseManager databaseManager = new DatabaseManager();
                        DatabaseQueueManager databaseQueueManager;
                        databaseQueueManager = new DatabaseQueueManager(
                                databaseManager.getSQLiteDatabaseCardRoot(),
                                "card_root_table",
                                "_id",
                                "prev_id",
                                "next_id",
                                null,
                                (long) 0,
                                databaseManager.getSQLiteDatabaseCard(),
                                "card_table",
                                "_id",
                                "prev_id",
                                "next_id"
                        );
                        // 削除項目を表示順から削除する
                        databaseQueueManager.remove(cardId);
                        // 削除項目を初期化する
                        databaseQueueManager.queueInit(cardId);
                        // 決定されたクレジットカードを削除する
                        databaseManager.deleteDatabaseCard(cardId);
                        // Runs once the chain no longer refers to the deleted card.
                        databaseManager.scan_CardOrder();

                        // Removes by the position captured when the icon was tapped, so it depends
                        // on the shared list still holding rows in that order.
                        list.remove(position);
                        adapter.notifyDataSetChanged();

                    })
                    .setNegativeButton(resources.getString(R.string.warning_delete_card_no), (dialog, which) -> {

                    });

            return builder.create();
        }

    }

    /**
     * One list row: a card's database _id and the credit_card text shown on its button.
     */
    public static class ItemBean {

        private long cardId;
        public long getCardId() {
            return cardId;
        }
        public void setCardId(long id) {
            cardId = id;
        }

        private String creditCardName;
        public String getCreditCardName() {
            return creditCardName;
        }
        public void setCreditCardName(String creditCardName) {
            this.creditCardName = creditCardName;
        }

    }

    /**
     * The returned controller serves as both the float view manager and the touch listener in
     * onCreateView; drags start only from the row view with id imageViewHandler, sorting is on and
     * removal is off.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller;
        controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.imageViewHandler);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        controller.setRemoveMode(1);
        controller.setBackgroundColor(Color.rgb(255, 204, 128));
        return controller;
    }

    /**
     * Moves the dragged card in the database chain by unlinking it and relinking it after
     * previousCardId, then mirrors the move in the adapter; a drop back onto its own slot changes
     * nothing.
     */
    private final DragSortListView.DropListener onDrop = (from, to) -> {
        // ちゃんと移動できたかどうかの確認
        if (from == to){
            return;
        }

        DatabaseManager databaseManager;
        DatabaseQueueManager databaseQueueManager;

        // ドラッグ中の項目のカードＩＤを取得
        long cardId;

        // 挿入位置の直前になるカードＩＤを取得
        long previousCardId;

        // previousCardId is the card that will sit just before the moved one. Moving down
        // [A,B,C,D] from 0 to 2 gives [B,C,A,D], so the previous card is the one at the original
        // index 2 (C). Moving up from 3 to 1 gives [A,D,B,C], so it is the one at index 0 (A). A
        // move to index 0 has no previous card and passes 0.
        if (from < to) {
            cardId = adapter.getItem(from).getCardId();
            previousCardId = adapter.getItem(to).getCardId();
        } else {
            cardId = adapter.getItem(from).getCardId();
            previousCardId = to == 0 ? 0 : adapter.getItem(to - 1).getCardId();
        }

        databaseManager = new DatabaseManager();
        databaseQueueManager = new DatabaseQueueManager(
                databaseManager.getSQLiteDatabaseCardRoot(),                // ルートテーブルのデータベース
                "card_root_table",                          // ルートテーブル名
                "_id",                                      // ルートテーブルの_ID
                "prev_id",                                  // ルートテーブルのprevious_id
                "next_id",                                  // ルートテーブルのnext_id
                null,
                (long) 0,
                databaseManager.getSQLiteDatabaseCard(),          // データベースに入っているデータそのもののテーブルのデータベース
                "card_table",                               // データベースに入っているデータそのもののテーブル名
                "_id",                                      // データベースに入っているデータそのもののテーブルの_ID
                "prev_id",                                  // データベースに入っているデータそのもののテーブルのprevious_id
                "next_id"                                   // データベースに入っているデータそのもののテーブルのnext_id
        );

        // ドラッグ中のデータをデータベースから削除する
        databaseQueueManager.remove(cardId);

        // ドラッグ中のデータをデータベースに追加する
        databaseQueueManager.insert(cardId, previousCardId);

        // データベースの情報に基づいて表示順を更新する
        databaseManager.scan_CardOrder();

        // Removing and then inserting at to yields exactly the order the previousCardId choice
        // assumed, so list and database agree.
        ItemBean item = adapter.getItem(from);
        adapter.remove(item);
        adapter.insert(item, to);
    };

    public Setting4Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // databaseの初期化
        DatabaseManager databaseManager = new DatabaseManager();
        // Opens the databases that the DatabaseManager instances created later in this class
        // query.
        databaseManager.openDatabase_All(getActivity());

        // もし、RootTableにデータが何も存在していなかった場合、データをInsertする
        Cursor cursorRootTable = databaseManager.queryDatabaseCardRoot();
        // An empty root table gets one row with all three values 0 before any card is listed,
        // reordered or deleted.
        if (!cursorRootTable.moveToFirst()) {
            // データベースにルートテーブルのデータを作成する
            databaseManager.insertDatabaseCardRoot(
                    (long) 0,
                    (long) 0,
                    (long) 0);
        }
        cursorRootTable.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting4, container, false);

        // 新規作成ボタンの設定
        FloatingActionButton fab = view.findViewById(R.id.fab);
        // Opens CardSettingActivity without a cardId extra, unlike the row buttons, which pass the
        // card's id.
        fab.setOnClickListener(view2 -> {
            // インテントの生成
            Intent intent = new Intent(getActivity(),CardSettingActivity.class);

            // Activityの呼び出し
            startActivity(intent);
        });

        // タイトルの設定
        requireActivity().setTitle(R.string.title_setting_4);

        // 自動削除設定を取得する
        SharedPreferences preferences = requireActivity().getSharedPreferences("setting4", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        int autoDeleteMonth = preferences.getInt("auto_delete_month", 0);
        // 0 means nothing is stored yet, so one month becomes the saved default.
        if (autoDeleteMonth == 0) {
            autoDeleteMonth = 1;
            editor.putInt("auto_delete_month", autoDeleteMonth);
            editor.apply();
        }

        // スピナーの作成
        ArrayAdapter<CharSequence> adapterSpinnerAutoDeleteTerm = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        // 選択肢のリソースを設定します。
        adapterSpinnerAutoDeleteTerm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Six entries in this order, so spinner index i stands for i + 1 months.
        Resources resources = getResources();
        adapterSpinnerAutoDeleteTerm.add(resources.getString(R.string.spinner_1_month));
        adapterSpinnerAutoDeleteTerm.add(resources.getString(R.string.spinner_2_months));
        adapterSpinnerAutoDeleteTerm.add(resources.getString(R.string.spinner_3_months));
        adapterSpinnerAutoDeleteTerm.add(resources.getString(R.string.spinner_4_months));
        adapterSpinnerAutoDeleteTerm.add(resources.getString(R.string.spinner_5_months));
        adapterSpinnerAutoDeleteTerm.add(resources.getString(R.string.spinner_6_months));

        final Spinner spinnerAutoDeleteTerm = view.findViewById(R.id.spinnerAutoDelete);

        // Apply the adapter to the spinner
        spinnerAutoDeleteTerm.setAdapter(adapterSpinnerAutoDeleteTerm);

        // A stored value of 3 selects index 2; the listener is attached after this, and a callback
        // for the initial selection writes the same value back.
        spinnerAutoDeleteTerm.setSelection(autoDeleteMonth - 1);

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences preferences = requireActivity().getSharedPreferences("setting4", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Index 0 to 5 is saved as 1 to 6 months.
                editor.putInt("auto_delete_month", position + 1);
                editor.apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 何も選択されなかったときの処理
            }
        };

        spinnerAutoDeleteTerm.setOnItemSelectedListener(listener);

        mDslv = view.findViewById(R.id.listViewCardList);
        DragSortController controller = buildController(mDslv);
        mDslv.setFloatViewManager(controller);
        mDslv.setOnTouchListener(controller);
        mDslv.setDragEnabled(true);
        // The drop listener must be set for a drag to reach onDrop and update the database.
        mDslv.setDropListener(onDrop);

        // リストを表示する
        displayList();

        return view;
    }

    /**
     * Builds the list from queryDatabaseCard rows in cursor order, an empty cursor giving an empty
     * list, then creates the adapter over that list.
     */
    private void displayList() {
        // リストを初期化する
        list = new ArrayList<>();
        // クレジットカードに関するデータを格納しているデータベースを開く
        DatabaseManager databaseManager = new DatabaseManager();
        Cursor cursor = databaseManager.queryDatabaseCard();
        // 表示順番通りにクレジットカードに関する情報を取得する
        if (cursor.moveToFirst()) {
            do {
                long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String creditCard = cursor.getString(cursor.getColumnIndexOrThrow("credit_card"));
                ItemBean item = new ItemBean();
                item.setCardId(cardId);
                item.setCreditCardName(creditCard);
                list.add(item);
            } while(cursor.moveToNext());
        }
        cursor.close();

        // 表示順通りに詰めた配列を表示する
        adapter = new ListAdapter(getActivity(), list);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer, null);
        // The footer is added before setAdapter, which older ListView versions require, and is not
        // selectable.
        mDslv.addFooterView(footerView, null, false);

        mDslv.setAdapter(adapter);
    }

    // データベースからリストを読み直す
    private void updateList() {

        // リストを初期化する
        list.clear();

        // クレジットカードに関するデータを格納しているデータベースを開く
        DatabaseManager databaseManager = new DatabaseManager();
        // Same reading as displayList, but the rows go into the existing list so the adapter that
        // wraps it only needs notifying.
        Cursor cursor;
        cursor = databaseManager.queryDatabaseCard();
        // 表示順番通りにクレジットカードに関する情報を取得する
        if (cursor.moveToFirst()) {
            do {
                long cardId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                String creditCard = cursor.getString(cursor.getColumnIndexOrThrow("credit_card"));
                ItemBean item = new ItemBean();
                item.setCardId(cardId);
                item.setCreditCardName(creditCard);
                list.add(item);
            } while(cursor.moveToNext());
        }
        cursor.close();

        // 表示順通りに詰めた配列を表示する
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads after returning from CardSettingActivity so added or renamed cards appear; list and
     * adapter already exist because onCreateView ran first.
     */
    @Override
    public void onResume() {
        super.onResume();

        // リストを更新する
        updateList();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Binds each ItemBean to a row whose button opens the card for editing and whose delete icon
     * shows the confirmation dialog.
     */
    class ListAdapter extends ArrayAdapter<ItemBean> {
        private final LayoutInflater mInflater;

        public ListAdapter(Context context, List<ItemBean> list) {
            // Resource 0 is passed because getView inflates list_item_credit_card itself.
            super(context, 0, list);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every bind below resets the text and both click
            // listeners for the current item.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_credit_card, null);
            }

            final ItemBean item = getItem(position);
            if (item != null) {
                Button buttonCreditCard = convertView.findViewById(R.id.buttonCreditCard);
                buttonCreditCard.setText(item.getCreditCardName());
                buttonCreditCard.setOnClickListener(view -> {
                    // 遷移先のActivityの生成
                    Intent intent = new Intent(getActivity(), CardSettingActivity.class);
                    // 遷移先のActivityのデータのセット
                    intent.putExtra("cardId", item.getCardId());
                    // Activityの呼び出し
                    startActivity(intent);
                });

                ImageView imageViewBatsu = convertView.findViewById(R.id.imageViewBatsu);
                imageViewBatsu.setClickable(true);
                imageViewBatsu.setOnClickListener(view -> {

                    // 削除したい項目のIDを受け取る
                    long cardId = item.getCardId();

                    // ダイアログの生成
                    Bundle bundle = new Bundle();
                    // 削除したい項目のIDと配列の通し番号を渡す
                    bundle.putLong("cardId", cardId);
                    // The row position at bind time is what the dialog later removes from the
                    // shared list.
                    bundle.putInt("position", position);

                    DialogFragment dialog = new DeleteConfirmationFragment();
                    dialog.setArguments(bundle);
                    dialog.show(requireActivity().getSupportFragmentManager(), "");
                });
            }

            return convertView;
        }
    }

}
