/*
 * Binds a row layout with a single TextView under a ConstraintLayout root. inflate builds it from
 * R.layout.billing_bought_list_item_subs, and bind finds the text view by id before the private
 * constructor stores it with the root. Unlike the in-app row binding in this package, no CheckBox
 * is looked up, so this layout needs only textViewBoughtItem.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class BillingBoughtListItemSubsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBoughtItem;

  private BillingBoughtListItemSubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBoughtItem) {
    this.rootView = rootView;
    this.textViewBoughtItem = textViewBoughtItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingBoughtListItemSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBoughtListItemSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. A non-null parent is required when attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.billing_bought_list_item_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBoughtListItemSubsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.textViewBoughtItem;
      TextView textViewBoughtItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoughtItem == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      return new BillingBoughtListItemSubsBinding((ConstraintLayout) rootView, textViewBoughtItem);
    }
    // textViewBoughtItem is the sole lookup, so id can only be R.id.textViewBoughtItem here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
