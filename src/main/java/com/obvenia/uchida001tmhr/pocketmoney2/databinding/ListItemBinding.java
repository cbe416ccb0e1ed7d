/*
 * Binds a list row layout whose LinearLayout root holds twelve TextViews, all of them required.
 * inflate creates the row from the layout resource and hands it to bind. Bind finds every TextView
 * by id and throws a NullPointerException naming the first one that is missing. The resulting
 * object exposes the TextViews as final fields, so a caller can fill one row without searching by
 * id again.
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

public final class ListItemBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the row layout's top element must be a
   * LinearLayout.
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

  @NonNull
  public final TextView textViewListItem;

  @NonNull
  public final TextView textViewListKind;

  @NonNull
  public final TextView textViewListMemo;

  @NonNull
  public final TextView textViewListMoney;

  @NonNull
  public final TextView textViewListNumber;

  /**
   * Required like every other TextView here; removing it from the layout makes bind throw.
   */
  @NonNull
  public final TextView textViewSpace;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private ListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewBalanceLabel, @NonNull TextView textViewListBalance,
      @NonNull TextView textViewListCategory, @NonNull TextView textViewListCurrencyBalance,
      @NonNull TextView textViewListCurrencyMoney, @NonNull TextView textViewListDate,
      @NonNull TextView textViewListItem, @NonNull TextView textViewListKind,
      @NonNull TextView textViewListMemo, @NonNull TextView textViewListMoney,
      @NonNull TextView textViewListNumber, @NonNull TextView textViewSpace) {
    this.rootView = rootView;
    this.textViewBalanceLabel = textViewBalanceLabel;
    this.textViewListBalance = textViewListBalance;
    this.textViewListCategory = textViewListCategory;
    this.textViewListCurrencyBalance = textViewListCurrencyBalance;
    this.textViewListCurrencyMoney = textViewListCurrencyMoney;
    this.textViewListDate = textViewListDate;
    this.textViewListItem = textViewListItem;
    this.textViewListKind = textViewListKind;
    this.textViewListMemo = textViewListMemo;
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
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so the caller supplies
    // them or relies on the container's defaults when adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false leaves attaching to the addView below; parent, when given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id at the failing view: if textViewListMemo is
    // missing, the eight lookups before it succeed, id equals R.id.textViewListMemo, and the
    // message names that view.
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

      id = R.id.textViewListMemo;
      TextView textViewListMemo = ViewBindings.findChildViewById(rootView, id);
      if (textViewListMemo == null) {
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

      // Reached only when all twelve views were found; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ListItemBinding((LinearLayout) rootView, textViewBalanceLabel, textViewListBalance,
          textViewListCategory, textViewListCurrencyBalance, textViewListCurrencyMoney,
          textViewListDate, textViewListItem, textViewListKind, textViewListMemo, textViewListMoney,
          textViewListNumber, textViewSpace);
    }
    // getResourceName turns the int id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
