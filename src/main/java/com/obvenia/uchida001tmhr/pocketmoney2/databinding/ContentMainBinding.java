/*
 * Wraps the content_main layout, whose root is a RelativeLayout with no child views bound. bind
 * checks only for a null root. It then stores that same root twice, once as the private root and
 * once as the public contentMain field.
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

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentMain;

  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentMain) {
    this.rootView = rootView;
    this.contentMain = contentMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Without this guard, a null root would pass the cast below and be stored, because casting
    // null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentMain is the root itself, so both references always point to the same view. A root of
    // another type throws ClassCastException here.
    RelativeLayout contentMain = (RelativeLayout) rootView;

    return new ContentMainBinding((RelativeLayout) rootView, contentMain);
  }
}
