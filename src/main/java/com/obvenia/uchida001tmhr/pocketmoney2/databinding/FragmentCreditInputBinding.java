/*
 * Holds typed references to the views of the fragment_credit_input layout under a ScrollView root,
 * among them buttons, two spinners, an editable text field and an auto-complete field. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up twenty-four
 * required children in field order and throws a NullPointerException naming the first missing one.
 * Four optional views are looked up without that check and may be null. The private constructor
 * sets every field once, and all fields are final.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class FragmentCreditInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as RelativeLayout, as are the next two fields; bind looks each up by the id of the same
   * name and fails if it is absent.
   */
  @NonNull
  public final RelativeLayout LinearLayoutCategory;

  @NonNull
  public final RelativeLayout LinearLayoutItem;

  @NonNull
  public final RelativeLayout LinearLayoutMoneyInput;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewItem;

  @NonNull
  public final Button buttonMoneyInputNext;

  @NonNull
  public final Button buttonMoneyInputPrevious;

  @NonNull
  public final Button buttonMoneyInputRegister;

  @NonNull
  public final Button buttonMoneyInputToday;

  /**
   * Nullable, because bind looks this view up without a required-view check; callers must test it
   * for null before use.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextMoney;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutCardSelection;

  @NonNull
  public final LinearLayout linearLayoutDate;

  /**
   * Like relativeLayoutRight, this side container is optional and may be null after bind, so
   * callers must null-check it.
   */
  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final Spinner spinnerCardSelection;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView textViewCardSelection;

  @NonNull
  public final TextView textViewCategoryLabel;

  @NonNull
  public final TextView textViewCurrencyMoney;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewItemLabel;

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
   * Also optional. Unlike the required views, its absence leaves a null field rather than an
   * exception.
   */
  @Nullable
  public final Guideline verticalGuideline;

  /**
   * Only bind calls this. The four nullable parameters are stored as given, null or not, while the
   * rest are already checked to be non-null.
   */
  private FragmentCreditInputBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout LinearLayoutCategory, @NonNull RelativeLayout LinearLayoutItem,
      @NonNull RelativeLayout LinearLayoutMoneyInput,
      @NonNull AutoCompleteTextView autoCompleteTextViewItem,
      @NonNull Button buttonMoneyInputNext, @NonNull Button buttonMoneyInputPrevious,
      @NonNull Button buttonMoneyInputRegister, @NonNull Button buttonMoneyInputToday,
      @Nullable ConstraintLayout constraintLayout, @NonNull EditText editTextMoney,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutCardSelection,
      @NonNull LinearLayout linearLayoutDate, @Nullable RelativeLayout relativeLayoutLeft,
      @Nullable RelativeLayout relativeLayoutRight, @NonNull Spinner spinnerCardSelection,
      @NonNull Spinner spinnerCategory, @NonNull TextView textViewCardSelection,
      @NonNull TextView textViewCategoryLabel, @NonNull TextView textViewCurrencyMoney,
      @NonNull TextView textViewDate, @NonNull TextView textViewItemLabel,
      @NonNull TextView textViewMoneyLabel, @NonNull TextView textViewMonth,
      @NonNull TextView textViewStrMonth, @NonNull TextView textViewStrYear,
      @NonNull TextView textViewYear, @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.LinearLayoutCategory = LinearLayoutCategory;
    this.LinearLayoutItem = LinearLayoutItem;
    this.LinearLayoutMoneyInput = LinearLayoutMoneyInput;
    this.autoCompleteTextViewItem = autoCompleteTextViewItem;
    this.buttonMoneyInputNext = buttonMoneyInputNext;
    this.buttonMoneyInputPrevious = buttonMoneyInputPrevious;
    this.buttonMoneyInputRegister = buttonMoneyInputRegister;
    this.buttonMoneyInputToday = buttonMoneyInputToday;
    this.constraintLayout = constraintLayout;
    this.editTextMoney = editTextMoney;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutCardSelection = linearLayoutCardSelection;
    this.linearLayoutDate = linearLayoutDate;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.spinnerCardSelection = spinnerCardSelection;
    this.spinnerCategory = spinnerCategory;
    this.textViewCardSelection = textViewCardSelection;
    this.textViewCategoryLabel = textViewCategoryLabel;
    this.textViewCurrencyMoney = textViewCurrencyMoney;
    this.textViewDate = textViewDate;
    this.textViewItemLabel = textViewItemLabel;
    this.textViewMoneyLabel = textViewMoneyLabel;
    this.textViewMonth = textViewMonth;
    this.textViewStrMonth = textViewStrMonth;
    this.textViewStrYear = textViewStrYear;
    this.textViewYear = textViewYear;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters and no attachment; the caller must add the
    // root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the
    // parent, and bind would then cast the parent to ScrollView. Passing the parent still gives
    // the root its layout parameters.
    View root = inflater.inflate(R.layout.fragment_credit_input, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditInputBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing;
    // optional views may be null.
    int id;
    // Required lookups set id before searching, while optional ones pass their id directly and
    // leave id untouched. A failure therefore always names a required view.
    missingId: {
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

      id = R.id.LinearLayoutMoneyInput;
      RelativeLayout LinearLayoutMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutMoneyInput == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextViewItem;
      AutoCompleteTextView autoCompleteTextViewItem = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextViewItem == null) {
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

      // Optional, with no null check and no id assignment, so a missing constraintLayout just
      // yields a null field and binding continues.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      // For example, if editTextMoney is absent while every earlier required view exists, the
      // break leaves id equal to R.id.editTextMoney, even though the optional lookup ran in
      // between.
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

      id = R.id.linearLayoutCardSelection;
      LinearLayout linearLayoutCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCardSelection == null) {
        break missingId;
      }

      id = R.id.linearLayoutDate;
      LinearLayout linearLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDate == null) {
        break missingId;
      }

      // The left and right containers are optional and stay null when the layout lacks them.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutLeft);

      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRight);

      // Required checks resume here in field order. A missing spinnerCardSelection is reported
      // even when textViewYear is also missing, because the first break ends the block.
      id = R.id.spinnerCardSelection;
      Spinner spinnerCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCardSelection == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.textViewCardSelection;
      TextView textViewCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardSelection == null) {
        break missingId;
      }

      id = R.id.textViewCategoryLabel;
      TextView textViewCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryLabel == null) {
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

      // The last lookup, and optional, so a layout without verticalGuideline still binds.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // Reached only when all twenty-four required views exist. The cast throws ClassCastException
      // if the root is not a ScrollView.
      return new FragmentCreditInputBinding((ScrollView) rootView, LinearLayoutCategory,
          LinearLayoutItem, LinearLayoutMoneyInput, autoCompleteTextViewItem, buttonMoneyInputNext,
          buttonMoneyInputPrevious, buttonMoneyInputRegister, buttonMoneyInputToday, constraintLayout,
          editTextMoney, linearLayoutButton, linearLayoutCardSelection, linearLayoutDate,
          relativeLayoutLeft, relativeLayoutRight, spinnerCardSelection, spinnerCategory,
          textViewCardSelection, textViewCategoryLabel, textViewCurrencyMoney, textViewDate,
          textViewItemLabel, textViewMoneyLabel, textViewMonth, textViewStrMonth, textViewStrYear,
          textViewYear, verticalGuideline);
    }
    // getResourceName gives the full package:id/entry name, so the message identifies the failing
    // view; a missing textViewDate, for example, gives a message ending in id/textViewDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
