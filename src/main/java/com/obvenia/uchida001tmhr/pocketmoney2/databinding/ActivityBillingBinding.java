/*
 * Holds typed references to the views of activity_billing, with a ConstraintLayout root: the app
 * bar and toolbar, the purchase and delete-bought-info buttons, the buyable and bought-item lists
 * and their two headings. Both inflate methods end in bind, which looks up all eight children by
 * ID in declaration order and keeps them in public final fields. At the first missing view, bind
 * leaves the labelled block and throws a NullPointerException that names that resource, so a
 * layout without any of these views fails as soon as it is bound.
 */
package com.obvenia.uchida001tmhr.pocketmoney2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvenia.uchida001tmhr.pocketmoney2.R;

public final class ActivityBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonDeleteBoughtInfo;

  @NonNull
  public final Button buttonPurchase;

  @NonNull
  public final ListView listViewBoughtItemList;

  @NonNull
  public final ListView listViewBuyableList;

  @NonNull
  public final TextView textViewBoughtItemList;

  @NonNull
  public final TextView textViewItemsBuyable;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonDeleteBoughtInfo,
      @NonNull Button buttonPurchase, @NonNull ListView listViewBoughtItemList,
      @NonNull ListView listViewBuyableList, @NonNull TextView textViewBoughtItemList,
      @NonNull TextView textViewItemsBuyable, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDeleteBoughtInfo = buttonDeleteBoughtInfo;
    this.buttonPurchase = buttonPurchase;
    this.listViewBoughtItemList = listViewBoughtItemList;
    this.listViewBuyableList = listViewBuyableList;
    this.textViewBoughtItemList = textViewBoughtItemList;
    this.textViewItemsBuyable = textViewItemsBuyable;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller is responsible for placing getRoot in
   * a hierarchy.
   */
  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root to parent only when
   * attachToParent is true, so parent may be null only when it is false.
   */
  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order: appBarLayout, buttonDeleteBoughtInfo, buttonPurchase, the
    // two lists, the two headings, then toolbar. A break at any of them skips the rest, with id
    // left at the one that failed; for example, a layout without buttonPurchase reports that ID
    // even if later views are also missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonDeleteBoughtInfo;
      Button buttonDeleteBoughtInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteBoughtInfo == null) {
        break missingId;
      }

      id = R.id.buttonPurchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.listViewBoughtItemList;
      ListView listViewBoughtItemList = ViewBindings.findChildViewById(rootView, id);
      if (listViewBoughtItemList == null) {
        break missingId;
      }

      id = R.id.listViewBuyableList;
      ListView listViewBuyableList = ViewBindings.findChildViewById(rootView, id);
      if (listViewBuyableList == null) {
        break missingId;
      }

      id = R.id.textViewBoughtItemList;
      TextView textViewBoughtItemList = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoughtItemList == null) {
        break missingId;
      }

      id = R.id.textViewItemsBuyable;
      TextView textViewItemsBuyable = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemsBuyable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, and the cast requires the layout's root to
      // be a ConstraintLayout.
      return new ActivityBillingBinding((ConstraintLayout) rootView, appBarLayout,
          buttonDeleteBoughtInfo, buttonPurchase, listViewBoughtItemList, listViewBuyableList,
          textViewBoughtItemList, textViewItemsBuyable, toolbar);
    }
    // getResourceName turns the failing integer ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
