/*
 * Holds typed references to the fragment_setting4 layout, whose root is a FrameLayout, and its
 * five child views: a FloatingActionButton, a DragSortListView, a Spinner and two TextViews.
 * inflate builds the tree and calls bind. bind checks each ID in field order and builds the
 * binding only when all five are found; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvenia.uchida001tmhr.dragsortlistview.DragSortListView;
import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class FragmentSetting4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final DragSortListView listViewCardList;

  @NonNull
  public final Spinner spinnerAutoDelete;

  @NonNull
  public final TextView textViewAutoDelete;

  @NonNull
  public final TextView textViewCardName;

  private FragmentSetting4Binding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull DragSortListView listViewCardList,
      @NonNull Spinner spinnerAutoDelete, @NonNull TextView textViewAutoDelete,
      @NonNull TextView textViewCardName) {
    this.rootView = rootView;
    this.fab = fab;
    this.listViewCardList = listViewCardList;
    this.spinnerAutoDelete = spinnerAutoDelete;
    this.textViewAutoDelete = textViewAutoDelete;
    this.textViewCardName = textViewCardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetting4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetting4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_setting4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No field in this binding is nullable, so every lookup breaks on null, and a returned binding
   * has all five fields set.
   */
  @NonNull
  public static FragmentSetting4Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewCardList;
      DragSortListView listViewCardList = ViewBindings.findChildViewById(rootView, id);
      if (listViewCardList == null) {
        break missingId;
      }

      id = R.id.spinnerAutoDelete;
      Spinner spinnerAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAutoDelete == null) {
        break missingId;
      }

      id = R.id.textViewAutoDelete;
      TextView textViewAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoDelete == null) {
        break missingId;
      }

      id = R.id.textViewCardName;
      TextView textViewCardName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCardName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. A view from a different layout fails here
      // with ClassCastException even when all five IDs exist inside it.
      return new FragmentSetting4Binding((FrameLayout) rootView, fab, listViewCardList,
          spinnerAutoDelete, textViewAutoDelete, textViewCardName);
    }
    // id names the first of the five lookups that found nothing, such as the spinnerAutoDelete ID
    // if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
