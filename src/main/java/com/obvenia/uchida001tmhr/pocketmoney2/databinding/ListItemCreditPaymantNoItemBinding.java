/*
 * Holds typed references to the six TextViews of the list_item_credit_paymant_no_item row layout,
 * so code holding a binding can reach them without repeated id lookups. Both inflate methods end
 * in bind, and bind can also be called directly on a row view that already exists. bind either
 * finds every required view and builds the holder, or throws before any holder exists.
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
 * list_item_credit_paymant_no_itemからの生成
 * listviewの一行分の(クレジット支払い用)
 */
public final class ListItemCreditPaymantNoItemBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns the row view for a list to display
     * or a container to add.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view fields are final and set once by the private constructor, so a binding always
     * refers to the views its bind call found.
     */
    @NonNull
    public final TextView textViewListCard;

    @NonNull
    public final TextView textViewListCategory;

    @NonNull
    public final TextView textViewListCurrencyMoney;

    @NonNull
    public final TextView textViewListDate;

    @NonNull
    public final TextView textViewListMoney;

    @NonNull
    public final TextView textViewListNumber;

    private ListItemCreditPaymantNoItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewListCard, @NonNull TextView textViewListCategory,
            @NonNull TextView textViewListCurrencyMoney, @NonNull TextView textViewListDate,
            @NonNull TextView textViewListMoney, @NonNull TextView textViewListNumber) {
        this.rootView = rootView;
        this.textViewListCard = textViewListCard;
        this.textViewListCategory = textViewListCategory;
        this.textViewListCurrencyMoney = textViewListCurrencyMoney;
        this.textViewListDate = textViewListDate;
        this.textViewListMoney = textViewListMoney;
        this.textViewListNumber = textViewListNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCreditPaymantNoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCreditPaymantNoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root takes the parent's layout
        // params without being added; addView then attaches it, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_credit_paymant_no_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCreditPaymantNoItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null lookup breaks out of this labeled block to the throw below and skips the
        // remaining lookups, so only the first missing id in this order is reported; if both
        // textViewListDate and textViewListMoney are absent, the message names textViewListDate.
        missingId: {
            id = R.id.textViewListCard;
            TextView textViewListCard = ViewBindings.findChildViewById(rootView, id);
            if (textViewListCard == null) {
                break missingId;
            }

            id = R.id.textViewListCategory;
            TextView textViewListCategory = ViewBindings.findChildViewById(rootView, id);
            if (textViewListCategory == null) {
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

            return new ListItemCreditPaymantNoItemBinding((LinearLayout) rootView,
                    textViewListCard, textViewListCategory, textViewListCurrencyMoney,
                    textViewListDate, textViewListMoney, textViewListNumber);
        }
        // getResourceName gives the full package:type/entry name of the recorded id, so the error
        // names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
