/*
 * Binds the listview_credit_edit layout to typed fields: two buttons, two edit texts, two spinners
 * and two text views under a LinearLayout root. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each required child by ID in a fixed order. It either builds an instance
 * holding all of them or throws, so a returned binding never has a null field.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ListviewCreditEditBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMoneyInputCancelInListView;

  @NonNull
  public final Button buttonMoneyInputRegisterInListView;

  @NonNull
  public final EditText editTextItemInListView;

  @NonNull
  public final EditText editTextMoneyInListView;

  @NonNull
  public final Spinner spinnerCardNameInListView;

  @NonNull
  public final Spinner spinnerCategoryInListView;

  @NonNull
  public final TextView textViewListEditCurrency;

  @NonNull
  public final TextView textViewMoneyListDate;

  /**
   * Private, so every instance comes from bind, and only after all eight children have been found
   * and cast to their field types.
   */
  private ListviewCreditEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMoneyInputCancelInListView,
      @NonNull Button buttonMoneyInputRegisterInListView,
      @NonNull EditText editTextItemInListView, @NonNull EditText editTextMoneyInListView,
      @NonNull Spinner spinnerCardNameInListView, @NonNull Spinner spinnerCategoryInListView,
      @NonNull TextView textViewListEditCurrency, @NonNull TextView textViewMoneyListDate) {
    this.rootView = rootView;
    this.buttonMoneyInputCancelInListView = buttonMoneyInputCancelInListView;
    this.buttonMoneyInputRegisterInListView = buttonMoneyInputRegisterInListView;
    this.editTextItemInListView = editTextItemInListView;
    this.editTextMoneyInListView = editTextMoneyInListView;
    this.spinnerCardNameInListView = spinnerCardNameInListView;
    this.spinnerCategoryInListView = spinnerCategoryInListView;
    this.textViewListEditCurrency = textViewListEditCurrency;
    this.textViewMoneyListDate = textViewMoneyListDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCreditEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCreditEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent. The parent is still passed so the root gets layout params built for it. The view
    // is then attached by hand, so bind always receives the inflated layout.
    View root = inflater.inflate(R.layout.listview_credit_edit, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCreditEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonMoneyInputCancelInListView;
      // findChildViewById is generic, so this assignment casts the view it finds. A view of
      // another class under this ID throws ClassCastException rather than breaking out to the
      // missing-ID message.
      Button buttonMoneyInputCancelInListView = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputCancelInListView == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputRegisterInListView;
      Button buttonMoneyInputRegisterInListView = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputRegisterInListView == null) {
        break missingId;
      }

      id = R.id.editTextItemInListView;
      EditText editTextItemInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemInListView == null) {
        break missingId;
      }

      id = R.id.editTextMoneyInListView;
      EditText editTextMoneyInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextMoneyInListView == null) {
        break missingId;
      }

      id = R.id.spinnerCardNameInListView;
      Spinner spinnerCardNameInListView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCardNameInListView == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryInListView;
      Spinner spinnerCategoryInListView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryInListView == null) {
        break missingId;
      }

      id = R.id.textViewListEditCurrency;
      TextView textViewListEditCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewListEditCurrency == null) {
        break missingId;
      }

      id = R.id.textViewMoneyListDate;
      TextView textViewMoneyListDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyListDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ListviewCreditEditBinding((LinearLayout) rootView, buttonMoneyInputCancelInListView,
          buttonMoneyInputRegisterInListView, editTextItemInListView, editTextMoneyInListView,
          spinnerCardNameInListView, spinnerCategoryInListView, textViewListEditCurrency,
          textViewMoneyListDate);
    }
    // Reached only by a break, so id holds the first ID, in lookup order, that had no view, and
    // later missing IDs go unreported. Example: if both spinners are absent, the message names
    // spinnerCardNameInListView only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
