/*
 * Binds the activity_wallet_log layout. inflate creates the view tree and bind pulls out the
 * app_bar and content_view children in that order. Each child becomes a nested binding, and the
 * root is kept as a LinearLayout. A missing child stops the lookup and is reported by resource
 * name in a NullPointerException.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ActivityWalletLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppbarBinding appBar;

  @NonNull
  public final ContentWalletLogBinding contentView;

  private ActivityWalletLogBinding(@NonNull LinearLayout rootView, @NonNull AppbarBinding appBar,
      @NonNull ContentWalletLogBinding contentView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent; adding getRoot() to a container is left to the caller.
   */
  @NonNull
  public static ActivityWalletLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, while the attach flag is fixed to false; attaching
    // is done separately, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_wallet_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // AppbarBinding.bind can itself throw if one of the app bar's required children is missing.
      AppbarBinding binding_appBar = AppbarBinding.bind(appBar);

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ContentWalletLogBinding binding_contentView = ContentWalletLogBinding.bind(contentView);

      // Reached only when both children were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivityWalletLogBinding((LinearLayout) rootView, binding_appBar,
          binding_contentView);
    }
    // id holds whichever lookup last failed, so the message names exactly one view even when both
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
