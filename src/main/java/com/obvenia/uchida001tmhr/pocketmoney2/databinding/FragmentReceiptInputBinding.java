/*
 * Holds typed references to the views of the receipt-input layout. inflate builds the tree from
 * R.layout.fragment_receipt_input and passes its root to bind, which finds each child by id and
 * hands them to the private constructor. The root doubles as ReceiptInputMainView, so that field
 * and getRoot return the same ConstraintLayout. All fifteen id lookups are required, and the first
 * absent view makes bind throw with its resource name.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

/**
 * Fields are final and set once, so a binding stays tied to the one view tree passed to bind.
 */
public final class FragmentReceiptInputBinding implements ViewBinding {
  /**
   * Same object as ReceiptInputMainView; it is kept private here and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root view to it, so it always matches rootView.
   */
  @NonNull
  public final ConstraintLayout ReceiptInputMainView;

  @NonNull
  public final ImageButton buttonCapture;

  @NonNull
  public final ImageButton buttonSave;

  @NonNull
  public final ImageButton buttonSelect;

  @NonNull
  public final ConstraintLayout constraintDefaultCategory;

  @NonNull
  public final ConstraintLayout constraintLayoutButton;

  @NonNull
  public final ConstraintLayout constraintLayoutDateInReceipt;

  @NonNull
  public final ConstraintLayout constraintLayoutDefaultMemoInReceipt;

  @NonNull
  public final EditText ediTextDefaultMemoInReceipt;

  @NonNull
  public final ListView listViewBoughtItems;

  @NonNull
  public final Spinner spinnerDefaultCategory;

  @NonNull
  public final Switch switchAddSelection;

  @NonNull
  public final TextView textViewDateInReceiptContent;

  @NonNull
  public final TextView textViewDateInReceiptLabel;

  @NonNull
  public final TextView textViewDefaultCategory;

  @NonNull
  public final TextView textViewDefaultMemoInReceipt;

  /**
   * Called only from bind once all fifteen lookups have succeeded; it stores the arguments without
   * checking them.
   */
  private FragmentReceiptInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ReceiptInputMainView, @NonNull ImageButton buttonCapture,
      @NonNull ImageButton buttonSave, @NonNull ImageButton buttonSelect,
      @NonNull ConstraintLayout constraintDefaultCategory,
      @NonNull ConstraintLayout constraintLayoutButton,
      @NonNull ConstraintLayout constraintLayoutDateInReceipt,
      @NonNull ConstraintLayout constraintLayoutDefaultMemoInReceipt,
      @NonNull EditText ediTextDefaultMemoInReceipt, @NonNull ListView listViewBoughtItems,
      @NonNull Spinner spinnerDefaultCategory, @NonNull Switch switchAddSelection,
      @NonNull TextView textViewDateInReceiptContent, @NonNull TextView textViewDateInReceiptLabel,
      @NonNull TextView textViewDefaultCategory,
      @NonNull TextView textViewDefaultMemoInReceipt) {
    this.rootView = rootView;
    this.ReceiptInputMainView = ReceiptInputMainView;
    this.buttonCapture = buttonCapture;
    this.buttonSave = buttonSave;
    this.buttonSelect = buttonSelect;
    this.constraintDefaultCategory = constraintDefaultCategory;
    this.constraintLayoutButton = constraintLayoutButton;
    this.constraintLayoutDateInReceipt = constraintLayoutDateInReceipt;
    this.constraintLayoutDefaultMemoInReceipt = constraintLayoutDefaultMemoInReceipt;
    this.ediTextDefaultMemoInReceipt = ediTextDefaultMemoInReceipt;
    this.listViewBoughtItems = listViewBoughtItems;
    this.spinnerDefaultCategory = spinnerDefaultCategory;
    this.switchAddSelection = switchAddSelection;
    this.textViewDateInReceiptContent = textViewDateInReceiptContent;
    this.textViewDateInReceiptLabel = textViewDateInReceiptLabel;
    this.textViewDefaultCategory = textViewDefaultCategory;
    this.textViewDefaultMemoInReceipt = textViewDefaultMemoInReceipt;
  }

  /**
   * Returns the root ConstraintLayout, the view a fragment shows as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent itself when attachToParent is true,
   * and binds in both cases.
   */
  @NonNull
  public static FragmentReceiptInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the root's layout attributes become LayoutParams for
    // that parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_receipt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root first, then checks each child id in field order, reporting the first one not
   * found. Example: if buttonSave is absent, buttonCapture passes, id becomes R.id.buttonSave and
   * the break throws with that view's name. None of the later views are looked up.
   */
  @NonNull
  public static FragmentReceiptInputBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block; id then names that view.
    int id;
    missingId: {
      // The root itself serves as this view, so no lookup is made for it. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout ReceiptInputMainView = (ConstraintLayout) rootView;
      // As in every step below, id is set before the lookup so that a break leaves it naming the
      // view just searched for.
      id = R.id.buttonCapture;
      ImageButton buttonCapture = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      ImageButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonSelect;
      ImageButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.constraintDefaultCategory;
      ConstraintLayout constraintDefaultCategory = ViewBindings.findChildViewById(rootView, id);
      if (constraintDefaultCategory == null) {
        break missingId;
      }

      id = R.id.constraintLayoutButton;
      ConstraintLayout constraintLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutButton == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDateInReceipt;
      ConstraintLayout constraintLayoutDateInReceipt = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDateInReceipt == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDefaultMemoInReceipt;
      ConstraintLayout constraintLayoutDefaultMemoInReceipt = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDefaultMemoInReceipt == null) {
        break missingId;
      }

      id = R.id.ediTextDefaultMemoInReceipt;
      EditText ediTextDefaultMemoInReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ediTextDefaultMemoInReceipt == null) {
        break missingId;
      }

      id = R.id.listViewBoughtItems;
      ListView listViewBoughtItems = ViewBindings.findChildViewById(rootView, id);
      if (listViewBoughtItems == null) {
        break missingId;
      }

      id = R.id.spinnerDefaultCategory;
      Spinner spinnerDefaultCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDefaultCategory == null) {
        break missingId;
      }

      id = R.id.switchAddSelection;
      Switch switchAddSelection = ViewBindings.findChildViewById(rootView, id);
      if (switchAddSelection == null) {
        break missingId;
      }

      id = R.id.textViewDateInReceiptContent;
      TextView textViewDateInReceiptContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateInReceiptContent == null) {
        break missingId;
      }

      id = R.id.textViewDateInReceiptLabel;
      TextView textViewDateInReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateInReceiptLabel == null) {
        break missingId;
      }

      id = R.id.textViewDefaultCategory;
      TextView textViewDefaultCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultCategory == null) {
        break missingId;
      }

      id = R.id.textViewDefaultMemoInReceipt;
      TextView textViewDefaultMemoInReceipt = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultMemoInReceipt == null) {
        break missingId;
      }

      // The second cast repeats the one already done for ReceiptInputMainView, so both arguments
      // are the same object.
      return new FragmentReceiptInputBinding((ConstraintLayout) rootView, ReceiptInputMainView,
          buttonCapture, buttonSave, buttonSelect, constraintDefaultCategory, constraintLayoutButton,
          constraintLayoutDateInReceipt, constraintLayoutDefaultMemoInReceipt,
          ediTextDefaultMemoInReceipt, listViewBoughtItems, spinnerDefaultCategory, switchAddSelection,
          textViewDateInReceiptContent, textViewDateInReceiptLabel, textViewDefaultCategory,
          textViewDefaultMemoInReceipt);
    }
    // Reached only after a break. getResourceName converts the failed id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
