/*
 * Holds typed references to the seven TextViews of the list_item_credit_payment row layout, which
 * are the credit-payment row views of ListItemCreditPaymantNoItemBinding plus textViewListItem. A
 * row is created through inflate, which always hands the new view to bind, or an existing row view
 * is passed to bind directly. bind looks each view up once, in a fixed order, and builds the
 * holder only when all seven are found.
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
 * list_item_credit_paymentからの生成
 * listviewの一行分の(クレジット支払い用)
 */
public final class ListItemCreditPaymentBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; it is the same view object that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewListCard;

    @NonNull
    public final TextView textViewListCategory;

    @NonNull
    public final TextView textViewListCurrencyMoney;

    @NonNull
    public final TextView textViewListDate;

    /**
     * The view that separates this row from the no-item credit row; bind requires it, so a layout
     * without it cannot be bound here.
     */
    @NonNull
    public final TextView textViewListItem;

    @NonNull
    public final TextView textViewListMoney;

    @NonNull
    public final TextView textViewListNumber;

    private ListItemCreditPaymentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewListCard, @NonNull TextView textViewListCategory,
            @NonNull TextView textViewListCurrencyMoney, @NonNull TextView textViewListDate,
            @NonNull TextView textViewListItem, @NonNull TextView textViewListMoney,
            @NonNull TextView textViewListNumber) {
        this.rootView = rootView;
        this.textViewListCard = textViewListCard;
        this.textViewListCategory = textViewListCategory;
        this.textViewListCurrencyMoney = textViewListCurrencyMoney;
        this.textViewListDate = textViewListDate;
        this.textViewListItem = textViewListItem;
        this.textViewListMoney = textViewListMoney;
        this.textViewListNumber = textViewListNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCreditPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCreditPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater: the root is inflated detached and then
        // added with addView, and a true flag with a null parent fails at that call.
        View root = inflater.inflate(R.layout.list_item_credit_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCreditPaymentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The id variable always holds the id being looked up, so when a lookup returns null and
        // breaks out of this block, the message below names exactly that view; later views are not
        // checked.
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

            // Checked after textViewListDate and before textViewListMoney, so a row missing both
            // this view and textViewListMoney reports this one.
            id = R.id.textViewListItem;
            TextView textViewListItem = ViewBindings.findChildViewById(rootView, id);
            if (textViewListItem == null) {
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

            // The cast requires the layout root to be a LinearLayout; another root type fails here
            // with a ClassCastException rather than the missing-view error.
            return new ListItemCreditPaymentBinding((LinearLayout) rootView, textViewListCard,
                    textViewListCategory, textViewListCurrencyMoney, textViewListDate,
                    textViewListItem, textViewListMoney, textViewListNumber);
        }
        // The resource name in package:type/entry form is added to the exception text, which is
        // thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
