/*
 * Binds a row layout holding a CheckBox and a TextView inside a ConstraintLayout root. inflate
 * builds it from R.layout.billing_bought_list_item_inapp, and bind finds both children by id,
 * checkbox first, before the private constructor keeps them. The overload that takes a parent lets
 * the caller's container supply LayoutParams while the caller still decides whether to attach.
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

public final class BillingBoughtListItemInappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxBoughtItem;

  @NonNull
  public final TextView textViewBoughtItem;

  private BillingBoughtListItemInappBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxBoughtItem, @NonNull TextView textViewBoughtItem) {
    this.rootView = rootView;
    this.checkBoxBoughtItem = checkBoxBoughtItem;
    this.textViewBoughtItem = textViewBoughtItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBoughtListItemInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBoughtListItemInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams for the parent's type
    // without adding it. addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.billing_bought_list_item_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBoughtListItemInappBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The checkbox is looked up first, so if both views are absent the error names
    // checkBoxBoughtItem.
    missingId: {
      id = R.id.checkBoxBoughtItem;
      CheckBox checkBoxBoughtItem = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBoughtItem == null) {
        break missingId;
      }

      id = R.id.textViewBoughtItem;
      TextView textViewBoughtItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoughtItem == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new BillingBoughtListItemInappBinding((ConstraintLayout) rootView, checkBoxBoughtItem,
          textViewBoughtItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
