/*
 * Gives typed access to the views of the fragment_graph_income layout, so callers need no lookups
 * of their own. Either inflate overload builds the view tree and hands its top view to bind. bind
 * finds each child by id, stops at the first required view that is absent, and otherwise passes
 * every result to the private constructor. The fields are final and set once, so an instance stays
 * tied to the one tree it was built from, and getRoot returns that tree's top view.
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

import com.github.mikephil.charting.charts.PieChart;
import com.obvenia.uchida001tmhr.pocketmoney2.R;

/**
 * Instances come only from bind, because the constructor is private. The fields marked NonNull
 * hold views that bind proved present; the five marked Nullable were looked up without a check.
 */
public final class FragmentGraphIncomeBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind stores whatever the lookup returns here, so this is null when the inflated tree has no
   * child with this id. Callers must test it before use, as with the other Nullable fields.
   */
  @Nullable
  public final RelativeLayout RelativeLayoutMonthAndButton;

  @NonNull
  public final Button buttonGraphNext;

  @NonNull
  public final Button buttonGraphPrevious;

  @NonNull
  public final Button buttonGraphThisMonth;

  /**
   * This is a PieChart from the MPAndroidChart library. It is required: bind throws instead of
   * building a binding without it.
   */
  @NonNull
  public final PieChart chartArea;

  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutDate;

  @NonNull
  public final RadioButton radioButton6Month;

  @NonNull
  public final RadioButton radioButtonMonth;

  @NonNull
  public final RadioButton radioButtonWeek;

  @NonNull
  public final RadioGroup radioGroupSelectPeriod;

  @Nullable
  public final RelativeLayout relativeLayoutLeft;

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
   * A ConstraintLayout Guideline that is optional like the other Nullable fields. It is null
   * whenever the layout in use lacks this id.
   */
  @Nullable
  public final Guideline verticalGuideline;

  /**
   * The arguments are stored as they are, with no checks of their own. The promise that the
   * NonNull fields are never null rests entirely on bind, its only caller.
   */
  private FragmentGraphIncomeBinding(@NonNull RelativeLayout rootView,
      @Nullable RelativeLayout RelativeLayoutMonthAndButton, @NonNull Button buttonGraphNext,
      @NonNull Button buttonGraphPrevious, @NonNull Button buttonGraphThisMonth,
      @NonNull PieChart chartArea, @Nullable ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutDate,
      @NonNull RadioButton radioButton6Month, @NonNull RadioButton radioButtonMonth,
      @NonNull RadioButton radioButtonWeek, @NonNull RadioGroup radioGroupSelectPeriod,
      @Nullable RelativeLayout relativeLayoutLeft, @Nullable RelativeLayout relativeLayoutRight,
      @NonNull TextView textViewDate, @NonNull TextView textViewDateEnd,
      @NonNull TextView textViewMonth, @NonNull TextView textViewMonthEnd,
      @NonNull TextView textViewSeparator, @NonNull TextView textViewStrMonth,
      @NonNull TextView textViewStrMonthEnd, @NonNull TextView textViewStrYear,
      @NonNull TextView textViewStrYearEnd, @NonNull TextView textViewTitleStrip,
      @NonNull TextView textViewYear, @NonNull TextView textViewYearEnd,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.RelativeLayoutMonthAndButton = RelativeLayoutMonthAndButton;
    this.buttonGraphNext = buttonGraphNext;
    this.buttonGraphPrevious = buttonGraphPrevious;
    this.buttonGraphThisMonth = buttonGraphThisMonth;
    this.chartArea = chartArea;
    this.constraintLayout = constraintLayout;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutDate = linearLayoutDate;
    this.radioButton6Month = radioButton6Month;
    this.radioButtonMonth = radioButtonMonth;
    this.radioButtonWeek = radioButtonWeek;
    this.radioGroupSelectPeriod = radioGroupSelectPeriod;
    this.relativeLayoutLeft = relativeLayoutLeft;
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
   * Returns the view the whole binding hangs from, the one to display or attach.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, LayoutInflater cannot build
   * layout parameters, so the root's layout_ attributes from the XML are not applied until some
   * container assigns its own.
   */
  @NonNull
  public static FragmentGraphIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters for the root;
    // attachToRoot stays false. Attaching through the inflater would make it return the parent,
    // and bind would then receive the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_graph_income, parent, false);
    // The parent is declared Nullable, but if attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then names it.
    int id;
    missingId: {
      // Optional views are looked up with their id directly and never assigned to id. A missing
      // one therefore never triggers the failure path; it is just stored as null.
      RelativeLayout RelativeLayoutMonthAndButton = ViewBindings.findChildViewById(rootView,
          R.id.RelativeLayoutMonthAndButton);

      // id is set before each required lookup so that, after a break, it holds exactly the view
      // that failed. For example, if both textViewDate and textViewYear are absent, textViewDate
      // is checked first, so the message names it.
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
      PieChart chartArea = ViewBindings.findChildViewById(rootView, id);
      if (chartArea == null) {
        break missingId;
      }

      // Optional, like the first lookup: a null result here is passed on to the constructor
      // unchanged.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView,
          R.id.constraintLayout);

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

      id = R.id.radioButton6Month;
      RadioButton radioButton6Month = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6Month == null) {
        break missingId;
      }

      id = R.id.radioButtonMonth;
      RadioButton radioButtonMonth = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMonth == null) {
        break missingId;
      }

      id = R.id.radioButtonWeek;
      RadioButton radioButtonWeek = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWeek == null) {
        break missingId;
      }

      id = R.id.radioGroupSelectPeriod;
      RadioGroup radioGroupSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectPeriod == null) {
        break missingId;
      }

      // Both side layouts are optional. Neither one changes id, so a failure later still reports
      // the right view.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView,
          R.id.relativeLayoutLeft);

      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView,
          R.id.relativeLayoutRight);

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

      // The last lookup is optional, so once the check of textViewYearEnd passes, nothing else can
      // make the block fail.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView,
          R.id.verticalGuideline);

      // This return is the only normal way out of the block. The cast throws a ClassCastException
      // when rootView is not a RelativeLayout, even if every child was found.
      return new FragmentGraphIncomeBinding((RelativeLayout) rootView, RelativeLayoutMonthAndButton,
          buttonGraphNext, buttonGraphPrevious, buttonGraphThisMonth, chartArea, constraintLayout,
          linearLayoutButton, linearLayoutDate, radioButton6Month, radioButtonMonth, radioButtonWeek,
          radioGroupSelectPeriod, relativeLayoutLeft, relativeLayoutRight, textViewDate,
          textViewDateEnd, textViewMonth, textViewMonthEnd, textViewSeparator, textViewStrMonth,
          textViewStrMonthEnd, textViewStrYear, textViewStrYearEnd, textViewTitleStrip,
          textViewYear, textViewYearEnd, verticalGuideline);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name,
    // in package:type/entry form, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
