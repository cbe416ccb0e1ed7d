/*
 * Holds typed references to the ten TextViews of the list_item_no_item_and_memo row layout, a row
 * showing balance, kind and spacing views besides date, category, amount and number, with no item
 * or memo view. A row is created through either inflate method, both of which finish in bind, or
 * bound from an existing view through bind. bind checks every required id in a fixed order and
 * only then constructs the holder, so a returned binding never has a null field. The extra views
 * make this holder the base set that ListItemOnlyItemBinding and ListItemOnlyMemoBinding each
 * extend by one view.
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
 * list_item_no_item_and_memoからの生成
 * listviewの一行分の
 * アイテムもメモもない場合用
 */
public final class ListItemNoItemAndMemoBinding implements ViewBinding {
    /**
     * The LinearLayout root, kept private and returned as is by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All ten view fields are public and final, assigned once in the constructor from the views
     * bind located, so they cannot be swapped for other views after binding.
     */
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

    @NonNull
    public final TextView textViewListMoney;

    @NonNull
    public final TextView textViewListNumber;

    /**
     * Bound like the other views, so it must also be present in the layout as a TextView for bind
     * to succeed.
     */
    @NonNull
    public final TextView textViewSpace;

    private ListItemNoItemAndMemoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewBalanceLabel, @NonNull TextView textViewListBalance,
            @NonNull TextView textViewListCategory, @NonNull TextView textViewListCurrencyBalance,
            @NonNull TextView textViewListCurrencyMoney, @NonNull TextView textViewListDate,
            @NonNull TextView textViewListKind, @NonNull TextView textViewListMoney,
            @NonNull TextView textViewListNumber, @NonNull TextView textViewSpace) {
        this.rootView = rootView;
        this.textViewBalanceLabel = textViewBalanceLabel;
        this.textViewListBalance = textViewListBalance;
        this.textViewListCategory = textViewListCategory;
        this.textViewListCurrencyBalance = textViewListCurrencyBalance;
        this.textViewListCurrencyMoney = textViewListCurrencyMoney;
        this.textViewListDate = textViewListDate;
        this.textViewListKind = textViewListKind;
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
    public static ListItemNoItemAndMemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no layout params from a container and is
        // not added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNoItemAndMemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing the parent to the inflater with attach false lets the root take the parent's
        // layout params while staying detached.
        View root = inflater.inflate(R.layout.list_item_no_item_and_memo, parent, false);
        if (attachToParent) {
            // Attaching happens here instead of in the inflater, so parent must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNoItemAndMemoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each lookup writes its id first, and a null result breaks out of this labeled block, so
        // the throw after it reports the first missing view; with textViewListKind and
        // textViewSpace both absent, only textViewListKind is named.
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

            // Last of the ten lookups; the holder is constructed only after this one succeeds as
            // well.
            id = R.id.textViewSpace;
            TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpace == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root is another view type fails
            // here with a ClassCastException.
            return new ListItemNoItemAndMemoBinding((LinearLayout) rootView, textViewBalanceLabel,
                    textViewListBalance, textViewListCategory, textViewListCurrencyBalance,
                    textViewListCurrencyMoney, textViewListDate, textViewListKind,
                    textViewListMoney, textViewListNumber, textViewSpace);
        }
        // getResourceName turns the recorded integer id into its package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
