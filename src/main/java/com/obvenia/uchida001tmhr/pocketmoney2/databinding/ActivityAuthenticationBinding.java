/*
 * Holds typed references to the views of activity_authentication, with a RelativeLayout root. Both
 * inflate methods end in bind, which looks up each required child by ID in a fixed order. At the
 * first one that cannot be found, bind throws a NullPointerException naming that resource, so a
 * layout missing any of these five views fails at bind time rather than on later use.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAuthenticate;

  @NonNull
  public final Button buttonNotAuthenticate;

  @NonNull
  public final Button buttonOnHold;

  @NonNull
  public final TextView textViewAccount;

  @NonNull
  public final TextView textViewAuthenticationMessage;

  private ActivityAuthenticationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAuthenticate, @NonNull Button buttonNotAuthenticate,
      @NonNull Button buttonOnHold, @NonNull TextView textViewAccount,
      @NonNull TextView textViewAuthenticationMessage) {
    this.rootView = rootView;
    this.buttonAuthenticate = buttonAuthenticate;
    this.buttonNotAuthenticate = buttonNotAuthenticate;
    this.buttonOnHold = buttonOnHold;
    this.textViewAccount = textViewAccount;
    this.textViewAuthenticationMessage = textViewAuthenticationMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, and then added by hand when attachToParent is
   * true, so parent must be non-null in that case.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves the labelled block with id still holding the ID that was not
    // found, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.button_authenticate;
      Button buttonAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthenticate == null) {
        break missingId;
      }

      id = R.id.button_not_authenticate;
      Button buttonNotAuthenticate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotAuthenticate == null) {
        break missingId;
      }

      id = R.id.button_on_hold;
      Button buttonOnHold = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnHold == null) {
        break missingId;
      }

      id = R.id.textViewAccount;
      TextView textViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccount == null) {
        break missingId;
      }

      id = R.id.textViewAuthenticationMessage;
      TextView textViewAuthenticationMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthenticationMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityAuthenticationBinding((RelativeLayout) rootView, buttonAuthenticate,
          buttonNotAuthenticate, buttonOnHold, textViewAccount, textViewAuthenticationMessage);
    }
    // Reached only through a break, so id is always the first required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
