/*
 * Holds typed references to the views of the bought_list_item layout, so a row can be filled in
 * without repeated id lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds each required child by id and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it passes the root and all nine children to the
 * private constructor. The instance keeps no other state, and every field is final and set once.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class BoughtListItemBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and exposed only through getRoot, which returns it
   * typed as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final ConstraintLayout constraintLayoutMemoInReceiptInList;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView textViewCurrencySymbol;

  @NonNull
  public final TextView textViewItem;

  @NonNull
  public final TextView textViewMemoInReceiptListContent;

  @NonNull
  public final TextView textViewMemoInReceiptListLabel;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Only bind calls this, after it has resolved every view, so each argument is already checked to
   * be non-null.
   */
  private BoughtListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDelete,
      @NonNull ConstraintLayout constraintLayoutMemoInReceiptInList,
      @NonNull Spinner spinnerCategory, @NonNull TextView textViewCurrencySymbol,
      @NonNull TextView textViewItem, @NonNull TextView textViewMemoInReceiptListContent,
      @NonNull TextView textViewMemoInReceiptListLabel, @NonNull TextView textViewNumber,
      @NonNull TextView textViewPrice) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.constraintLayoutMemoInReceiptInList = constraintLayoutMemoInReceiptInList;
    this.spinnerCategory = spinnerCategory;
    this.textViewCurrencySymbol = textViewCurrencySymbol;
    this.textViewItem = textViewItem;
    this.textViewMemoInReceiptListContent = textViewMemoInReceiptListContent;
    this.textViewMemoInReceiptListLabel = textViewMemoInReceiptListLabel;
    this.textViewNumber = textViewNumber;
    this.textViewPrice = textViewPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoughtListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoughtListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout's own root, and bind would then cast the wrong view. The parent
    // is still passed so the root receives its layout parameters.
    View root = inflater.inflate(R.layout.bought_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoughtListItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order and each assigns id before searching. With several views absent,
    // only the first is reported; for example, a missing buttonDelete is named even if
    // spinnerCategory is also gone.
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.constraintLayoutMemoInReceiptInList;
      ConstraintLayout constraintLayoutMemoInReceiptInList = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMemoInReceiptInList == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.textViewCurrencySymbol;
      TextView textViewCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.textViewItem;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      id = R.id.textViewMemoInReceiptListContent;
      TextView textViewMemoInReceiptListContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemoInReceiptListContent == null) {
        break missingId;
      }

      id = R.id.textViewMemoInReceiptListLabel;
      TextView textViewMemoInReceiptListLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemoInReceiptListLabel == null) {
        break missingId;
      }

      id = R.id.textViewNumber;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new BoughtListItemBinding((ConstraintLayout) rootView, buttonDelete,
          constraintLayoutMemoInReceiptInList, spinnerCategory, textViewCurrencySymbol, textViewItem,
          textViewMemoInReceiptListContent, textViewMemoInReceiptListLabel, textViewNumber,
          textViewPrice);
    }
    // getResourceName turns the numeric id into its full package:id/entry name. If textViewItem
    // alone were missing, the message would end in id/textViewItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
