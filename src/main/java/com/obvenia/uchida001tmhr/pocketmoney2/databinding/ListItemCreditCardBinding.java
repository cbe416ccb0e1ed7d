/*
 * Binds the list_item_credit_card row layout: a RelativeLayout root holding one Button and two
 * ImageViews, all three required. inflate builds the row from the layout resource and passes it to
 * bind. Bind finds each child by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ListItemCreditCardBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the row layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreditCard;

  @NonNull
  public final ImageView imageViewBatsu;

  @NonNull
  public final ImageView imageViewHandler;

  private ListItemCreditCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreditCard, @NonNull ImageView imageViewBatsu,
      @NonNull ImageView imageViewHandler) {
    this.rootView = rootView;
    this.buttonCreditCard = buttonCreditCard;
    this.imageViewBatsu = imageViewBatsu;
    this.imageViewHandler = imageViewHandler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; the addView below attaches when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCreditCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in order: the button, then imageViewBatsu, then imageViewHandler. If both image
    // views are missing, the message names imageViewBatsu, because the break happens at the first
    // failure.
    missingId: {
      id = R.id.buttonCreditCard;
      Button buttonCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreditCard == null) {
        break missingId;
      }

      id = R.id.imageViewBatsu;
      ImageView imageViewBatsu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBatsu == null) {
        break missingId;
      }

      id = R.id.imageViewHandler;
      ImageView imageViewHandler = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHandler == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new ListItemCreditCardBinding((RelativeLayout) rootView, buttonCreditCard,
          imageViewBatsu, imageViewHandler);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
