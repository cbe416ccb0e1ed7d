/*
 * Binds a row layout with a CheckBox and three TextViews under a ConstraintLayout root. inflate
 * builds it from R.layout.billing_buyable_list_item_subs and hands the root to bind. bind looks up
 * the four children in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class BillingBuyableListItemSubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxBuyableItem;

  @NonNull
  public final TextView textViewBuyableItem;

  @NonNull
  public final TextView textViewBuyableItemPeriod;

  @NonNull
  public final TextView textViewBuyableItemPrice;

  private BillingBuyableListItemSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxBuyableItem, @NonNull TextView textViewBuyableItem,
      @NonNull TextView textViewBuyableItemPeriod, @NonNull TextView textViewBuyableItemPrice) {
    this.rootView = rootView;
    this.checkBoxBuyableItem = checkBoxBuyableItem;
    this.textViewBuyableItem = textViewBuyableItem;
    this.textViewBuyableItemPeriod = textViewBuyableItemPeriod;
    this.textViewBuyableItemPrice = textViewBuyableItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBuyableListItemSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBuyableListItemSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. Attaching happens here and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.billing_buyable_list_item_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBuyableListItemSubsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go checkbox, item, period, price. If period and price are both absent, the break
    // comes at period, id is R.id.textViewBuyableItemPeriod, and price is never searched.
    missingId: {
      id = R.id.checkBoxBuyableItem;
      CheckBox checkBoxBuyableItem = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBuyableItem == null) {
        break missingId;
      }

      id = R.id.textViewBuyableItem;
      TextView textViewBuyableItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyableItem == null) {
        break missingId;
      }

      // This period lookup is the one child that the in-app buyable row binding does not have.
      id = R.id.textViewBuyableItemPeriod;
      TextView textViewBuyableItemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyableItemPeriod == null) {
        break missingId;
      }

      id = R.id.textViewBuyableItemPrice;
      TextView textViewBuyableItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyableItemPrice == null) {
        break missingId;
      }

      // The three TextViews share a type, so argument order alone decides which field gets which
      // view; it must match the constructor's parameter order.
      return new BillingBuyableListItemSubsBinding((ConstraintLayout) rootView, checkBoxBuyableItem,
          textViewBuyableItem, textViewBuyableItemPeriod, textViewBuyableItemPrice);
    }
    // id holds the first missing view, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
