/*
 * Binds the settings layout into one object of final fields: a ScrollView root holding text fields
 * for currency, scale and mail address, fourteen numbered category buttons, and register, cancel
 * and contact-export buttons. Callers get an instance through inflate, which inflates the layout
 * resource and passes the root to bind, or through bind on a tree that is already inflated. Bind
 * looks up each required view by id and stops with a NullPointerException naming the first one it
 * cannot find. Four views are looked up with no check and may be null. The private constructor
 * sets every field once, and the fields never change afterwards.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the view it is given to ScrollView, so the layout's
   * top element must be a ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Required row, looked up first in bind; if the layout lacks it, no other lookup runs before the
   * exception.
   */
  @NonNull
  public final RelativeLayout RelativeLayoutCurrency;

  @NonNull
  public final RelativeLayout RelativeLayoutMailAddressExport;

  @NonNull
  public final RelativeLayout RelativeLayoutScale;

  @NonNull
  public final Button buttonSettingCancel;

  /**
   * The fourteen category buttons are held as separate fields numbered 1 to 14 with no array or
   * list over them, so code that treats them as a group must name each field.
   */
  @NonNull
  public final Button buttonSettingCategory1;

  @NonNull
  public final Button buttonSettingCategory10;

  @NonNull
  public final Button buttonSettingCategory11;

  @NonNull
  public final Button buttonSettingCategory12;

  @NonNull
  public final Button buttonSettingCategory13;

  @NonNull
  public final Button buttonSettingCategory14;

  @NonNull
  public final Button buttonSettingCategory2;

  @NonNull
  public final Button buttonSettingCategory3;

  @NonNull
  public final Button buttonSettingCategory4;

  @NonNull
  public final Button buttonSettingCategory5;

  @NonNull
  public final Button buttonSettingCategory6;

  @NonNull
  public final Button buttonSettingCategory7;

  @NonNull
  public final Button buttonSettingCategory8;

  @NonNull
  public final Button buttonSettingCategory9;

  @NonNull
  public final Button buttonSettingContactExport;

  /**
   * Required; its layout id is button_setting_register, with underscores unlike the field name,
   * and bind throws if the layout lacks that id.
   */
  @NonNull
  public final Button buttonSettingRegister;

  /**
   * Nullable because bind looks this view up without a check: the field is null whenever the bound
   * tree has no view with this id, so every use must test for null first.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextCurrency;

  @NonNull
  public final EditText editTextMailAddressExport;

  @NonNull
  public final EditText editTextScale;

  @NonNull
  public final RelativeLayout relativeLayoutButton;

  /**
   * Nullable for the same reason as constraintLayout; test it before use.
   */
  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  /**
   * Nullable like relativeLayoutLeft; test it before use.
   */
  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewCurrency;

  @NonNull
  public final TextView textViewScale;

  /**
   * Nullable like the other unchecked lookups; test it before use.
   */
  @Nullable
  public final Guideline verticalGuideline;

  private FragmentSettingBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout RelativeLayoutCurrency,
      @NonNull RelativeLayout RelativeLayoutMailAddressExport,
      @NonNull RelativeLayout RelativeLayoutScale, @NonNull Button buttonSettingCancel,
      @NonNull Button buttonSettingCategory1, @NonNull Button buttonSettingCategory10,
      @NonNull Button buttonSettingCategory11, @NonNull Button buttonSettingCategory12,
      @NonNull Button buttonSettingCategory13, @NonNull Button buttonSettingCategory14,
      @NonNull Button buttonSettingCategory2, @NonNull Button buttonSettingCategory3,
      @NonNull Button buttonSettingCategory4, @NonNull Button buttonSettingCategory5,
      @NonNull Button buttonSettingCategory6, @NonNull Button buttonSettingCategory7,
      @NonNull Button buttonSettingCategory8, @NonNull Button buttonSettingCategory9,
      @NonNull Button buttonSettingContactExport, @NonNull Button buttonSettingRegister,
      @Nullable ConstraintLayout constraintLayout, @NonNull EditText editTextCurrency,
      @NonNull EditText editTextMailAddressExport, @NonNull EditText editTextScale,
      @NonNull RelativeLayout relativeLayoutButton, @Nullable RelativeLayout relativeLayoutLeft,
      @Nullable RelativeLayout relativeLayoutRight, @NonNull TableLayout tableLayout,
      @NonNull TextView textViewCategory, @NonNull TextView textViewCurrency,
      @NonNull TextView textViewScale, @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.RelativeLayoutCurrency = RelativeLayoutCurrency;
    this.RelativeLayoutMailAddressExport = RelativeLayoutMailAddressExport;
    this.RelativeLayoutScale = RelativeLayoutScale;
    this.buttonSettingCancel = buttonSettingCancel;
    this.buttonSettingCategory1 = buttonSettingCategory1;
    this.buttonSettingCategory10 = buttonSettingCategory10;
    this.buttonSettingCategory11 = buttonSettingCategory11;
    this.buttonSettingCategory12 = buttonSettingCategory12;
    this.buttonSettingCategory13 = buttonSettingCategory13;
    this.buttonSettingCategory14 = buttonSettingCategory14;
    this.buttonSettingCategory2 = buttonSettingCategory2;
    this.buttonSettingCategory3 = buttonSettingCategory3;
    this.buttonSettingCategory4 = buttonSettingCategory4;
    this.buttonSettingCategory5 = buttonSettingCategory5;
    this.buttonSettingCategory6 = buttonSettingCategory6;
    this.buttonSettingCategory7 = buttonSettingCategory7;
    this.buttonSettingCategory8 = buttonSettingCategory8;
    this.buttonSettingCategory9 = buttonSettingCategory9;
    this.buttonSettingContactExport = buttonSettingContactExport;
    this.buttonSettingRegister = buttonSettingRegister;
    this.constraintLayout = constraintLayout;
    this.editTextCurrency = editTextCurrency;
    this.editTextMailAddressExport = editTextMailAddressExport;
    this.editTextScale = editTextScale;
    this.relativeLayoutButton = relativeLayoutButton;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.tableLayout = tableLayout;
    this.textViewCategory = textViewCategory;
    this.textViewCurrency = textViewCurrency;
    this.textViewScale = textViewScale;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Returns the ScrollView that bind was given, which is the view a caller places on screen or
   * adds to a container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a container; the
   * caller must add it to a view group itself.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when parent is given, so the inflater uses parent only to build
    // the root's layout params; the addView below does the attaching, which keeps the root from
    // being added twice.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional attach, so if a required view is missing the exception is
    // thrown while the root already sits in parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries this layout's ids, not only one built by inflate; rootView
   * must be a ScrollView for the final cast.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every required lookup assigns id before searching, so when a check breaks out, id still
    // holds the id that failed, and the code after the block turns it into a resource name.
    missingId: {
      id = R.id.RelativeLayoutCurrency;
      RelativeLayout RelativeLayoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutCurrency == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutMailAddressExport;
      RelativeLayout RelativeLayoutMailAddressExport = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutMailAddressExport == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutScale;
      RelativeLayout RelativeLayoutScale = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutScale == null) {
        break missingId;
      }

      id = R.id.button_setting_cancel;
      Button buttonSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCancel == null) {
        break missingId;
      }

      // Checks run in the order written, which puts category buttons 10 to 14 before 2 to 9; if
      // buttons 2 and 10 are both missing, the exception names buttonSettingCategory_10 because
      // that lookup comes first.
      id = R.id.buttonSettingCategory_1;
      Button buttonSettingCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory1 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_10;
      Button buttonSettingCategory10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory10 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_11;
      Button buttonSettingCategory11 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory11 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_12;
      Button buttonSettingCategory12 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory12 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_13;
      Button buttonSettingCategory13 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory13 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_14;
      Button buttonSettingCategory14 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory14 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_2;
      Button buttonSettingCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory2 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_3;
      Button buttonSettingCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory3 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_4;
      Button buttonSettingCategory4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory4 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_5;
      Button buttonSettingCategory5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory5 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_6;
      Button buttonSettingCategory6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory6 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_7;
      Button buttonSettingCategory7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory7 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_8;
      Button buttonSettingCategory8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory8 == null) {
        break missingId;
      }

      id = R.id.buttonSettingCategory_9;
      Button buttonSettingCategory9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCategory9 == null) {
        break missingId;
      }

      id = R.id.buttonSettingContactExport;
      Button buttonSettingContactExport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingContactExport == null) {
        break missingId;
      }

      id = R.id.button_setting_register;
      Button buttonSettingRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingRegister == null) {
        break missingId;
      }

      // No id assignment and no null check here: a missing constraintLayout leaves the field null
      // rather than failing bind, and id keeps the last required id, which has already been found.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      id = R.id.editTextCurrency;
      EditText editTextCurrency = ViewBindings.findChildViewById(rootView, id);
      if (editTextCurrency == null) {
        break missingId;
      }

      id = R.id.editTextMailAddressExport;
      EditText editTextMailAddressExport = ViewBindings.findChildViewById(rootView, id);
      if (editTextMailAddressExport == null) {
        break missingId;
      }

      id = R.id.editTextScale;
      EditText editTextScale = ViewBindings.findChildViewById(rootView, id);
      if (editTextScale == null) {
        break missingId;
      }

      id = R.id.relativeLayoutButton;
      RelativeLayout relativeLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutButton == null) {
        break missingId;
      }

      // Optional like constraintLayout; when absent, relativeLayoutLeft and relativeLayoutRight
      // are passed on as null.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutLeft);

      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutRight);

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textViewCategory;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewCurrency;
      TextView textViewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrency == null) {
        break missingId;
      }

      id = R.id.textViewScale;
      TextView textViewScale = ViewBindings.findChildViewById(rootView, id);
      if (textViewScale == null) {
        break missingId;
      }

      // The last lookup is optional, so reaching the constructor means every required view was
      // found.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // The ScrollView cast runs only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every id was present.
      return new FragmentSettingBinding((ScrollView) rootView, RelativeLayoutCurrency,
          RelativeLayoutMailAddressExport, RelativeLayoutScale, buttonSettingCancel,
          buttonSettingCategory1, buttonSettingCategory10, buttonSettingCategory11,
          buttonSettingCategory12, buttonSettingCategory13, buttonSettingCategory14,
          buttonSettingCategory2, buttonSettingCategory3, buttonSettingCategory4,
          buttonSettingCategory5, buttonSettingCategory6, buttonSettingCategory7,
          buttonSettingCategory8, buttonSettingCategory9, buttonSettingContactExport,
          buttonSettingRegister, constraintLayout, editTextCurrency, editTextMailAddressExport,
          editTextScale, relativeLayoutButton, relativeLayoutLeft, relativeLayoutRight, tableLayout,
          textViewCategory, textViewCurrency, textViewScale, verticalGuideline);
    }
    // Reached only through a break; getResourceName turns the int id into a package:type/name
    // string, so a missing editTextScale yields a message ending in id/editTextScale.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it propagates out of bind and out of either inflate
    // overload to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
