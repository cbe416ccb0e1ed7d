/*
 * Maps the report list row layout onto typed fields. The two inflate methods build the view tree
 * from the layout resource and hand its root to bind. bind can also be called on a root inflated
 * elsewhere. It looks up five text views by id under that root and passes them, with the root, to
 * the private constructor, so every field is set once and never changes. If any of the five is
 * absent, no instance is made and a NullPointerException names the first id that failed.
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

public final class ReportListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewReportListCategory;

  @NonNull
  public final TextView textViewReportListIncome;

  @NonNull
  public final TextView textViewReportListIncomeUnit;

  @NonNull
  public final TextView textViewReportListSpending;

  @NonNull
  public final TextView textViewReportListSpendingUnit;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private ReportListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewReportListCategory, @NonNull TextView textViewReportListIncome,
      @NonNull TextView textViewReportListIncomeUnit, @NonNull TextView textViewReportListSpending,
      @NonNull TextView textViewReportListSpendingUnit) {
    this.rootView = rootView;
    this.textViewReportListCategory = textViewReportListCategory;
    this.textViewReportListIncome = textViewReportListIncome;
    this.textViewReportListIncomeUnit = textViewReportListIncomeUnit;
    this.textViewReportListSpending = textViewReportListSpending;
    this.textViewReportListSpendingUnit = textViewReportListSpendingUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with no parent, so the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for root from parent without
    // attaching it, so attaching happens once, just below.
    View root = inflater.inflate(R.layout.report_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup means the value still in id at a break is the view that
      // failed. If Income and Spending are both absent, the break happens at Income and only that
      // id is reported.
      id = R.id.textViewReportListCategory;
      TextView textViewReportListCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportListCategory == null) {
        break missingId;
      }

      id = R.id.textViewReportListIncome;
      TextView textViewReportListIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportListIncome == null) {
        break missingId;
      }

      id = R.id.textViewReportListIncomeUnit;
      TextView textViewReportListIncomeUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportListIncomeUnit == null) {
        break missingId;
      }

      id = R.id.textViewReportListSpending;
      TextView textViewReportListSpending = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportListSpending == null) {
        break missingId;
      }

      id = R.id.textViewReportListSpendingUnit;
      TextView textViewReportListSpendingUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportListSpendingUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ReportListItemBinding((LinearLayout) rootView, textViewReportListCategory,
          textViewReportListIncome, textViewReportListIncomeUnit, textViewReportListSpending,
          textViewReportListSpendingUnit);
    }
    // getResourceName turns the numeric id into a "package:id/entry" name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
