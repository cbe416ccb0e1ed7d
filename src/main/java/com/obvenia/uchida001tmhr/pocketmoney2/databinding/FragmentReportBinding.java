/*
 * Turns the fragment_report layout into a set of typed view references, so calling code can reach
 * its buttons, list and text views without repeated id lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each child by resource id, passes what it
 * finds to the private constructor, and returns the filled binding. Most views are required: the
 * first one bind cannot find stops the lookup with a NullPointerException that names that id. Five
 * views are optional; they are looked up without a check, and their fields stay null when the
 * layout variant lacks them.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

/**
 * Holds one final reference per view in the layout, and none is reassigned after construction. A
 * binding therefore stays tied to the single view tree it was built from, and each new tree needs
 * its own inflate or bind call.
 */
public final class FragmentReportBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the view it receives to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutBalanceTotal;

  @NonNull
  public final LinearLayout LinearLayoutIncomeTotal;

  @NonNull
  public final LinearLayout LinearLayoutSpendingTotal;

  @NonNull
  public final Button buttonRebuildAllReport;

  @NonNull
  public final Button buttonReportNext;

  @NonNull
  public final Button buttonReportPrevious;

  @NonNull
  public final Button buttonReportThisMonth;

  @NonNull
  public final Button buttonSendReport;

  @NonNull
  public final Button buttonWriteReport;

  /**
   * May be null because bind stores the lookup result without checking it, so callers must test
   * this field before use.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutDate;

  @NonNull
  public final LinearLayout linearLayoutReportList;

  @NonNull
  public final ListView listViewReportList;

  @NonNull
  public final RelativeLayout relativeLayoutBottomButton;

  /**
   * Null when the layout variant has no view with this id; bind does not check it.
   */
  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutList;

  /**
   * Optional like relativeLayoutLeft: null when absent, and its absence never makes bind fail.
   */
  @Nullable
  public final RelativeLayout relativeLayoutRebuildButton;

  /**
   * Optional as well; code that uses it must handle null.
   */
  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final RelativeLayout relativeLayoutTotal;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateEnd;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final TextView textViewMonthEnd;

  @NonNull
  public final TextView textViewReportBalanceTotal;

  @NonNull
  public final TextView textViewReportBroughtForward;

  @NonNull
  public final TextView textViewReportCurrencyBalanceTotal;

  @NonNull
  public final TextView textViewReportCurrencyBroughtForward;

  @NonNull
  public final TextView textViewReportCurrencyIncomeTotal;

  @NonNull
  public final TextView textViewReportCurrencySpendingTotal;

  @NonNull
  public final TextView textViewReportIncomeTotal;

  @NonNull
  public final TextView textViewReportSpendingTotal;

  @NonNull
  public final TextView textViewSeparator;

  @NonNull
  public final TextView textViewStrMonth;

  @NonNull
  public final TextView textViewStrMonthEnd;

  @NonNull
  public final TextView textViewStrYear;

  @NonNull
  public final TextView textViewStrYearEnd;

  @NonNull
  public final TextView textViewYear;

  @NonNull
  public final TextView textViewYearEnd;

  /**
   * Null when the layout variant has no such guideline; bind looks it up without a check, so
   * binding still succeeds without it.
   */
  @Nullable
  public final Guideline verticalGuideline;

  private FragmentReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayoutBalanceTotal, @NonNull LinearLayout LinearLayoutIncomeTotal,
      @NonNull LinearLayout LinearLayoutSpendingTotal, @NonNull Button buttonRebuildAllReport,
      @NonNull Button buttonReportNext, @NonNull Button buttonReportPrevious,
      @NonNull Button buttonReportThisMonth, @NonNull Button buttonSendReport,
      @NonNull Button buttonWriteReport, @Nullable ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutDate,
      @NonNull LinearLayout linearLayoutReportList, @NonNull ListView listViewReportList,
      @NonNull RelativeLayout relativeLayoutBottomButton,
      @Nullable RelativeLayout relativeLayoutLeft, @NonNull RelativeLayout relativeLayoutList,
      @Nullable RelativeLayout relativeLayoutRebuildButton,
      @Nullable RelativeLayout relativeLayoutRight, @NonNull RelativeLayout relativeLayoutTotal,
      @NonNull TextView textViewDate, @NonNull TextView textViewDateEnd,
      @NonNull TextView textViewMonth, @NonNull TextView textViewMonthEnd,
      @NonNull TextView textViewReportBalanceTotal, @NonNull TextView textViewReportBroughtForward,
      @NonNull TextView textViewReportCurrencyBalanceTotal,
      @NonNull TextView textViewReportCurrencyBroughtForward,
      @NonNull TextView textViewReportCurrencyIncomeTotal,
      @NonNull TextView textViewReportCurrencySpendingTotal,
      @NonNull TextView textViewReportIncomeTotal, @NonNull TextView textViewReportSpendingTotal,
      @NonNull TextView textViewSeparator, @NonNull TextView textViewStrMonth,
      @NonNull TextView textViewStrMonthEnd, @NonNull TextView textViewStrYear,
      @NonNull TextView textViewStrYearEnd, @NonNull TextView textViewYear,
      @NonNull TextView textViewYearEnd, @Nullable Guideline verticalGuideline) {
    // Plain field copies with no validation, because bind has already done the checking.
    this.rootView = rootView;
    this.LinearLayoutBalanceTotal = LinearLayoutBalanceTotal;
    this.LinearLayoutIncomeTotal = LinearLayoutIncomeTotal;
    this.LinearLayoutSpendingTotal = LinearLayoutSpendingTotal;
    this.buttonRebuildAllReport = buttonRebuildAllReport;
    this.buttonReportNext = buttonReportNext;
    this.buttonReportPrevious = buttonReportPrevious;
    this.buttonReportThisMonth = buttonReportThisMonth;
    this.buttonSendReport = buttonSendReport;
    this.buttonWriteReport = buttonWriteReport;
    this.constraintLayout = constraintLayout;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutDate = linearLayoutDate;
    this.linearLayoutReportList = linearLayoutReportList;
    this.listViewReportList = listViewReportList;
    this.relativeLayoutBottomButton = relativeLayoutBottomButton;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutList = relativeLayoutList;
    this.relativeLayoutRebuildButton = relativeLayoutRebuildButton;
    this.relativeLayoutRight = relativeLayoutRight;
    this.relativeLayoutTotal = relativeLayoutTotal;
    this.textViewDate = textViewDate;
    this.textViewDateEnd = textViewDateEnd;
    this.textViewMonth = textViewMonth;
    this.textViewMonthEnd = textViewMonthEnd;
    this.textViewReportBalanceTotal = textViewReportBalanceTotal;
    this.textViewReportBroughtForward = textViewReportBroughtForward;
    this.textViewReportCurrencyBalanceTotal = textViewReportCurrencyBalanceTotal;
    this.textViewReportCurrencyBroughtForward = textViewReportCurrencyBroughtForward;
    this.textViewReportCurrencyIncomeTotal = textViewReportCurrencyIncomeTotal;
    this.textViewReportCurrencySpendingTotal = textViewReportCurrencySpendingTotal;
    this.textViewReportIncomeTotal = textViewReportIncomeTotal;
    this.textViewReportSpendingTotal = textViewReportSpendingTotal;
    this.textViewSeparator = textViewSeparator;
    this.textViewStrMonth = textViewStrMonth;
    this.textViewStrMonthEnd = textViewStrMonthEnd;
    this.textViewStrYear = textViewStrYear;
    this.textViewStrYearEnd = textViewStrYearEnd;
    this.textViewYear = textViewYear;
    this.textViewYearEnd = textViewYearEnd;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the same RelativeLayout instance on every call: the view produced by inflate, or the
   * one passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout parameters. Any
    // attaching is done below with addView. That way the view passed to bind is always the
    // layout's own root; an inflate that attached would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent. This runs before bind, so if bind then throws, root
      // is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, provided rootView is a RelativeLayout that
   * contains every required id. For example, if the tree lacks textViewDate, every check up to
   * relativeLayoutTotal passes, then id is set to R.id.textViewDate, the lookup returns null, the
   * block is left, and the exception names that view.
   */
  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The code after the block turns that id into a name.
    int id;
    // Labeled block used as a jump target. Any break missingId skips the constructor call and
    // falls through to the error path; reaching the return means every required view was found.
    missingId: {
      // Each required lookup first records its id and then searches. Because the order is fixed,
      // only the first missing view in this sequence is reported: if both textViewDate and
      // textViewYear were absent, the message would name textViewDate.
      id = R.id.LinearLayoutBalanceTotal;
      // findChildViewById looks among the views below rootView and returns null when none carries
      // the id; the declared type of the variable decides the cast.
      LinearLayout LinearLayoutBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutBalanceTotal == null) {
        // Leaves the block at once, so no later view is looked up.
        break missingId;
      }

      id = R.id.LinearLayoutIncomeTotal;
      LinearLayout LinearLayoutIncomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutIncomeTotal == null) {
        break missingId;
      }

      id = R.id.LinearLayoutSpendingTotal;
      LinearLayout LinearLayoutSpendingTotal = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutSpendingTotal == null) {
        break missingId;
      }

      id = R.id.buttonRebuildAllReport;
      Button buttonRebuildAllReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonRebuildAllReport == null) {
        break missingId;
      }

      id = R.id.buttonReportNext;
      Button buttonReportNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportNext == null) {
        break missingId;
      }

      id = R.id.buttonReportPrevious;
      Button buttonReportPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportPrevious == null) {
        break missingId;
      }

      id = R.id.buttonReportThisMonth;
      Button buttonReportThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonReportThisMonth == null) {
        break missingId;
      }

      id = R.id.buttonSendReport;
      Button buttonSendReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendReport == null) {
        break missingId;
      }

      id = R.id.buttonWriteReport;
      Button buttonWriteReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteReport == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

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

      id = R.id.linearLayoutReportList;
      LinearLayout linearLayoutReportList = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReportList == null) {
        break missingId;
      }

      id = R.id.listViewReportList;
      ListView listViewReportList = ViewBindings.findChildViewById(rootView, id);
      if (listViewReportList == null) {
        break missingId;
      }

      id = R.id.relativeLayoutBottomButton;
      RelativeLayout relativeLayoutBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBottomButton == null) {
        break missingId;
      }

      // No null check here, and id is not updated. A missing view therefore neither stops binding
      // nor changes which id an error message names.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutLeft);

      id = R.id.relativeLayoutList;
      RelativeLayout relativeLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutList == null) {
        break missingId;
      }

      // Optional: stored as found, possibly null.
      RelativeLayout relativeLayoutRebuildButton = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRebuildButton);

      // Optional: stored as found, possibly null, without touching id.
      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRight);

      id = R.id.relativeLayoutTotal;
      RelativeLayout relativeLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTotal == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateEnd;
      TextView textViewDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateEnd == null) {
        break missingId;
      }

      id = R.id.textViewMonth;
      TextView textViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonth == null) {
        break missingId;
      }

      id = R.id.textViewMonthEnd;
      TextView textViewMonthEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonthEnd == null) {
        break missingId;
      }

      id = R.id.textViewReportBalanceTotal;
      TextView textViewReportBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportBalanceTotal == null) {
        break missingId;
      }

      id = R.id.textViewReportBroughtForward;
      TextView textViewReportBroughtForward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportBroughtForward == null) {
        break missingId;
      }

      id = R.id.textViewReportCurrencyBalanceTotal;
      TextView textViewReportCurrencyBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportCurrencyBalanceTotal == null) {
        break missingId;
      }

      id = R.id.textViewReportCurrencyBroughtForward;
      TextView textViewReportCurrencyBroughtForward = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportCurrencyBroughtForward == null) {
        break missingId;
      }

      id = R.id.textViewReportCurrencyIncomeTotal;
      TextView textViewReportCurrencyIncomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportCurrencyIncomeTotal == null) {
        break missingId;
      }

      id = R.id.textViewReportCurrencySpendingTotal;
      TextView textViewReportCurrencySpendingTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportCurrencySpendingTotal == null) {
        break missingId;
      }

      id = R.id.textViewReportIncomeTotal;
      TextView textViewReportIncomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportIncomeTotal == null) {
        break missingId;
      }

      id = R.id.textViewReportSpendingTotal;
      TextView textViewReportSpendingTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportSpendingTotal == null) {
        break missingId;
      }

      id = R.id.textViewSeparator;
      TextView textViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeparator == null) {
        break missingId;
      }

      id = R.id.textViewStrMonth;
      TextView textViewStrMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrMonth == null) {
        break missingId;
      }

      id = R.id.textViewStrMonthEnd;
      TextView textViewStrMonthEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrMonthEnd == null) {
        break missingId;
      }

      id = R.id.textViewStrYear;
      TextView textViewStrYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrYear == null) {
        break missingId;
      }

      id = R.id.textViewStrYearEnd;
      TextView textViewStrYearEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewStrYearEnd == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      TextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      id = R.id.textViewYearEnd;
      TextView textViewYearEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearEnd == null) {
        break missingId;
      }

      // Optional like the other unchecked lookups; a null result still lets the binding be built.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // Reached only when all required views exist. The cast throws ClassCastException if rootView
      // is not a RelativeLayout, for instance when bind is given the root of some other layout.
      return new FragmentReportBinding((RelativeLayout) rootView, LinearLayoutBalanceTotal,
          LinearLayoutIncomeTotal, LinearLayoutSpendingTotal, buttonRebuildAllReport,
          buttonReportNext, buttonReportPrevious, buttonReportThisMonth, buttonSendReport,
          buttonWriteReport, constraintLayout, linearLayoutButton, linearLayoutDate,
          linearLayoutReportList, listViewReportList, relativeLayoutBottomButton,
          relativeLayoutLeft, relativeLayoutList, relativeLayoutRebuildButton,
          relativeLayoutRight, relativeLayoutTotal, textViewDate, textViewDateEnd, textViewMonth,
          textViewMonthEnd, textViewReportBalanceTotal, textViewReportBroughtForward,
          textViewReportCurrencyBalanceTotal, textViewReportCurrencyBroughtForward,
          textViewReportCurrencyIncomeTotal, textViewReportCurrencySpendingTotal,
          textViewReportIncomeTotal, textViewReportSpendingTotal, textViewSeparator,
          textViewStrMonth, textViewStrMonthEnd, textViewStrYear, textViewStrYearEnd, textViewYear,
          textViewYearEnd, verticalGuideline);
    }
    // Turns the numeric id into its full resource name, for example
    // "com.obvenia.uchida001tmhr.pocketmoney2:id/textViewDate". This way the message names the
    // missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. Failure is always reported by throwing, so a partly filled
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
