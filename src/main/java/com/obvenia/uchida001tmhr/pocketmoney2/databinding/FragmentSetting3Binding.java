/*
 * Holds typed references to the views of the fragment_setting3 layout: three text inputs, a
 * spinner, a switch, three buttons, and the labels and containers around them. inflate builds the
 * tree and calls bind. bind looks up twenty-three required views in field order and four optional
 * ones, then passes them all, with the root, to the private constructor. An absent required view
 * ends bind with a NullPointerException naming its ID, while an absent optional view is stored as
 * null. Every field is final and set once, so an instance is a fixed snapshot of one inflated
 * tree.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class FragmentSetting3Binding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to RelativeLayout, so the layout's top element must
   * be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayoutMailAddressReport;

  @NonNull
  public final RelativeLayout RelativeLayoutSetting2Button;

  @NonNull
  public final Button buttonSettingCancel;

  @NonNull
  public final Button buttonSettingContactReport;

  @NonNull
  public final Button buttonSettingRegister;

  /**
   * One of four nullable fields, along with relativeLayoutLeft, relativeLayoutRight and
   * verticalGuideline. bind fills each one without a null check, so each is null when the inflated
   * layout lacks that ID.
   */
  @Nullable
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextAutoSendingMailMessage;

  @NonNull
  public final EditText editTextAutomaticSendingReportTime;

  @NonNull
  public final EditText editTextMailAddressReport;

  @NonNull
  public final RelativeLayout relativeLayoutAutoSendingMailMessage;

  @NonNull
  public final RelativeLayout relativeLayoutAutomaticSendReportSwitch;

  @NonNull
  public final RelativeLayout relativeLayoutAutomaticSendingReportDateAndTime;

  /**
   * Nullable for the same reason as constraintLayout, so test it before use.
   */
  @Nullable
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutMailAddressFrom;

  /**
   * Nullable like relativeLayoutLeft, and found by its own unchecked lookup.
   */
  @Nullable
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final RelativeLayout relativeLayoutStatisticStartDate;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spinnerStatisticStartDate;

  /**
   * bind's generic lookup casts to this exact type. If a view with this ID exists but is of
   * another class, the assignment fails with ClassCastException rather than being treated as
   * missing.
   */
  @NonNull
  public final SwitchMaterial switchAutomaticSendReport;

  @NonNull
  public final TextView textViewAutoSendingMailMessageLabel;

  @NonNull
  public final TextView textViewAutomaticSendReportLabel;

  @NonNull
  public final TextView textViewAutomaticSendingReportDate;

  /**
   * The field drops the underscore of its ID, textViewAutomaticSendingReportDateAndTime_1, so use
   * that spelling when searching layouts or reading the exception message.
   */
  @NonNull
  public final TextView textViewAutomaticSendingReportDateAndTime1;

  @NonNull
  public final TextView textViewMailAddressFrom;

  @NonNull
  public final TextView textViewMailAddressFromLabel;

  @NonNull
  public final TextView textViewStatisticStartDateLabel1;

  /**
   * Nullable, like the other optional fields. Its lookup, near the end of bind, runs after every
   * required check has passed.
   */
  @Nullable
  public final Guideline verticalGuideline;

  /**
   * The parameter order must match the call at the end of bind exactly. Many neighbouring
   * parameters share a type (RelativeLayout, TextView, EditText), so a swapped pair still compiles
   * and silently puts views in the wrong fields.
   */
  private FragmentSetting3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayoutMailAddressReport,
      @NonNull RelativeLayout RelativeLayoutSetting2Button, @NonNull Button buttonSettingCancel,
      @NonNull Button buttonSettingContactReport, @NonNull Button buttonSettingRegister,
      @Nullable ConstraintLayout constraintLayout,
      @NonNull EditText editTextAutoSendingMailMessage,
      @NonNull EditText editTextAutomaticSendingReportTime, @NonNull EditText editTextMailAddressReport,
      @NonNull RelativeLayout relativeLayoutAutoSendingMailMessage,
      @NonNull RelativeLayout relativeLayoutAutomaticSendReportSwitch,
      @NonNull RelativeLayout relativeLayoutAutomaticSendingReportDateAndTime,
      @Nullable RelativeLayout relativeLayoutLeft,
      @NonNull RelativeLayout relativeLayoutMailAddressFrom, @Nullable RelativeLayout relativeLayoutRight,
      @NonNull RelativeLayout relativeLayoutStatisticStartDate, @NonNull ScrollView scrollView,
      @NonNull AppCompatSpinner spinnerStatisticStartDate,
      @NonNull SwitchMaterial switchAutomaticSendReport,
      @NonNull TextView textViewAutoSendingMailMessageLabel,
      @NonNull TextView textViewAutomaticSendReportLabel,
      @NonNull TextView textViewAutomaticSendingReportDate,
      @NonNull TextView textViewAutomaticSendingReportDateAndTime1,
      @NonNull TextView textViewMailAddressFrom, @NonNull TextView textViewMailAddressFromLabel,
      @NonNull TextView textViewStatisticStartDateLabel1, @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.RelativeLayoutMailAddressReport = RelativeLayoutMailAddressReport;
    this.RelativeLayoutSetting2Button = RelativeLayoutSetting2Button;
    this.buttonSettingCancel = buttonSettingCancel;
    this.buttonSettingContactReport = buttonSettingContactReport;
    this.buttonSettingRegister = buttonSettingRegister;
    this.constraintLayout = constraintLayout;
    this.editTextAutoSendingMailMessage = editTextAutoSendingMailMessage;
    this.editTextAutomaticSendingReportTime = editTextAutomaticSendingReportTime;
    this.editTextMailAddressReport = editTextMailAddressReport;
    this.relativeLayoutAutoSendingMailMessage = relativeLayoutAutoSendingMailMessage;
    this.relativeLayoutAutomaticSendReportSwitch = relativeLayoutAutomaticSendReportSwitch;
    this.relativeLayoutAutomaticSendingReportDateAndTime = relativeLayoutAutomaticSendingReportDateAndTime;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutMailAddressFrom = relativeLayoutMailAddressFrom;
    this.relativeLayoutRight = relativeLayoutRight;
    this.relativeLayoutStatisticStartDate = relativeLayoutStatisticStartDate;
    this.scrollView = scrollView;
    this.spinnerStatisticStartDate = spinnerStatisticStartDate;
    this.switchAutomaticSendReport = switchAutomaticSendReport;
    this.textViewAutoSendingMailMessageLabel = textViewAutoSendingMailMessageLabel;
    this.textViewAutomaticSendReportLabel = textViewAutomaticSendReportLabel;
    this.textViewAutomaticSendingReportDate = textViewAutomaticSendingReportDate;
    this.textViewAutomaticSendingReportDateAndTime1 = textViewAutomaticSendingReportDateAndTime1;
    this.textViewMailAddressFrom = textViewMailAddressFrom;
    this.textViewMailAddressFromLabel = textViewMailAddressFromLabel;
    this.textViewStatisticStartDateLabel1 = textViewStatisticStartDateLabel1;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view bind received, the common ancestor of all fields.
    return rootView;
  }

  @NonNull
  public static FragmentSetting3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetting3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root. Had attachToRoot been true,
    // LayoutInflater would return parent, and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.fragment_setting3, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order follows field order, not screen order. For example, if scrollView and
   * switchAutomaticSendReport are both absent, the message names scrollView, because it is checked
   * first.
   */
  @NonNull
  public static FragmentSetting3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.RelativeLayoutMailAddressReport;
      // findChildViewById returns null when no descendant of the root has this ID. Each null here
      // jumps past the constructor call to the throw at the end.
      RelativeLayout RelativeLayoutMailAddressReport = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutMailAddressReport == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutSetting2Button;
      RelativeLayout RelativeLayoutSetting2Button = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutSetting2Button == null) {
        break missingId;
      }

      // The ID is snake_case while the field is camelCase, so an error for this view names
      // button_setting_cancel.
      id = R.id.button_setting_cancel;
      Button buttonSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCancel == null) {
        break missingId;
      }

      id = R.id.buttonSettingContactReport;
      Button buttonSettingContactReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingContactReport == null) {
        break missingId;
      }

      id = R.id.button_setting_register;
      Button buttonSettingRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingRegister == null) {
        break missingId;
      }

      // Optional lookup, so it neither assigns id nor breaks. An absent view leaves this null, and
      // later failures still report the right required ID.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView,
          R.id.constraintLayout);

      id = R.id.editTextAutoSendingMailMessage;
      EditText editTextAutoSendingMailMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextAutoSendingMailMessage == null) {
        break missingId;
      }

      id = R.id.editTextAutomaticSendingReportTime;
      EditText editTextAutomaticSendingReportTime = ViewBindings.findChildViewById(rootView, id);
      if (editTextAutomaticSendingReportTime == null) {
        break missingId;
      }

      id = R.id.editTextMailAddressReport;
      EditText editTextMailAddressReport = ViewBindings.findChildViewById(rootView, id);
      if (editTextMailAddressReport == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAutoSendingMailMessage;
      RelativeLayout relativeLayoutAutoSendingMailMessage = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAutoSendingMailMessage == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAutomaticSendReportSwitch;
      RelativeLayout relativeLayoutAutomaticSendReportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAutomaticSendReportSwitch == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAutomaticSendingReportDateAndTime;
      RelativeLayout relativeLayoutAutomaticSendingReportDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAutomaticSendingReportDateAndTime == null) {
        break missingId;
      }

      // Optional lookup, like constraintLayout. Its absence does not stop the binding from being
      // built.
      RelativeLayout relativeLayoutLeft = ViewBindings.findChildViewById(rootView,
          R.id.relativeLayoutLeft);

      id = R.id.relativeLayoutMailAddressFrom;
      RelativeLayout relativeLayoutMailAddressFrom = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMailAddressFrom == null) {
        break missingId;
      }

      // Optional lookup, with no effect on id or on whether bind succeeds.
      RelativeLayout relativeLayoutRight = ViewBindings.findChildViewById(rootView,
          R.id.relativeLayoutRight);

      id = R.id.relativeLayoutStatisticStartDate;
      RelativeLayout relativeLayoutStatisticStartDate = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutStatisticStartDate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerStatisticStartDate;
      AppCompatSpinner spinnerStatisticStartDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatisticStartDate == null) {
        break missingId;
      }

      id = R.id.switchAutomaticSendReport;
      SwitchMaterial switchAutomaticSendReport = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticSendReport == null) {
        break missingId;
      }

      id = R.id.textViewAutoSendingMailMessageLabel;
      TextView textViewAutoSendingMailMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoSendingMailMessageLabel == null) {
        break missingId;
      }

      id = R.id.textViewAutomaticSendReportLabel;
      TextView textViewAutomaticSendReportLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutomaticSendReportLabel == null) {
        break missingId;
      }

      id = R.id.textViewAutomaticSendingReportDate;
      TextView textViewAutomaticSendingReportDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutomaticSendingReportDate == null) {
        break missingId;
      }

      id = R.id.textViewAutomaticSendingReportDateAndTime_1;
      TextView textViewAutomaticSendingReportDateAndTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutomaticSendingReportDateAndTime1 == null) {
        break missingId;
      }

      id = R.id.textViewMailAddressFrom;
      TextView textViewMailAddressFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewMailAddressFrom == null) {
        break missingId;
      }

      id = R.id.textViewMailAddressFromLabel;
      TextView textViewMailAddressFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMailAddressFromLabel == null) {
        break missingId;
      }

      // The ID again carries an underscore that the field name drops.
      id = R.id.textViewStatisticStartDateLabel_1;
      TextView textViewStatisticStartDateLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatisticStartDateLabel1 == null) {
        break missingId;
      }

      // Optional lookup. If it is absent, verticalGuideline is passed to the constructor as null.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView,
          R.id.verticalGuideline);

      // Reached only when all twenty-three required lookups succeeded. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentSetting3Binding((RelativeLayout) rootView, RelativeLayoutMailAddressReport,
          RelativeLayoutSetting2Button, buttonSettingCancel, buttonSettingContactReport,
          buttonSettingRegister, constraintLayout, editTextAutoSendingMailMessage,
          editTextAutomaticSendingReportTime, editTextMailAddressReport,
          relativeLayoutAutoSendingMailMessage, relativeLayoutAutomaticSendReportSwitch,
          relativeLayoutAutomaticSendingReportDateAndTime, relativeLayoutLeft,
          relativeLayoutMailAddressFrom, relativeLayoutRight, relativeLayoutStatisticStartDate,
          scrollView, spinnerStatisticStartDate, switchAutomaticSendReport,
          textViewAutoSendingMailMessageLabel, textViewAutomaticSendReportLabel,
          textViewAutomaticSendingReportDate, textViewAutomaticSendingReportDateAndTime1,
          textViewMailAddressFrom, textViewMailAddressFromLabel, textViewStatisticStartDateLabel1,
          verticalGuideline);
    }
    // id still holds the required ID that failed, since optional lookups never assign it.
    // getResourceName turns that ID into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means bind never hands out a binding whose required fields
    // hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
