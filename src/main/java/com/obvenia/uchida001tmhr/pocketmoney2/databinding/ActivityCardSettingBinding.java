/*
 * Binds the card-setting layout to typed fields. Both inflate overloads build the view tree from
 * R.layout.activity_card_setting and end in bind. bind looks up each required child by id, in a
 * fixed order, and only then calls the private constructor, so a returned binding never has a null
 * field. The root must be a RelativeLayout. The binding holds the very view objects found in that
 * tree, so changes made through a field show on screen.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ActivityCardSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind stores this same object again in
   * relativeLayoutCardSettingTop.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSettingCancel;

  @NonNull
  public final Button buttonSettingRegister;

  @NonNull
  public final EditText editTextCardName;

  @NonNull
  public final LinearLayout linearLayoutCardName;

  @NonNull
  public final LinearLayout linearLayoutClosingDate;

  @NonNull
  public final LinearLayout linearLayoutPayDate;

  @NonNull
  public final LinearLayout linearLayoutPayMonth;

  @NonNull
  public final RelativeLayout relativeLayoutCardSettingButton;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so this field and getRoot()
   * refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCardSettingTop;

  @NonNull
  public final Spinner spinnerClosingDate;

  @NonNull
  public final Spinner spinnerPayDate;

  @NonNull
  public final Spinner spinnerPayMonth;

  @NonNull
  public final TextView textViewCardName;

  @NonNull
  public final TextView textViewClosingDate;

  @NonNull
  public final TextView textViewPayDate;

  @NonNull
  public final TextView textViewPayMonth;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it just
   * copies the references.
   */
  private ActivityCardSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSettingCancel, @NonNull Button buttonSettingRegister,
      @NonNull EditText editTextCardName, @NonNull LinearLayout linearLayoutCardName,
      @NonNull LinearLayout linearLayoutClosingDate, @NonNull LinearLayout linearLayoutPayDate,
      @NonNull LinearLayout linearLayoutPayMonth,
      @NonNull RelativeLayout relativeLayoutCardSettingButton,
      @NonNull RelativeLayout relativeLayoutCardSettingTop, @NonNull Spinner spinnerClosingDate,
      @NonNull Spinner spinnerPayDate, @NonNull Spinner spinnerPayMonth,
      @NonNull TextView textViewCardName, @NonNull TextView textViewClosingDate,
      @NonNull TextView textViewPayDate, @NonNull TextView textViewPayMonth) {
    this.rootView = rootView;
    this.buttonSettingCancel = buttonSettingCancel;
    this.buttonSettingRegister = buttonSettingRegister;
    this.editTextCardName = editTextCardName;
    this.linearLayoutCardName = linearLayoutCardName;
    this.linearLayoutClosingDate = linearLayoutClosingDate;
    this.linearLayoutPayDate = linearLayoutPayDate;
    this.linearLayoutPayMonth = linearLayoutPayMonth;
    this.relativeLayoutCardSettingButton = relativeLayoutCardSettingButton;
    this.relativeLayoutCardSettingTop = relativeLayoutCardSettingTop;
    this.spinnerClosingDate = spinnerClosingDate;
    this.spinnerPayDate = spinnerPayDate;
    this.spinnerPayMonth = spinnerPayMonth;
    this.textViewCardName = textViewCardName;
    this.textViewClosingDate = textViewClosingDate;
    this.textViewPayDate = textViewPayDate;
    this.textViewPayMonth = textViewPayMonth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent is still handed in so the
    // inflater can build LayoutParams suited to it, and the attach happens separately below.
    View root = inflater.inflate(R.layout.activity_card_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when bind throws, the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCardSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so after a break id holds the first missing view. For
    // example, if spinnerPayDate and textViewPayMonth are both absent, the break at spinnerPayDate
    // leaves id = R.id.spinnerPayDate and the later lookups never run.
    missingId: {
      id = R.id.button_setting_cancel;
      // findChildViewById returns null, rather than throwing, when no view under the root has this
      // id. Its result type is inferred from the variable, so a view of another class under this
      // id fails with ClassCastException.
      Button buttonSettingCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingCancel == null) {
        break missingId;
      }

      id = R.id.button_setting_register;
      Button buttonSettingRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingRegister == null) {
        break missingId;
      }

      id = R.id.editTextCardName;
      EditText editTextCardName = ViewBindings.findChildViewById(rootView, id);
      if (editTextCardName == null) {
        break missingId;
      }

      id = R.id.linearLayoutCardName;
      LinearLayout linearLayoutCardName = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCardName == null) {
        break missingId;
      }

      id = R.id.linearLayoutClosingDate;
      LinearLayout linearLayoutClosingDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutClosingDate == null) {
        break missingId;
      }

      id = R.id.linearLayoutPayDate;
      LinearLayout linearLayoutPayDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPayDate == null) {
        break missingId;
      }

      id = R.id.linearLayoutPayMonth;
      LinearLayout linearLayoutPayMonth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPayMonth == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCardSettingButton;
      RelativeLayout relativeLayoutCardSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCardSettingButton == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout relativeLayoutCardSettingTop = (RelativeLayout) rootView;

      id = R.id.spinnerClosingDate;
      Spinner spinnerClosingDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClosingDate == null) {
        break missingId;
      }

      id = R.id.spinnerPayDate;
      Spinner spinnerPayDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPayDate == null) {
        break missingId;
      }

      id = R.id.spinnerPayMonth;
      Spinner spinnerPayMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPayMonth == null) {
        break missingId;
      }

      id = R.id.textViewCardName;
      TextView textViewCardName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardName == null) {
        break missingId;
      }

      id = R.id.textViewClosingDate;
      TextView textViewClosingDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewClosingDate == null) {
        break missingId;
      }

      id = R.id.textViewPayDate;
      TextView textViewPayDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayDate == null) {
        break missingId;
      }

      id = R.id.textViewPayMonth;
      TextView textViewPayMonth = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayMonth == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their view. The root cast repeats the one made
      // for relativeLayoutCardSettingTop.
      return new ActivityCardSettingBinding((RelativeLayout) rootView, buttonSettingCancel,
          buttonSettingRegister, editTextCardName, linearLayoutCardName, linearLayoutClosingDate,
          linearLayoutPayDate, linearLayoutPayMonth, relativeLayoutCardSettingButton,
          relativeLayoutCardSettingTop, spinnerClosingDate, spinnerPayDate, spinnerPayMonth,
          textViewCardName, textViewClosingDate, textViewPayDate, textViewPayMonth);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception and never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
