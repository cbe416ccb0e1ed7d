/*
 * Binds a row layout with a CheckBox and two TextViews under a ConstraintLayout root. inflate
 * builds the tree from R.layout.billing_buyable_list_item_inapp and passes it to bind. bind finds
 * the three children in order and hands them to the private constructor. Any missing child ends in
 * a NullPointerException naming it, so no partial binding is ever returned.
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

public final class BillingBuyableListItemInappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxBuyableItem;

  @NonNull
  public final TextView textViewBuyableItem;

  @NonNull
  public final TextView textViewBuyableItemPrice;

  private BillingBuyableListItemInappBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxBuyableItem, @NonNull TextView textViewBuyableItem,
      @NonNull TextView textViewBuyableItemPrice) {
    this.rootView = rootView;
    this.checkBoxBuyableItem = checkBoxBuyableItem;
    this.textViewBuyableItem = textViewBuyableItem;
    this.textViewBuyableItemPrice = textViewBuyableItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBuyableListItemInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBuyableListItemInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the root gets LayoutParams for that parent. The
    // actual attach follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.billing_buyable_list_item_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBuyableListItemInappBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go checkbox, item text, price text. For example, with only textViewBuyableItemPrice
    // absent, the first two lookups pass and id is R.id.textViewBuyableItemPrice when the throw
    // runs.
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

      id = R.id.textViewBuyableItemPrice;
      TextView textViewBuyableItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyableItemPrice == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping the two TextViews would still
      // compile but would store each in the other's field.
      return new BillingBuyableListItemInappBinding((ConstraintLayout) rootView, checkBoxBuyableItem,
          textViewBuyableItem, textViewBuyableItemPrice);
    }
    // getResourceName gives the id's name in package:type/entry form, which the exception message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
