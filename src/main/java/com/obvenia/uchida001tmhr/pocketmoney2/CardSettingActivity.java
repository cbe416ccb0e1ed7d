/*
 * Creates a new credit card or edits one, with its name, closing day, pay month and pay day. A
 * cardId extra of 0, or no extra, means a new card; any other value loads that card's row and
 * preselects the spinners from it. Register checks the name, turns spinner positions back into
 * stored values, and then either inserts the card and links it into the card order queue or
 * replaces the existing row. Both paths end by finishing the activity, and Cancel finishes without
 * saving.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obvenia.uchida001tmhr.databasequeuemanager.DatabaseQueueManager;

public class CardSettingActivity extends AppCompatActivity {
    /**
     * 0 means a new card; any other value is the _id of the card being edited.
     */
    private long extra_cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_setting);
        setTitle(R.string.title_card_setting);

        DatabaseManager databaseManager = new DatabaseManager();
        // Opens the databases before the card query below.
        databaseManager.openDatabase_All(this);

        Intent intent = getIntent();
        extra_cardId = intent.getLongExtra("cardId", 0);
        if (extra_cardId == 0) {
            displaySpinnerCosingDate(0);
            displaySpinnerPayMonth(0);
            displaySpinnerPayDate(0);
        } else {
            Cursor cursor = databaseManager.queryDatabaseCard(extra_cardId);
            cursor.moveToFirst();
            // Each row found overwrites the name field and the spinners, so if several rows match,
            // the last one's values are shown.
            while (!cursor.isAfterLast()) {
                String cardName = cursor.getString(cursor.getColumnIndexOrThrow("credit_card"));
                long closingDay = cursor.getLong(cursor.getColumnIndexOrThrow("closing_date"));
                long payMonth = cursor.getLong(cursor.getColumnIndexOrThrow("pay_month"));
                long payDay = cursor.getLong(cursor.getColumnIndexOrThrow("pay_date"));
                EditText editText = findViewById(R.id.editTextCardName);
                editText.setText(cardName);
                displaySpinnerCosingDate(closingDay);
                displaySpinnerPayMonth(payMonth);
                displaySpinnerPayDate(payDay);
                cursor.moveToNext();
            }
            cursor.close();
        }

        Button button;
        button = findViewById(R.id.button_setting_register);
        button.setOnClickListener(new onClickSettingRegister());

        button = findViewById(R.id.button_setting_cancel);
        button.setOnClickListener(new onClickSettingCancel());
    }

    /**
     * Offers days 1 to 28 plus a last-day entry at position 28. A stored 99 selects the last-day
     * entry, and 15 selects position 14. Any other value, including 0 for a new card, selects day
     * 1.
     */
    private void displaySpinnerCosingDate(long closingDay) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        for (int i = 1; i <= 28; i++) {
            adapter.add(String.valueOf(i));
        }

        adapter.add(getResources().getString(R.string.spinner_closing_date_last_day));
        int closing_date_position;
        if ((1 <= closingDay && closingDay <= 28)) {
            closing_date_position = (int) closingDay - 1;
        } else if (closingDay == 99) {
            closing_date_position = 28;
        } else {
            closing_date_position = 0;
        }

        Spinner spinner = findViewById(R.id.spinnerClosingDate);
        spinner.setAdapter(adapter);
        spinner.setSelection(closing_date_position);
    }

    /**
     * Stored pay month values 1 to 3 map to positions 0 to 2; any other value selects position 0.
     */
    private void displaySpinnerPayMonth(long payMonth) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Resources resources = getResources();
        adapter.add(resources.getString(R.string.spinner_pay_month_this_month));
        adapter.add(resources.getString(R.string.spinner_pay_month_next_month));
        adapter.add(resources.getString(R.string.spinner_pay_month_next_next_month));
        int spinnerPosition;
        switch ((int) payMonth) {
            case 1:
                spinnerPosition = 0;
                break;
            case 2:
                spinnerPosition = 1;
                break;
            case 3:
                spinnerPosition = 2;
                break;
            default:
                spinnerPosition = 0;
                break;
        }
        Spinner spinner = findViewById(R.id.spinnerPayMonth);
        spinner.setAdapter(adapter);
        spinner.setSelection(spinnerPosition);
    }

    /**
     * Offers pay days 1 to 28 only; a stored value outside that range shows day 1.
     */
    private void displaySpinnerPayDate(long payDay) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 1; i <= 28; i++) {
            adapter.add(String.valueOf(i));
        }
        int spinnerPosition;
        if ((1 <= payDay && payDay <= 28)) {
            spinnerPosition = (int) payDay - 1;
        } else {
            spinnerPosition = 0;
        }
        Spinner spinner = findViewById(R.id.spinnerPayDate);
        spinner.setAdapter(adapter);
        spinner.setSelection(spinnerPosition);
    }

    private class onClickSettingRegister implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            EditText editText = findViewById(R.id.editTextCardName);
            String cardName = editText.getText().toString();
            // An empty name shows an error toast, nothing is saved and the activity stays open.
            if (cardName.equals("")) {
                Toast.makeText(CardSettingActivity.this, R.string.error_no_card_name, Toast.LENGTH_SHORT).show();
            } else {
                DatabaseManager databaseManager = new DatabaseManager();
                // Only a new card is checked for a name already in use; a match shows a toast and
                // stops before anything is written.
                if (extra_cardId == 0) {
                    Cursor cursor = databaseManager.queryDatabaseCard(cardName);
                    if (cursor.moveToFirst()) {
                        Toast.makeText(CardSettingActivity.this, R.string.error_card_name_doubled, Toast.LENGTH_SHORT).show();
                        cursor.close();
                        return;
                    }
                    cursor.close();
                }

                Spinner spinner = findViewById(R.id.spinnerClosingDate);
                long closingDay = spinner.getSelectedItemPosition();
                // Inverse of displaySpinnerCosingDate: position 28, the last-day entry, is stored
                // as 99, and any other position p is stored as p + 1, so position 14 stores 15.
                if (closingDay >= 28) {
                    closingDay = 99;
                } else {
                    closingDay++;
                }

                spinner = findViewById(R.id.spinnerPayMonth);
                // Both are stored as position + 1, so position 0 stores 1.
                long payMonth = spinner.getSelectedItemPosition() + 1;
                spinner = findViewById(R.id.spinnerPayDate);
                long payDay = spinner.getSelectedItemPosition() + 1;
                if (extra_cardId == 0) {
                    // The returned _id of the new row is used below to link it into the queue.
                    long _id = databaseManager.insertDatabaseCard(cardName, closingDay, payMonth, payDay, 0, 0, 0);

                    // prev_id read from the card root row, or 0 when there is no root row, is
                    // passed to insert with the new _id.
                    long prevId = 0;
                    Cursor cursorForRootId = databaseManager.queryDatabaseCardRoot();
                    if (cursorForRootId.moveToFirst()) {
                        prevId = cursorForRootId.getLong(cursorForRootId.getColumnIndexOrThrow("prev_id"));
                    }
                    cursorForRootId.close();
                    DatabaseQueueManager databaseQueueManager = new DatabaseQueueManager(
                            databaseManager.getSQLiteDatabaseCardRoot(),
                            "card_root_table",
                            "_id",
                            "prev_id",
                            "next_id",
                            null, (long) 0,
                            databaseManager.getSQLiteDatabaseCard(),
                            "card_table",
                            "_id",
                            "prev_id",
                            "next_id");
                    // queueInit and then insert update the prev_id and next_id links in card_table
                    // and card_root_table; scan_CardOrder runs after the links change.
                    databaseQueueManager.queueInit(_id);
                    databaseQueueManager.insert(_id, prevId);
                    databaseManager.scan_CardOrder();
                } else {
                    // Editing rewrites the existing row, found by its _id, with the new values.
                    databaseManager.replaceDatabaseCard(extra_cardId, cardName, closingDay, payMonth, payDay);
                }
                finish();
            }
        }
    }

    /**
     * Closes the screen without saving anything.
     */
    private class onClickSettingCancel implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
