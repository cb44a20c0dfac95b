/*
 * Binds the activity_web_view layout. inflate creates the views and bind resolves them: app_bar
 * and content_view are found under the root and wrapped in nested bindings. The root is stored
 * twice, as rootView and as mainContent. The first child lookup that returns null aborts binding
 * with a NullPointerException naming its id.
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

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppbarBinding appBar;

  @NonNull
  public final ContentWebViewBinding contentView;

  /**
   * Holds the same view object as rootView, as assigned in bind.
   */
  @NonNull
  public final LinearLayout mainContent;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull AppbarBinding appBar,
      @NonNull ContentWebViewBinding contentView, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentView = contentView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Throws from the nested bind if the app bar is incomplete, before content_view is checked.
      AppbarBinding binding_appBar = AppbarBinding.bind(appBar);

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ContentWebViewBinding binding_contentView = ContentWebViewBinding.bind(contentView);

      // mainContent is the root itself rather than a looked-up child, so it needs no null check
      // and cannot trigger the missing-id path.
      LinearLayout mainContent = (LinearLayout) rootView;

      return new ActivityWebViewBinding((LinearLayout) rootView, binding_appBar,
          binding_contentView, mainContent);
    }
    // Turns the failing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
