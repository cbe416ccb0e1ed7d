/*
 * Binds the receipt_dialog_text layout under a ConstraintLayout root to its single edit text.
 * Either inflate overload inflates the layout and passes the root to bind. bind returns an
 * instance when the edit text is found. Otherwise it throws a NullPointerException that names its
 * ID.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ReceiptDialogTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextReceiptDialogText;

  private ReceiptDialogTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextReceiptDialogText) {
    this.rootView = rootView;
    this.editTextReceiptDialogText = editTextReceiptDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiptDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's root rather than the
    // parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.receipt_dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiptDialogTextBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.editTextReceiptDialogText;
      // The generic lookup casts on assignment; a view under this ID that is not an EditText
      // throws ClassCastException.
      EditText editTextReceiptDialogText = ViewBindings.findChildViewById(rootView, id);
      if (editTextReceiptDialogText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ReceiptDialogTextBinding((ConstraintLayout) rootView, editTextReceiptDialogText);
    }
    // Only a break reaches here, and with one lookup, id can only be editTextReceiptDialogText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
