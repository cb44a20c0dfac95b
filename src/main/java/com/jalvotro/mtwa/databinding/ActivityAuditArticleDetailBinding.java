/*
 * Inflates the activity_audit_article_detail layout and wraps its root LinearLayout with bindings
 * for two required children, the app bar and the content view. Both inflate overloads finish in
 * bind, which looks up each child by id in a fixed order, binds it through that child's own
 * binding class, and throws a NullPointerException naming the first child id that is not found.
 * The two child bindings are built before the outer object, so a failure in either stops
 * construction entirely.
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

public final class ActivityAuditArticleDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from bind's cast of its argument, which throws if the root is
   * not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppbarBinding appBar;

  @NonNull
  public final ContentAuditArticleDetailBinding contentView;

  private ActivityAuditArticleDetailBinding(@NonNull LinearLayout rootView,
                                            @NonNull AppbarBinding appBar,
                                            @NonNull ContentAuditArticleDetailBinding contentView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root that must
    // be added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // The parent is passed only for layout params while attach stays false; the addView below
    // attaches when asked and throws if the parent is null.
    View root = inflater.inflate(R.layout.activity_audit_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditArticleDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      View appBar;
      // The app bar is checked first, so it is the id reported when both children are absent.
      id = R.id.app_bar;
      appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppbarBinding binding_appBar = AppbarBinding.bind(appBar);

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The content view's binding does its own lookups within that child, so errors from inside
      // it surface here before the outer binding exists.
      ContentAuditArticleDetailBinding binding_contentView = ContentAuditArticleDetailBinding.bind(contentView);

      return new ActivityAuditArticleDetailBinding((LinearLayout) rootView, binding_appBar,
          binding_contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
