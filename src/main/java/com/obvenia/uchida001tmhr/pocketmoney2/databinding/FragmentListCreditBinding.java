/*
 * Binds the views of the fragment_list_credit layout to typed fields. It has the same field set,
 * lookup order and split between required and optional views as FragmentListBinding; only the
 * inflated layout resource differs. Both inflate overloads funnel into bind, which requires 18
 * child views and the RelativeLayout root. It leaves the ConstraintLayout, both side
 * RelativeLayouts and the Guideline nullable. References are stored once in final fields and never
 * reassigned.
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
 * Implements ViewBinding so that getRoot exposes the inflated RelativeLayout root to whatever code
 * installs it.
 */
public final class FragmentListCreditBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to RelativeLayout by the cast there; only getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonListNext;

  @NonNull
  public final Button buttonListPrevious;

  @NonNull
  public final Button buttonListThisMonth;

  /**
   * May be null if the credit layout lacks this id, since bind does no null check for it; guard
   * every access.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final LinearLayout linearLayoutDate;

  @NonNull
  public final ListView list;

  /**
   * Nullable for the same reason as relativeLayoutRight: bind keeps the raw lookup result.
   */
  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateEnd;

  @NonNull
  public final TextView textViewGuide;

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
  public final TextView textViewYear;

  @NonNull
  public final TextView textViewYearEnd;

  /**
   * Optional; a null here does not stop bind from building the object.
   */
  @Nullable
  public final Guideline verticalGuideline;

  /**
   * Private constructor: callers obtain instances only via bind, after all required views have
   * passed their null checks.
   */
  private FragmentListCreditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonListNext, @NonNull Button buttonListPrevious,
      @NonNull Button buttonListThisMonth, @Nullable ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayoutButton, @NonNull LinearLayout linearLayoutDate,
      @NonNull ListView list, @Nullable RelativeLayout relativeLayoutLeft,
      @Nullable RelativeLayout relativeLayoutRight, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateEnd, @NonNull TextView textViewGuide,
      @NonNull TextView textViewMonth, @NonNull TextView textViewMonthEnd,
      @NonNull TextView textViewSeparator, @NonNull TextView textViewStrMonth,
      @NonNull TextView textViewStrMonthEnd, @NonNull TextView textViewStrYear,
      @NonNull TextView textViewStrYearEnd, @NonNull TextView textViewYear,
      @NonNull TextView textViewYearEnd, @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonListNext = buttonListNext;
    this.buttonListPrevious = buttonListPrevious;
    this.buttonListThisMonth = buttonListThisMonth;
    this.constraintLayout = constraintLayout;
    this.linearLayoutButton = linearLayoutButton;
    this.linearLayoutDate = linearLayoutDate;
    this.list = list;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.textViewDate = textViewDate;
    this.textViewDateEnd = textViewDateEnd;
    this.textViewGuide = textViewGuide;
    this.textViewMonth = textViewMonth;
    this.textViewMonthEnd = textViewMonthEnd;
    this.textViewSeparator = textViewSeparator;
    this.textViewStrMonth = textViewStrMonth;
    this.textViewStrMonthEnd = textViewStrMonthEnd;
    this.textViewStrYear = textViewStrYear;
    this.textViewStrYearEnd = textViewStrYearEnd;
    this.textViewYear = textViewYear;
    this.textViewYearEnd = textViewYearEnd;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root carries no container
    // LayoutParams until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the credit layout with attachToRoot false, so parent only supplies layout params;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_list_credit, parent, false);
    // attachToParent true with a null parent calls addView on null, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing required view throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentListCreditBinding bind(@NonNull View rootView) {
    // Views that are not null-checked are optional and may be absent from the layout.
    int id;
    // The labeled block turns every failed required lookup into a jump to the throw below. id is
    // always set just before each lookup, so on a break it names the first required view that was
    // not found.
    missingId: {
      id = R.id.buttonListNext;
      Button buttonListNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonListNext == null) {
        break missingId;
      }

      id = R.id.buttonListPrevious;
      Button buttonListPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonListPrevious == null) {
        break missingId;
      }

      id = R.id.buttonListThisMonth;
      Button buttonListThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (buttonListThisMonth == null) {
        break missingId;
      }

      // No null check: an absent ConstraintLayout is accepted and stored as null.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The left and right RelativeLayouts are optional in the same way.
      id = R.id.relativeLayoutLeft;
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.relativeLayoutRight;
      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.textViewGuide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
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

      // Optional final lookup; after it, construction can no longer fail on a missing view.
      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException, even
      // though every required child exists.
      return new FragmentListCreditBinding((RelativeLayout) rootView, buttonListNext,
          buttonListPrevious, buttonListThisMonth, constraintLayout, linearLayoutButton,
          linearLayoutDate, list, relativeLayoutLeft, relativeLayoutRight, textViewDate,
          textViewDateEnd, textViewGuide, textViewMonth, textViewMonthEnd, textViewSeparator,
          textViewStrMonth, textViewStrMonthEnd, textViewStrYear, textViewStrYearEnd, textViewYear,
          textViewYearEnd, verticalGuideline);
    }
    // Only reached through a break. For example, with everything up to textViewYearEnd present and
    // that view missing, id is R.id.textViewYearEnd, and getResourceName yields its
    // package:id/textViewYearEnd name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
