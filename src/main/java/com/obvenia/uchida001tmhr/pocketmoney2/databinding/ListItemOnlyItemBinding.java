/*
 * Holds typed references to the eleven TextViews of the list_item_only_item row layout, which has
 * the ten views of ListItemNoItemAndMemoBinding plus textViewListItem and no memo view. A row is
 * created through either inflate method, both of which end in bind, or bound from an existing view
 * through bind. bind finds all eleven views in a fixed order before the private constructor runs,
 * and stops with an exception at the first one missing. Fields are public and final, so code
 * holding the binding reads views directly and cannot replace them.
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
 * list_item_only_itemからの生成
 * listviewの一行分の
 * 項目　だけある場合用
 */
public final class ListItemOnlyItemBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot; it is the view passed to bind.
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

    /**
     * The one view this row has beyond ListItemNoItemAndMemoBinding; bind requires it, so the
     * layout must contain it.
     */
    @NonNull
    public final TextView textViewListItem;

    @NonNull
    public final TextView textViewListKind;

    @NonNull
    public final TextView textViewListMoney;

    @NonNull
    public final TextView textViewListNumber;

    @NonNull
    public final TextView textViewSpace;

    /**
     * Private so that only bind, after all lookups succeed, can create a binding; every argument
     * is therefore a view that was actually found.
     */
    private ListItemOnlyItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewBalanceLabel, @NonNull TextView textViewListBalance,
            @NonNull TextView textViewListCategory, @NonNull TextView textViewListCurrencyBalance,
            @NonNull TextView textViewListCurrencyMoney, @NonNull TextView textViewListDate,
            @NonNull TextView textViewListItem, @NonNull TextView textViewListKind,
            @NonNull TextView textViewListMoney, @NonNull TextView textViewListNumber,
            @NonNull TextView textViewSpace) {
        this.rootView = rootView;
        this.textViewBalanceLabel = textViewBalanceLabel;
        this.textViewListBalance = textViewListBalance;
        this.textViewListCategory = textViewListCategory;
        this.textViewListCurrencyBalance = textViewListCurrencyBalance;
        this.textViewListCurrencyMoney = textViewListCurrencyMoney;
        this.textViewListDate = textViewListDate;
        this.textViewListItem = textViewListItem;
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
    public static ListItemOnlyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the new root detached and
        // without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOnlyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent reaches the inflater with attach false, so the root gets the parent's layout
        // params but is not yet a child of it.
        View root = inflater.inflate(R.layout.list_item_only_item, parent, false);
        if (attachToParent) {
            // Manual attach; when attachToParent is true a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOnlyItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null lookup exits this labeled block to the throw below and skips the rest, so at most
        // one missing id is reported, the first in this order; with textViewListItem and
        // textViewListNumber both absent, textViewListItem is named.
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

            // Looked up between textViewListDate and textViewListKind, which decides its place in
            // the reporting order when several views are missing.
            id = R.id.textViewListItem;
            TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
            if (textViewListItem == null) {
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

            id = R.id.textViewSpace;
            TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
            if (textViewSpace == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view; the cast also requires the layout
            // root to be a LinearLayout, or a ClassCastException is thrown here.
            return new ListItemOnlyItemBinding((LinearLayout) rootView, textViewBalanceLabel,
                    textViewListBalance, textViewListCategory, textViewListCurrencyBalance,
                    textViewListCurrencyMoney, textViewListDate, textViewListItem, textViewListKind,
                    textViewListMoney, textViewListNumber, textViewSpace);
        }
        // The recorded id is turned into its package:type/entry resource name so the
        // NullPointerException names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
