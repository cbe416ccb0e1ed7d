/*
 * Gives typed access to the category_setting_popup layout: a LinearLayout root holding two buttons
 * and an editable text field. inflate builds the layout and delegates to bind. bind resolves the
 * three children by id in the order cancel button, register button, text field, and throws a
 * NullPointerException naming the first one absent. The binding is constructed only when all three
 * are found.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class CategorySettingPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPopupCancel;

  @NonNull
  public final Button buttonPopupRegister;

  @NonNull
  public final EditText editTextCategorySettingPopUp;

  private CategorySettingPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPopupCancel, @NonNull Button buttonPopupRegister,
      @NonNull EditText editTextCategorySettingPopUp) {
    this.rootView = rootView;
    this.buttonPopupCancel = buttonPopupCancel;
    this.buttonPopupRegister = buttonPopupRegister;
    this.editTextCategorySettingPopUp = editTextCategorySettingPopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout parameters and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs.
    // Attaching happens separately below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.category_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorySettingPopupBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_popup_cancel;
      Button buttonPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupCancel == null) {
        break missingId;
      }

      id = R.id.button_popup_register;
      Button buttonPopupRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupRegister == null) {
        break missingId;
      }

      id = R.id.editTextCategorySettingPopUp;
      EditText editTextCategorySettingPopUp = ViewBindings.findChildViewById(rootView, id);
      if (editTextCategorySettingPopUp == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new CategorySettingPopupBinding((LinearLayout) rootView, buttonPopupCancel,
          buttonPopupRegister, editTextCategorySettingPopUp);
    }
    // For example, if only the register button is absent, id still holds
    // R.id.button_popup_register here, so the message ends in id/button_popup_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
