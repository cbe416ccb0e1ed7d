/*
 * Binds the payday_listview layout under a RelativeLayout root to its OK button and its list view.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up the button
 * first and then the list. It returns an instance only when both exist; otherwise it throws a
 * NullPointerException naming the first ID that had no view.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class PaydayListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPaydayOk;

  @NonNull
  public final ListView listViewPayday;

  private PaydayListviewBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPaydayOk,
      @NonNull ListView listViewPayday) {
    this.rootView = rootView;
    this.buttonPaydayOk = buttonPaydayOk;
    this.listViewPayday = listViewPayday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaydayListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaydayListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root itself rather than
    // the parent, which bind needs for its cast. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.payday_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaydayListviewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonPaydayOk;
      // The generic lookup casts on assignment, so a non-Button view under this ID throws
      // ClassCastException.
      Button buttonPaydayOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaydayOk == null) {
        break missingId;
      }

      id = R.id.listViewPayday;
      ListView listViewPayday = ViewBindings.findChildViewById(rootView, id);
      if (listViewPayday == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new PaydayListviewBinding((RelativeLayout) rootView, buttonPaydayOk, listViewPayday);
    }
    // Only a break reaches here. If both views are missing, only buttonPaydayOk is named, since it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
