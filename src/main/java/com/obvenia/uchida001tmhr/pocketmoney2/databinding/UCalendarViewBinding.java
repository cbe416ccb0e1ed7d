/*
 * Maps the calendar screen layout onto typed fields. inflate builds the tree from the layout
 * resource, and bind resolves twelve required views and four optional ones under its root. bind
 * also stores the root itself a second time as calendarView. Required views are checked in a fixed
 * order, and the first one missing aborts with a NullPointerException naming its id. Optional
 * views are stored as found, possibly null. All fields are final and are set only through the
 * private constructor, so an instance reflects the tree at the moment bind ran.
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class UCalendarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNextMonth;

  @NonNull
  public final Button buttonPreviousMonth;

  @NonNull
  public final Button buttonToday;

  /**
   * Holds the same object as rootView; it is taken from the root by a cast, not looked up by id.
   */
  @NonNull
  public final RelativeLayout calendarView;

  @Nullable
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as plain View, so anything more specific needs a cast by the caller.
   */
  @NonNull
  public final View flipperView;

  /**
   * Declared as RelativeLayout, so the view with this id must be that type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayoutButtonAddition;

  @NonNull
  public final LinearLayout linearLayoutMonth;

  @NonNull
  public final LinearLayout linearLayoutWeek;

  @NonNull
  public final ListView listViewContent;

  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final TextView textViewTargetDate;

  @NonNull
  public final TextView textViewTargetHoliday;

  @NonNull
  public final TextView textViewYearMonth;

  @Nullable
  public final Guideline verticalGuideline;

  @NonNull
  public final ViewFlipper viewFlipper;

  private UCalendarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNextMonth, @NonNull Button buttonPreviousMonth,
      @NonNull Button buttonToday, @NonNull RelativeLayout calendarView,
      @Nullable ConstraintLayout constraintLayout, @NonNull View flipperView,
      @NonNull RelativeLayout linearLayoutButtonAddition, @NonNull LinearLayout linearLayoutMonth,
      @NonNull LinearLayout linearLayoutWeek, @NonNull ListView listViewContent,
      @Nullable RelativeLayout relativeLayoutLeft, @Nullable RelativeLayout relativeLayoutRight,
      @NonNull TextView textViewTargetDate, @NonNull TextView textViewTargetHoliday,
      @NonNull TextView textViewYearMonth, @Nullable Guideline verticalGuideline,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.buttonNextMonth = buttonNextMonth;
    this.buttonPreviousMonth = buttonPreviousMonth;
    this.buttonToday = buttonToday;
    this.calendarView = calendarView;
    this.constraintLayout = constraintLayout;
    this.flipperView = flipperView;
    this.linearLayoutButtonAddition = linearLayoutButtonAddition;
    this.linearLayoutMonth = linearLayoutMonth;
    this.linearLayoutWeek = linearLayoutWeek;
    this.listViewContent = listViewContent;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.textViewTargetDate = textViewTargetDate;
    this.textViewTargetHoliday = textViewTargetHoliday;
    this.textViewYearMonth = textViewYearMonth;
    this.verticalGuideline = verticalGuideline;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size root with parent's layout params while
    // leaving the attaching to the check below.
    View root = inflater.inflate(R.layout.u_calendar_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UCalendarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      // id is set before each required lookup so the value left at a break is the one that failed.
      // If both buttonToday and listViewContent are absent, buttonToday comes first and is the
      // only one reported.
      id = R.id.buttonNextMonth;
      Button buttonNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextMonth == null) {
        break missingId;
      }

      id = R.id.buttonPreviousMonth;
      Button buttonPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonPreviousMonth == null) {
        break missingId;
      }

      id = R.id.buttonToday;
      Button buttonToday = ViewBindings.findChildViewById(rootView, id);
      if (buttonToday == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this happens only after the
      // three buttons were found.
      RelativeLayout calendarView = (RelativeLayout) rootView;

      // Optional lookup: id is not updated and there is no break, so a null result goes straight
      // to the field. A later failure still reports the last required id.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      id = R.id.flipperView;
      View flipperView = ViewBindings.findChildViewById(rootView, id);
      if (flipperView == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtonAddition;
      RelativeLayout linearLayoutButtonAddition = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtonAddition == null) {
        break missingId;
      }

      id = R.id.linearLayoutMonth;
      LinearLayout linearLayoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMonth == null) {
        break missingId;
      }

      id = R.id.linearLayoutWeek;
      LinearLayout linearLayoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWeek == null) {
        break missingId;
      }

      id = R.id.listViewContent;
      ListView listViewContent = ViewBindings.findChildViewById(rootView, id);
      if (listViewContent == null) {
        break missingId;
      }

      // Both side layouts are optional in the same way, and either may be null independently of
      // the other.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutLeft);

      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRight);

      id = R.id.textViewTargetDate;
      TextView textViewTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetDate == null) {
        break missingId;
      }

      id = R.id.textViewTargetHoliday;
      TextView textViewTargetHoliday = ViewBindings.findChildViewById(rootView, id);
      if (textViewTargetHoliday == null) {
        break missingId;
      }

      id = R.id.textViewYearMonth;
      TextView textViewYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewYearMonth == null) {
        break missingId;
      }

      // Optional like the other unchecked lookups; the Guideline may be null.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // Checked last, so if this view is the only one missing, all earlier lookups have already
      // run before the exception.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as calendarView.
      return new UCalendarViewBinding((RelativeLayout) rootView, buttonNextMonth, buttonPreviousMonth,
          buttonToday, calendarView, constraintLayout, flipperView, linearLayoutButtonAddition,
          linearLayoutMonth, linearLayoutWeek, listViewContent, relativeLayoutLeft,
          relativeLayoutRight, textViewTargetDate, textViewTargetHoliday, textViewYearMonth,
          verticalGuideline, viewFlipper);
    }
    // Builds the error text from the "package:id/entry" name that getResourceName returns for the
    // id in effect at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
