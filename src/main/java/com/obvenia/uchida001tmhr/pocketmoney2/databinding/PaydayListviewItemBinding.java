/*
 * Binds the payday_listview_item layout under a RelativeLayout root to a check box and a text
 * view. The inflate overloads inflate the layout and pass it to bind. Code that already holds an
 * inflated view can call bind directly. bind looks up the check box and then the text view, and
 * returns an instance only when both exist; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class PaydayListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxPaydayListViewItem;

  @NonNull
  public final TextView textViewPaydayListViewItem;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private PaydayListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxPaydayListViewItem,
      @NonNull TextView textViewPaydayListViewItem) {
    this.rootView = rootView;
    this.checkBoxPaydayListViewItem = checkBoxPaydayListViewItem;
    this.textViewPaydayListViewItem = textViewPaydayListViewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaydayListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaydayListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root and not the parent. The
    // view is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payday_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaydayListviewItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.checkBoxPaydayListViewItem;
      // The generic lookup casts on assignment; a view under this ID that is not a CheckBox throws
      // ClassCastException.
      CheckBox checkBoxPaydayListViewItem = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPaydayListViewItem == null) {
        break missingId;
      }

      id = R.id.textViewPaydayListViewItem;
      TextView textViewPaydayListViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaydayListViewItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PaydayListviewItemBinding((RelativeLayout) rootView, checkBoxPaydayListViewItem,
          textViewPaydayListViewItem);
    }
    // Only a break reaches here, so id is the first missing ID. With both views absent, only
    // checkBoxPaydayListViewItem is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
