/*
 * Binds a layout holding one ImageButton under a ConstraintLayout root. inflate builds it from
 * R.layout.bought_list_item_add_button, and bind finds the button by id before the private
 * constructor stores it with the root. A returned binding always holds a found button.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class BoughtListItemAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonAddItem;

  private BoughtListItemAddButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonAddItem) {
    this.rootView = rootView;
    this.buttonAddItem = buttonAddItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoughtListItemAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoughtListItemAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives matching LayoutParams without attaching.
    // addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.bought_list_item_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoughtListItemAddButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAddItem;
      // The result type comes from the variable, so a view with this id that is not an ImageButton
      // fails with ClassCastException rather than the missing-view error.
      ImageButton buttonAddItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddItem == null) {
        break missingId;
      }

      return new BoughtListItemAddButtonBinding((ConstraintLayout) rootView, buttonAddItem);
    }
    // buttonAddItem is the only lookup, so id is always R.id.buttonAddItem when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
