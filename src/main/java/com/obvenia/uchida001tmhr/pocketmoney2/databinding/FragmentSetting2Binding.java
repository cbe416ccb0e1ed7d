/*
 * Holds typed references to the views of the fragment_setting2 layout so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by ID and stops at the first required one that is absent; otherwise it
 * hands every view to the private constructor. The object only stores references that are set
 * once, and getRoot returns the top of the tree the fields point into. A missing required view
 * shows up at bind time as a NullPointerException naming its ID, not later as a null field.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class FragmentSetting2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayoutSetting2Button;

  @NonNull
  public final Button buttonSettingCancel;

  @NonNull
  public final Button buttonSettingRegister;

  @NonNull
  public final EditText editTextAutoCompleteList;

  @NonNull
  public final RadioButton radioButtonPaydayMonthly;

  @NonNull
  public final RadioButton radioButtonPaydayWeekly;

  @NonNull
  public final RadioGroup radioGroupPayday;

  @NonNull
  public final RelativeLayout relativeLayoutAutoComplete;

  @NonNull
  public final RelativeLayout relativeLayoutPayday;

  /**
   * This is the one nullable field in this binding. bind looks it up without a null check, so it
   * is null whenever the inflated layout has no view with this ID, and callers must test it before
   * use.
   */
  @Nullable
  public final RelativeLayout relativeLayoutPaydayTextView;

  @NonNull
  public final TextView textViewAutoCompleteListGuidance;

  @NonNull
  public final TextView textViewAutoCompleteListLabel;

  @NonNull
  public final TextView textViewPaydayLabel;

  @NonNull
  public final TextView textViewPaydayMonthly;

  @NonNull
  public final TextView textViewPaydayWeekly;

  /**
   * Private, so instances come only from bind, which supplies each required argument after
   * checking it for null. The constructor only stores references and checks nothing itself.
   */
  private FragmentSetting2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayoutSetting2Button, @NonNull Button buttonSettingCancel,
      @NonNull Button buttonSettingRegister, @NonNull EditText editTextAutoCompleteList,
      @NonNull RadioButton radioButtonPaydayMonthly, @NonNull RadioButton radioButtonPaydayWeekly,
      @NonNull RadioGroup radioGroupPayday, @NonNull RelativeLayout relativeLayoutAutoComplete,
      @NonNull RelativeLayout relativeLayoutPayday,
      @Nullable RelativeLayout relativeLayoutPaydayTextView,
      @NonNull TextView textViewAutoCompleteListGuidance,
      @NonNull TextView textViewAutoCompleteListLabel, @NonNull TextView textViewPaydayLabel,
      @NonNull TextView textViewPaydayMonthly, @NonNull TextView textViewPaydayWeekly) {
    this.rootView = rootView;
    this.RelativeLayoutSetting2Button = RelativeLayoutSetting2Button;
    this.buttonSettingCancel = buttonSettingCancel;
    this.buttonSettingRegister = buttonSettingRegister;
    this.editTextAutoCompleteList = editTextAutoCompleteList;
    this.radioButtonPaydayMonthly = radioButtonPaydayMonthly;
    this.radioButtonPaydayWeekly = radioButtonPaydayWeekly;
    this.radioGroupPayday = radioGroupPayday;
    this.relativeLayoutAutoComplete = relativeLayoutAutoComplete;
    this.relativeLayoutPayday = relativeLayoutPayday;
    this.relativeLayoutPaydayTextView = relativeLayoutPaydayTextView;
    this.textViewAutoCompleteListGuidance = textViewAutoCompleteListGuidance;
    this.textViewAutoCompleteListLabel = textViewAutoCompleteListLabel;
    this.textViewPaydayLabel = textViewPaydayLabel;
    this.textViewPaydayMonthly = textViewPaydayMonthly;
    this.textViewPaydayWeekly = textViewPaydayWeekly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, which is the ancestor of every view held in the fields.
    return rootView;
  }

  @NonNull
  public static FragmentSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached, so attaching it
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching by hand
    // below keeps root equal to the layout's own root, because with true LayoutInflater would
    // return parent instead and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_setting2, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Lookups run in field order, so if both
   * RelativeLayoutSetting2Button and button_setting_cancel are missing, the exception names
   * RelativeLayoutSetting2Button, because it is checked first.
   */
  @NonNull
  public static FragmentSetting2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.RelativeLayoutSetting2Button;
      // findChildViewById searches the root's descendants for this ID and yields null when none
      // matches. Each null here skips the constructor call and goes to the throw at the end.
      RelativeLayout RelativeLayoutSetting2Button = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutSetting2Button == null) {
        break missingId;
      }

      id = R.id.button_setting_cancel;
      Button buttonSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCancel == null) {
        break missingId;
      }

      id = R.id.button_setting_register;
      Button buttonSettingRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingRegister == null) {
        break missingId;
      }

      id = R.id.editTextAutoCompleteList;
      EditText editTextAutoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (editTextAutoCompleteList == null) {
        break missingId;
      }

      id = R.id.radioButtonPaydayMonthly;
      RadioButton radioButtonPaydayMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPaydayMonthly == null) {
        break missingId;
      }

      id = R.id.radioButtonPaydayWeekly;
      RadioButton radioButtonPaydayWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPaydayWeekly == null) {
        break missingId;
      }

      id = R.id.radioGroupPayday;
      RadioGroup radioGroupPayday = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPayday == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAutoComplete;
      RelativeLayout relativeLayoutAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAutoComplete == null) {
        break missingId;
      }

      id = R.id.relativeLayoutPayday;
      RelativeLayout relativeLayoutPayday = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPayday == null) {
        break missingId;
      }

      // Optional lookup, so it neither assigns id nor breaks. If the view is absent, the binding
      // is still built with null in this slot, and id keeps pointing at the previous required
      // view.
      RelativeLayout relativeLayoutPaydayTextView = ViewBindings.findChildViewById(rootView,
          R.id.relativeLayoutPaydayTextView);

      id = R.id.textViewAutoCompleteListGuidance;
      TextView textViewAutoCompleteListGuidance = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoCompleteListGuidance == null) {
        break missingId;
      }

      id = R.id.textViewAutoCompleteListLabel;
      TextView textViewAutoCompleteListLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoCompleteListLabel == null) {
        break missingId;
      }

      id = R.id.textViewPaydayLabel;
      TextView textViewPaydayLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaydayLabel == null) {
        break missingId;
      }

      id = R.id.textViewPaydayMonthly;
      TextView textViewPaydayMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaydayMonthly == null) {
        break missingId;
      }

      id = R.id.textViewPaydayWeekly;
      TextView textViewPaydayWeekly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaydayWeekly == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout, even when all IDs were found.
      return new FragmentSetting2Binding((RelativeLayout) rootView, RelativeLayoutSetting2Button,
          buttonSettingCancel, buttonSettingRegister, editTextAutoCompleteList,
          radioButtonPaydayMonthly, radioButtonPaydayWeekly, radioGroupPayday,
          relativeLayoutAutoComplete, relativeLayoutPayday, relativeLayoutPaydayTextView,
          textViewAutoCompleteListGuidance, textViewAutoCompleteListLabel, textViewPaydayLabel,
          textViewPaydayMonthly, textViewPaydayWeekly);
    }
    // Reached only through a break, so id is the required view that was not found. The message
    // carries its full name, such as com.obvenia.uchida001tmhr.pocketmoney2:id/radioGroupPayday.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
