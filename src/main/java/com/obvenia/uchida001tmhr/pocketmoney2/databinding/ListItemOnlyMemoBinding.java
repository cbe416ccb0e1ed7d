/*
 * Holds typed references to the eleven TextViews of the list_item_only_memo row layout, which has
 * the ten views of ListItemNoItemAndMemoBinding plus textViewListMemo and no item view. A row is
 * created through either inflate method, both of which pass the new view to bind, or bound from an
 * existing view with bind. bind locates every view in a fixed order and builds the holder only
 * when none is missing, otherwise it throws for the first missing one. The holder's fields are
 * final, so a binding stays tied to the views found when it was made.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

/**
 * View Binding クラス (automatically generated)
 * list_item_only_memoからの生成
 * listviewの一行分の
 * メモだけある場合用
 */
public final class ListItemOnlyMemoBinding implements ViewBinding {
    /**
     * Private root view; getRoot returns this same object, the one bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewBalanceLabel;

    @NonNull
    public final TextView textViewListBalance;

    @NonNull
    public final TextView textViewListCategory;

    @NonNull
    public final TextView textViewListCurrencyBalance;

    @NonNull
    public final TextView textViewListCurrencyMoney;

    @NonNull
    public final TextView textViewListDate;

    @NonNull
    public final TextView textViewListKind;

    /**
     * The one view this row has beyond ListItemNoItemAndMemoBinding; bind requires it to be
     * present.
     */
    @NonNull
    public final TextView textViewListMemo;

    @NonNull
    public final TextView textViewListMoney;

    @NonNull
    public final TextView textViewListNumber;

    @NonNull
    public final TextView textViewSpace;

    /**
     * Called only from bind after every lookup succeeded, so none of the eleven arguments is null.
     */
    private ListItemOnlyMemoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewBalanceLabel, @NonNull TextView textViewListBalance,
            @NonNull TextView textViewListCategory, @NonNull TextView textViewListCurrencyBalance,
            @NonNull TextView textViewListCurrencyMoney, @NonNull TextView textViewListDate,
            @NonNull TextView textViewListKind, @NonNull TextView textViewListMemo,
            @NonNull TextView textViewListMoney, @NonNull TextView textViewListNumber,
            @NonNull TextView textViewSpace) {
        this.rootView = rootView;
        this.textViewBalanceLabel = textViewBalanceLabel;
        this.textViewListBalance = textViewListBalance;
        this.textViewListCategory = textViewListCategory;
        this.textViewListCurrencyBalance = textViewListCurrencyBalance;
        this.textViewListCurrencyMoney = textViewListCurrencyMoney;
        this.textViewListDate = textViewListDate;
        this.textViewListKind = textViewListKind;
        this.textViewListMemo = textViewListMemo;
        this.textViewListMoney = textViewListMoney;
        this.textViewListNumber = textViewListNumber;
        this.textViewSpace = textViewSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOnlyMemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOnlyMemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; giving the parent still lets the inflater build the root's
        // layout params from it.
        View root = inflater.inflate(R.layout.list_item_only_memo, parent, false);
        if (attachToParent) {
            // The root is added by hand, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOnlyMemoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The id variable is set before each lookup and a null result breaks out of this labeled
        // block, so the throw below names the first missing view only; if textViewListMemo and
        // textViewSpace are both absent, textViewListMemo is reported.
        missingId: {
            id = R.id.textViewBalanceLabel;
            TextView textViewBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewBalanceLabel == null) {
                break missingId;
            }

            id = R.id.textViewListBalance;
            TextView textViewListBalance = ViewBindings.findChildViewById(rootView, id);
            if (textViewListBalance == null) {
                break missingId;
            }

            id = R.id.textViewListCategory;
            TextView textViewListCategory = ViewBindings.findChildViewById(rootView, id);
            if (textViewListCategory == null) {
                break missingId;
            }

            id = R.id.textViewListCurrencyBalance;
            TextView textViewListCurrencyBalance = ViewBindings.findChildViewById(rootView, id);
            if (textViewListCurrencyBalance == null) {
                break missingId;
            }

            id = R.id.textViewListCurrencyMoney;
            TextView textViewListCurrencyMoney = ViewBindings.findChildViewById(rootView, id);
            if (textViewListCurrencyMoney == null) {
                break missingId;
            }

            id = R.id.textViewListDate;
            TextView textViewListDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewListDate == null) {
                break missingId;
            }

            id = R.id.textViewListKind;
            TextView textViewListKind = ViewBindings.findChildViewById(rootView, id);
            if (textViewListKind == null) {
                break missingId;
            }

            // Checked after textViewListKind and before textViewListMoney, its place in the
            // reporting order.
            id = R.id.textViewListMemo;
            TextView textViewListMemo = ViewBindings.findChildViewById(rootView, id);
            if (textViewListMemo == null) {
                break missingId;
            }

            id = R.id.textViewListMoney;
            TextView textViewListMoney = ViewBindings.findChildViewById(rootView, id);
            if (textViewListMoney == null) {
                break missingId;
            }

            id = R.id.textViewListNumber;
            TextView textViewListNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewListNumber == null) {
                break missingId;
            }

            id = R.id.textViewSpace;
            TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpace == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; any other root type ends in a
            // ClassCastException here instead of the missing-view error.
            return new ListItemOnlyMemoBinding((LinearLayout) rootView, textViewBalanceLabel,
                    textViewListBalance, textViewListCategory, textViewListCurrencyBalance,
                    textViewListCurrencyMoney, textViewListDate, textViewListKind, textViewListMemo,
                    textViewListMoney, textViewListNumber, textViewSpace);
        }
        // getResourceName converts the recorded id into its package:type/entry name, which is
        // appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
