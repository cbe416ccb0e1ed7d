/*
 * Binds the receipt_input layout under a LinearLayout root to two buttons, three edit texts and a
 * category spinner. Its ID names are the same as some used by the list edit bindings. Each binding
 * resolves IDs only inside the view it is given, so the same names in different layouts do not
 * clash. Both inflate overloads end in bind. bind finds the six children in a fixed order and
 * returns an instance only when all exist; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ReceiptInputBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMoneyInputCancelInListView;

  @NonNull
  public final Button buttonMoneyInputRegisterInListView;

  @NonNull
  public final EditText editTextItemInListView;

  @NonNull
  public final EditText editTextMemoInListView;

  @NonNull
  public final EditText editTextMoneyInListView;

  @NonNull
  public final Spinner spinnerCategoryInListView;

  /**
   * Private, so an instance exists only after bind has found and cast all six children.
   */
  private ReceiptInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMoneyInputCancelInListView,
      @NonNull Button buttonMoneyInputRegisterInListView,
      @NonNull EditText editTextItemInListView, @NonNull EditText editTextMemoInListView,
      @NonNull EditText editTextMoneyInListView, @NonNull Spinner spinnerCategoryInListView) {
    this.rootView = rootView;
    this.buttonMoneyInputCancelInListView = buttonMoneyInputCancelInListView;
    this.buttonMoneyInputRegisterInListView = buttonMoneyInputRegisterInListView;
    this.editTextItemInListView = editTextItemInListView;
    this.editTextMemoInListView = editTextMemoInListView;
    this.editTextMoneyInListView = editTextMoneyInListView;
    this.spinnerCategoryInListView = spinnerCategoryInListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent. The
    // parent is still passed so layout params can be built for the root.
    View root = inflater.inflate(R.layout.receipt_input, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptInputBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonMoneyInputCancelInListView;
      // The generic lookup casts on assignment. A view of another class under this ID throws
      // ClassCastException instead of reaching the missing-ID message.
      Button buttonMoneyInputCancelInListView = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputCancelInListView == null) {
        break missingId;
      }

      id = R.id.buttonMoneyInputRegisterInListView;
      Button buttonMoneyInputRegisterInListView = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoneyInputRegisterInListView == null) {
        break missingId;
      }

      id = R.id.editTextItemInListView;
      EditText editTextItemInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemInListView == null) {
        break missingId;
      }

      id = R.id.editTextMemoInListView;
      EditText editTextMemoInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextMemoInListView == null) {
        break missingId;
      }

      id = R.id.editTextMoneyInListView;
      EditText editTextMoneyInListView = ViewBindings.findChildViewById(rootView, id);
      if (editTextMoneyInListView == null) {
        break missingId;
      }

      id = R.id.spinnerCategoryInListView;
      Spinner spinnerCategoryInListView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategoryInListView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ReceiptInputBinding((LinearLayout) rootView, buttonMoneyInputCancelInListView,
          buttonMoneyInputRegisterInListView, editTextItemInListView, editTextMemoInListView,
          editTextMoneyInListView, spinnerCategoryInListView);
    }
    // Only a break reaches here, so id is the first missing ID in lookup order. Example: with the
    // memo and money edit texts both absent, only editTextMemoInListView is named, since it is
    // looked up before editTextMoneyInListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
