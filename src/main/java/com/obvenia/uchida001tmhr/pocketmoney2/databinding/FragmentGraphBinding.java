/*
 * Holds typed references to the views of the fragment_graph layout: a RelativeLayout root with an
 * MPAndroidChart BarChart, radio groups for graph type and period, navigation buttons and date
 * text views. inflate builds the view tree, optionally adds it to a parent, and hands it to bind,
 * which looks up each view by id in a fixed order. Lookup of the required views stops at the first
 * one missing and raises an exception naming it. Four views are optional and stay null when the
 * layout lacks them, so a returned binding always has every @NonNull field set.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.obvenia.uchida001tmhr.pocketmoney2.R;

/**
 * Instances come only from bind through the private constructor, and the fields are final, so they
 * always point at the views found when binding took place.
 */
public final class FragmentGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayoutMonthAndButton;

  /**
   * The three navigation buttons, the two radio groups and their five radio buttons are all
   * required, and bind fails if any of them is absent.
   */
  @NonNull
  public final Button buttonGraphNext;

  @NonNull
  public final Button buttonGraphPrevious;

  @NonNull
  public final Button buttonGraphThisMonth;

  /**
   * chartArea is found through the same generic id lookup as the plain widgets. If the view with
   * that id is not a BarChart, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BarChart chartArea;

  /**
   * Nullable because bind looks it up without a presence check, so callers must test it for null
   * before use.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutDate;

  @NonNull
  public final RadioButton radioButtonIncome;

  @NonNull
  public final RadioButton radioButtonMonth;

  @NonNull
  public final RadioButton radioButtonSpending;

  @NonNull
  public final RadioButton radioButtonSpendingIncomeBoth;

  @NonNull
  public final RadioButton radioButtonWeek;

  @NonNull
  public final RadioGroup radioGroupSelectGraph;

  @NonNull
  public final RadioGroup radioGroupSelectPeriod;

  /**
   * relativeLayoutHeader and relativeLayoutRight are optional in the same way and can be null.
   */
  @Nullable
  public final RelativeLayout relativeLayoutHeader;

  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateEnd;

  @NonNull
  public final TextView textViewMonth;

  @NonNull
  public final TextView textViewMonthEnd;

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
  public final TextView textViewTitleStrip;

  @NonNull
  public final TextView textViewYear;

  @NonNull
  public final TextView textViewYearEnd;

  /**
   * verticalGuideline is also optional. It is the last lookup in bind, and its absence never
   * raises an exception.
   */
  @Nullable
  public final Guideline verticalGuideline;

  private FragmentGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayoutMonthAndButton, @NonNull Button buttonGraphNext,
      @NonNull Button buttonGraphPrevious, @NonNull Button buttonGraphThisMonth,
      @NonNull BarChart chartArea, @Nullable ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutDate,
      @NonNull RadioButton radioButtonIncome, @NonNull RadioButton radioButtonMonth,
      @NonNull RadioButton radioButtonSpending, @NonNull RadioButton radioButtonSpendingIncomeBoth,
      @NonNull RadioButton radioButtonWeek, @NonNull RadioGroup radioGroupSelectGraph,
      @NonNull RadioGroup radioGroupSelectPeriod, @Nullable RelativeLayout relativeLayoutHeader,
      @Nullable RelativeLayout relativeLayoutRight, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateEnd, @NonNull TextView textViewMonth,
      @NonNull TextView textViewMonthEnd, @NonNull TextView textViewSeparator,
      @NonNull TextView textViewStrMonth, @NonNull TextView textViewStrMonthEnd,
      @NonNull TextView textViewStrYear, @NonNull TextView textViewStrYearEnd,
      @NonNull TextView textViewTitleStrip, @NonNull TextView textViewYear,
      @NonNull TextView textViewYearEnd, @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.RelativeLayoutMonthAndButton = RelativeLayoutMonthAndButton;
    this.buttonGraphNext = buttonGraphNext;
    this.buttonGraphPrevious = buttonGraphPrevious;
    this.buttonGraphThisMonth = buttonGraphThisMonth;
    this.chartArea = chartArea;
    this.constraintLayout = constraintLayout;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutDate = linearLayoutDate;
    this.radioButtonIncome = radioButtonIncome;
    this.radioButtonMonth = radioButtonMonth;
    this.radioButtonSpending = radioButtonSpending;
    this.radioButtonSpendingIncomeBoth = radioButtonSpendingIncomeBoth;
    this.radioButtonWeek = radioButtonWeek;
    this.radioGroupSelectGraph = radioGroupSelectGraph;
    this.radioGroupSelectPeriod = radioGroupSelectPeriod;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.relativeLayoutRight = relativeLayoutRight;
    this.textViewDate = textViewDate;
    this.textViewDateEnd = textViewDateEnd;
    this.textViewMonth = textViewMonth;
    this.textViewMonthEnd = textViewMonthEnd;
    this.textViewSeparator = textViewSeparator;
    this.textViewStrMonth = textViewStrMonth;
    this.textViewStrMonthEnd = textViewStrMonthEnd;
    this.textViewStrYear = textViewStrYear;
    this.textViewStrYearEnd = textViewStrYearEnd;
    this.textViewTitleStrip = textViewTitleStrip;
    this.textViewYear = textViewYear;
    this.textViewYearEnd = textViewYearEnd;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the RelativeLayout the binding was built from, which is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; parent
    // only supplies layout params. Attaching happens separately through addView, and
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in the order they are declared. For example, if radioButtonIncome
   * and textViewDate are both missing, id holds radioButtonIncome's id when the break fires, so
   * only that view is reported.
   */
  @NonNull
  public static FragmentGraphBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed required lookup jump straight to the exception code after
    // it, while the success path returns from inside the block.
    missingId: {
      // id is set before each required lookup, so after a break it holds the id of the view that
      // was not found.
      id = R.id.RelativeLayoutMonthAndButton;
      RelativeLayout RelativeLayoutMonthAndButton = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutMonthAndButton == null) {
        break missingId;
      }

      id = R.id.buttonGraphNext;
      Button buttonGraphNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonGraphNext == null) {
        break missingId;
      }

      id = R.id.buttonGraphPrevious;
      Button buttonGraphPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonGraphPrevious == null) {
        break missingId;
      }

      id = R.id.buttonGraphThisMonth;
      Button buttonGraphThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonGraphThisMonth == null) {
        break missingId;
      }

      id = R.id.chartArea;
      BarChart chartArea = ViewBindings.findChildViewById(rootView, id);
      if (chartArea == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      // The optional constraintLayout lookup above passes its id directly and leaves id unchanged,
      // so it can never be the view named in the error message.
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

      id = R.id.radioButtonMonth;
      RadioButton radioButtonMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMonth == null) {
        break missingId;
      }

      id = R.id.radioButtonSpending;
      RadioButton radioButtonSpending = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpending == null) {
        break missingId;
      }

      id = R.id.radioButtonSpendingIncomeBoth;
      RadioButton radioButtonSpendingIncomeBoth = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpendingIncomeBoth == null) {
        break missingId;
      }

      id = R.id.radioButtonWeek;
      RadioButton radioButtonWeek = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWeek == null) {
        break missingId;
      }

      id = R.id.radioGroupSelectGraph;
      RadioGroup radioGroupSelectGraph = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectGraph == null) {
        break missingId;
      }

      id = R.id.radioGroupSelectPeriod;
      RadioGroup radioGroupSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectPeriod == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      RelativeLayout relativeLayoutHeader = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutHeader);

      // Like the header lookup, this one skips the null check, so a missing relativeLayoutRight
      // leaves the field null instead of failing the bind.
      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRight);

      // The date, month and year text views come in plain and End-suffixed pairs, and all of them
      // are required, so a layout missing either member of a pair fails here.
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

      id = R.id.textViewTitleStrip;
      TextView textViewTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleStrip == null) {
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

      // Optional view: may be absent in some layout variants
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // Reached only when every required lookup has succeeded. The cast throws a
      // ClassCastException if the view passed in is not a RelativeLayout, and the optional views
      // are passed on as found, possibly null.
      return new FragmentGraphBinding((RelativeLayout) rootView, RelativeLayoutMonthAndButton,
          buttonGraphNext, buttonGraphPrevious, buttonGraphThisMonth, chartArea, constraintLayout,
          linearLayoutButton, linearLayoutDate, radioButtonIncome, radioButtonMonth,
          radioButtonSpending, radioButtonSpendingIncomeBoth, radioButtonWeek, radioGroupSelectGraph,
          radioGroupSelectPeriod, relativeLayoutHeader, relativeLayoutRight, textViewDate,
          textViewDateEnd, textViewMonth, textViewMonthEnd, textViewSeparator, textViewStrMonth,
          textViewStrMonthEnd, textViewStrYear, textViewStrYearEnd, textViewTitleStrip,
          textViewYear, textViewYearEnd, verticalGuideline);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
