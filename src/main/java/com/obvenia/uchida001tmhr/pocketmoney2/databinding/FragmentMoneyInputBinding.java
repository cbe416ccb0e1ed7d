/*
 * Holds typed references to the views of the money-input layout, so callers don't need repeated id
 * lookups. inflate builds the view tree from R.layout.fragment_money_input and passes its root to
 * bind. bind finds each child by id, checks the required ones and hands them all to the private
 * constructor. Thirty-one views are required and make bind throw when absent, while
 * constraintLayout, relativeLayoutLeft, relativeLayoutRight and verticalGuideline may be null.
 * Callers get an instance only through inflate or bind, then display getRoot.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

/**
 * Immutable after construction: every field is final and set once by the constructor, so a binding
 * always reflects the single view tree it was bound to.
 */
public final class FragmentMoneyInputBinding implements ViewBinding {
  /**
   * The layout's top-level ScrollView, kept private and reachable only through getRoot; bind casts
   * the passed root to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout LinearLayoutBalance;

  @NonNull
  public final RelativeLayout LinearLayoutCategory;

  @NonNull
  public final RelativeLayout LinearLayoutItem;

  @NonNull
  public final RelativeLayout LinearLayoutMemo;

  @NonNull
  public final RelativeLayout LinearLayoutMoneyInput;

  @NonNull
  public final RadioGroup RadioGroupKind;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewItem;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewMemo;

  @NonNull
  public final Button buttonMoneyInputNext;

  @NonNull
  public final Button buttonMoneyInputPrevious;

  @NonNull
  public final Button buttonMoneyInputRegister;

  @NonNull
  public final Button buttonMoneyInputToday;

  /**
   * Null when the inflated tree has no view with this id, because bind skips the presence check
   * for it; code using it must test for null first.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextMoney;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutDate;

  @NonNull
  public final RadioButton radioButtonIncome;

  @NonNull
  public final RadioButton radioButtonSpending;

  /**
   * Nullable like relativeLayoutRight: bind accepts its absence, so a layout variant without the
   * left container still binds.
   */
  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewBalanceLabel;

  @NonNull
  public final TextView textViewCategoryLabel;

  @NonNull
  public final TextView textViewCurrencyBalance;

  @NonNull
  public final TextView textViewCurrencyMoney;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewItemLabel;

  @NonNull
  public final TextView textViewMemoLabel;

  @NonNull
  public final TextView textViewMoneyLabel;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final TextView textViewStrMonth;

  @NonNull
  public final TextView textViewStrYear;

  @NonNull
  public final TextView textViewYear;

  /**
   * May be null for the same reason as the other optional fields; bind fetches it without a check.
   */
  @Nullable
  public final Guideline verticalGuideline;

  private FragmentMoneyInputBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout LinearLayoutBalance, @NonNull RelativeLayout LinearLayoutCategory,
      @NonNull RelativeLayout LinearLayoutItem, @NonNull RelativeLayout LinearLayoutMemo,
      @NonNull RelativeLayout LinearLayoutMoneyInput, @NonNull RadioGroup RadioGroupKind,
      @NonNull AutoCompleteTextView autoCompleteTextViewItem,
      @NonNull AutoCompleteTextView autoCompleteTextViewMemo,
      @NonNull Button buttonMoneyInputNext, @NonNull Button buttonMoneyInputPrevious,
      @NonNull Button buttonMoneyInputRegister, @NonNull Button buttonMoneyInputToday,
      @Nullable ConstraintLayout constraintLayout, @NonNull EditText editTextMoney,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutDate,
      @NonNull RadioButton radioButtonIncome, @NonNull RadioButton radioButtonSpending,
      @Nullable RelativeLayout relativeLayoutLeft, @Nullable RelativeLayout relativeLayoutRight,
      @NonNull Spinner spinnerCategory, @NonNull TextView textViewBalance,
      @NonNull TextView textViewBalanceLabel, @NonNull TextView textViewCategoryLabel,
      @NonNull TextView textViewCurrencyBalance, @NonNull TextView textViewCurrencyMoney,
      @NonNull TextView textViewDate, @NonNull TextView textViewItemLabel,
      @NonNull TextView textViewMemoLabel, @NonNull TextView textViewMoneyLabel,
      @NonNull TextView textViewMonth, @NonNull TextView textViewStrMonth,
      @NonNull TextView textViewStrYear, @NonNull TextView textViewYear,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.LinearLayoutBalance = LinearLayoutBalance;
    this.LinearLayoutCategory = LinearLayoutCategory;
    this.LinearLayoutItem = LinearLayoutItem;
    this.LinearLayoutMemo = LinearLayoutMemo;
    this.LinearLayoutMoneyInput = LinearLayoutMoneyInput;
    this.RadioGroupKind = RadioGroupKind;
    this.autoCompleteTextViewItem = autoCompleteTextViewItem;
    this.autoCompleteTextViewMemo = autoCompleteTextViewMemo;
    this.buttonMoneyInputNext = buttonMoneyInputNext;
    this.buttonMoneyInputPrevious = buttonMoneyInputPrevious;
    this.buttonMoneyInputRegister = buttonMoneyInputRegister;
    this.buttonMoneyInputToday = buttonMoneyInputToday;
    this.constraintLayout = constraintLayout;
    this.editTextMoney = editTextMoney;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutDate = linearLayoutDate;
    this.radioButtonIncome = radioButtonIncome;
    this.radioButtonSpending = radioButtonSpending;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.spinnerCategory = spinnerCategory;
    this.textViewBalance = textViewBalance;
    this.textViewBalanceLabel = textViewBalanceLabel;
    this.textViewCategoryLabel = textViewCategoryLabel;
    this.textViewCurrencyBalance = textViewCurrencyBalance;
    this.textViewCurrencyMoney = textViewCurrencyMoney;
    this.textViewDate = textViewDate;
    this.textViewItemLabel = textViewItemLabel;
    this.textViewMemoLabel = textViewMemoLabel;
    this.textViewMoneyLabel = textViewMoneyLabel;
    this.textViewMonth = textViewMonth;
    this.textViewStrMonth = textViewStrMonth;
    this.textViewStrYear = textViewStrYear;
    this.textViewYear = textViewYear;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the same ScrollView instance on every call; this is the view a fragment hands back as
   * its content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is created detached and its layout_ attributes get no
   * parent to produce LayoutParams from.
   */
  @NonNull
  public static FragmentMoneyInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false. When attachToParent is true, the root is added with
   * addView afterwards, and bind runs in both cases.
   */
  @NonNull
  public static FragmentMoneyInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater build LayoutParams suited to
    // that parent from the root's layout attributes.
    View root = inflater.inflate(R.layout.fragment_money_input, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the returned binding's root already sits in parent when
      // the caller receives it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in field order and stops at the first required one that is absent, then throws
   * with that view's resource name. Example: if every lookup up to textViewDate succeeds but
   * textViewDate finds nothing, id holds R.id.textViewDate when the break runs. The message then
   * ends with that view's full resource name. The cast to ScrollView happens only once all
   * required lookups have passed.
   */
  @NonNull
  public static FragmentMoneyInputBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block; id then names that view.
    int id;
    // Labeled block: a normal pass returns from inside it, so the statements after it run only
    // after a break.
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id holds the view that failed.
      // Moving an assignment after its null check would make the error report the previous view.
      id = R.id.LinearLayoutBalance;
      RelativeLayout LinearLayoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutBalance == null) {
        break missingId;
      }

      id = R.id.LinearLayoutCategory;
      RelativeLayout LinearLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutCategory == null) {
        break missingId;
      }

      id = R.id.LinearLayoutItem;
      RelativeLayout LinearLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutItem == null) {
        break missingId;
      }

      id = R.id.LinearLayoutMemo;
      RelativeLayout LinearLayoutMemo = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutMemo == null) {
        break missingId;
      }

      id = R.id.LinearLayoutMoneyInput;
      RelativeLayout LinearLayoutMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutMoneyInput == null) {
        break missingId;
      }

      id = R.id.RadioGroupKind;
      RadioGroup RadioGroupKind = ViewBindings.findChildViewById(rootView, id);
      if (RadioGroupKind == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewItem;
      AutoCompleteTextView autoCompleteTextViewItem = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewItem == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewMemo;
      AutoCompleteTextView autoCompleteTextViewMemo = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewMemo == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputNext;
      Button buttonMoneyInputNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputNext == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputPrevious;
      Button buttonMoneyInputPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputPrevious == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputRegister;
      Button buttonMoneyInputRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputRegister == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputToday;
      Button buttonMoneyInputToday = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputToday == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      id = R.id.editTextMoney;
      EditText editTextMoney = ViewBindings.findChildViewById(rootView, id);
      if (editTextMoney == null) {
        break missingId;
      }

      id = R.id.linearLayoutButton;
      LinearLayout linearLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutDate;
      LinearLayout linearLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDate == null) {
        break missingId;
      }

      id = R.id.radioButtonIncome;
      RadioButton radioButtonIncome = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIncome == null) {
        break missingId;
      }

      id = R.id.radioButtonSpending;
      RadioButton radioButtonSpending = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpending == null) {
        break missingId;
      }

      // Neither side container is null-checked, so layouts lacking them still bind and these
      // locals become the null fields.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutLeft);

      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRight);

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewBalanceLabel;
      TextView textViewBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalanceLabel == null) {
        break missingId;
      }

      id = R.id.textViewCategoryLabel;
      TextView textViewCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryLabel == null) {
        break missingId;
      }

      id = R.id.textViewCurrencyBalance;
      TextView textViewCurrencyBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrencyBalance == null) {
        break missingId;
      }

      id = R.id.textViewCurrencyMoney;
      TextView textViewCurrencyMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrencyMoney == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewItemLabel;
      TextView textViewItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemLabel == null) {
        break missingId;
      }

      id = R.id.textViewMemoLabel;
      TextView textViewMemoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemoLabel == null) {
        break missingId;
      }

      id = R.id.textViewMoneyLabel;
      TextView textViewMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyLabel == null) {
        break missingId;
      }

      id = R.id.textViewMonth;
      TextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonth == null) {
        break missingId;
      }

      id = R.id.textViewStrMonth;
      TextView textViewStrMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrMonth == null) {
        break missingId;
      }

      id = R.id.textViewStrYear;
      TextView textViewStrYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrYear == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      // Fetched last and without a check; a null result here never stops the binding from being
      // built.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // The cast requires bind's argument to be a ScrollView. Any other root type throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FragmentMoneyInputBinding((ScrollView) rootView, LinearLayoutBalance,
          LinearLayoutCategory, LinearLayoutItem, LinearLayoutMemo, LinearLayoutMoneyInput,
          RadioGroupKind, autoCompleteTextViewItem, autoCompleteTextViewMemo, buttonMoneyInputNext,
          buttonMoneyInputPrevious, buttonMoneyInputRegister, buttonMoneyInputToday, constraintLayout,
          editTextMoney, linearLayoutButton, linearLayoutDate, radioButtonIncome,
          radioButtonSpending, relativeLayoutLeft, relativeLayoutRight, spinnerCategory,
          textViewBalance, textViewBalanceLabel, textViewCategoryLabel, textViewCurrencyBalance,
          textViewCurrencyMoney, textViewDate, textViewItemLabel, textViewMemoLabel,
          textViewMoneyLabel, textViewMonth, textViewStrMonth, textViewStrYear, textViewYear,
          verticalGuideline);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into the package:type/entry form, and throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly means a binding with a null required field is never returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
