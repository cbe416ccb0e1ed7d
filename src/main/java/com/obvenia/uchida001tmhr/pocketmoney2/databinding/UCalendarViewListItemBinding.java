/*
 * Maps the calendar list row layout onto typed fields. inflate builds the row from its layout
 * resource, and bind finds three text views under the RelativeLayout root. bind stores them, with
 * the root, in a new instance whose fields never change. A missing view stops bind with a
 * NullPointerException naming the first absent id, checked in the order content, currency,
 * spending-or-income.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class UCalendarViewListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewListContent;

  @NonNull
  public final TextView textViewListCurrency;

  @NonNull
  public final TextView textViewListSpendingOrIncome;

  private UCalendarViewListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewListContent, @NonNull TextView textViewListCurrency,
      @NonNull TextView textViewListSpendingOrIncome) {
    this.rootView = rootView;
    this.textViewListContent = textViewListContent;
    this.textViewListCurrency = textViewListCurrency;
    this.textViewListSpendingOrIncome = textViewListSpendingOrIncome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UCalendarViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UCalendarViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives root layout params from parent without attaching it, so the
    // check below does the attaching once.
    View root = inflater.inflate(R.layout.u_calendar_view_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UCalendarViewListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first keeps the failing view's id in place at a break. If currency and
      // spending-or-income are both missing, only currency is reported.
      id = R.id.textViewListContent;
      TextView textViewListContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewListContent == null) {
        break missingId;
      }

      id = R.id.textViewListCurrency;
      TextView textViewListCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCurrency == null) {
        break missingId;
      }

      id = R.id.textViewListSpendingOrIncome;
      TextView textViewListSpendingOrIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewListSpendingOrIncome == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UCalendarViewListItemBinding((RelativeLayout) rootView, textViewListContent,
          textViewListCurrency, textViewListSpendingOrIncome);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
