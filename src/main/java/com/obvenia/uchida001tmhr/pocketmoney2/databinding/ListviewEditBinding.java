/*
 * Binds the listview_edit layout to typed fields under a LinearLayout root: a radio group with two
 * radio buttons, three edit texts, a category spinner, two text views and two buttons. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves the eleven
 * children in a fixed order and returns an instance only when every one was found. The first
 * absent ID ends the lookup with a NullPointerException naming that ID.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ListviewEditBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalised unlike the other fields; the field name matches the ID name
   * R.id.RadioGroupKindInListView used in bind.
   */
  @NonNull
  public final RadioGroup RadioGroupKindInListView;

  @NonNull
  public final Button buttonMoneyInputCancelInListView;

  @NonNull
  public final Button buttonMoneyInputRegisterInListView;

  @NonNull
  public final EditText editTextItemInListView;

  @NonNull
  public final EditText editTextMemoInListView;

  @NonNull
  public final EditText editTextMoneyInListView;

  /**
   * Found from rootView on its own, not through RadioGroupKindInListView, so bind does not check
   * which group the button sits in.
   */
  @NonNull
  public final RadioButton radioButtonIncomeInListView;

  @NonNull
  public final RadioButton radioButtonSpendingInListView;

  @NonNull
  public final Spinner spinnerCategoryInListView;

  @NonNull
  public final TextView textViewListEditCurrency;

  @NonNull
  public final TextView textViewMoneyListDate;

  /**
   * Private, so instances come only from bind, after all eleven children have been found and cast.
   */
  private ListviewEditBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup RadioGroupKindInListView,
      @NonNull Button buttonMoneyInputCancelInListView,
      @NonNull Button buttonMoneyInputRegisterInListView,
      @NonNull EditText editTextItemInListView, @NonNull EditText editTextMemoInListView,
      @NonNull EditText editTextMoneyInListView,
      @NonNull RadioButton radioButtonIncomeInListView,
      @NonNull RadioButton radioButtonSpendingInListView,
      @NonNull Spinner spinnerCategoryInListView, @NonNull TextView textViewListEditCurrency,
      @NonNull TextView textViewMoneyListDate) {
    this.rootView = rootView;
    this.RadioGroupKindInListView = RadioGroupKindInListView;
    this.buttonMoneyInputCancelInListView = buttonMoneyInputCancelInListView;
    this.buttonMoneyInputRegisterInListView = buttonMoneyInputRegisterInListView;
    this.editTextItemInListView = editTextItemInListView;
    this.editTextMemoInListView = editTextMemoInListView;
    this.editTextMoneyInListView = editTextMoneyInListView;
    this.radioButtonIncomeInListView = radioButtonIncomeInListView;
    this.radioButtonSpendingInListView = radioButtonSpendingInListView;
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
  public static ListviewEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built from the root's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent. Passing the parent still lets it build layout params for that root.
    View root = inflater.inflate(R.layout.listview_edit, parent, false);
    // When attachToParent is true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.RadioGroupKindInListView;
      // The generic lookup casts on assignment, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      RadioGroup RadioGroupKindInListView = ViewBindings.findChildViewById(rootView, id);
      if (RadioGroupKindInListView == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputCancelInListView;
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

      id = R.id.editTextMemoInListView;
      EditText editTextMemoInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextMemoInListView == null) {
        break missingId;
      }

      id = R.id.editTextMoneyInListView;
      EditText editTextMoneyInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextMoneyInListView == null) {
        break missingId;
      }

      id = R.id.radioButtonIncomeInListView;
      RadioButton radioButtonIncomeInListView = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIncomeInListView == null) {
        break missingId;
      }

      id = R.id.radioButtonSpendingInListView;
      RadioButton radioButtonSpendingInListView = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpendingInListView == null) {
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

      // Reached only after all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ListviewEditBinding((LinearLayout) rootView, RadioGroupKindInListView,
          buttonMoneyInputCancelInListView, buttonMoneyInputRegisterInListView, editTextItemInListView,
          editTextMemoInListView, editTextMoneyInListView, radioButtonIncomeInListView,
          radioButtonSpendingInListView, spinnerCategoryInListView, textViewListEditCurrency,
          textViewMoneyListDate);
    }
    // Only a break reaches this line, so id is the first missing ID in lookup order. Example: with
    // both radio buttons absent, only radioButtonIncomeInListView is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
