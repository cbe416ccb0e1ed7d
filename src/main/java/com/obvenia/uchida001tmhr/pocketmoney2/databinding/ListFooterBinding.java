/*
 * Binds the footer layout, whose root is a RelativeLayout with no child views exposed, so the
 * binding holds that root alone.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ListFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the addView below handles it, so parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a binding with a null root could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the footer root is not a RelativeLayout.
    return new ListFooterBinding((RelativeLayout) rootView);
  }
}
