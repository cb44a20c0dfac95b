/*
 * Binds the content_my_articles layout, a FrameLayout root with a FloatingActionButton, a
 * RecyclerView, a SmartRefreshLayout and a TextView, to final typed fields. Inflation always goes
 * through bind, which looks up the four children in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first id it did not find. The binding stores only
 * references, so later view access is a field read rather than a tree search.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentMyArticlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FloatingActionButton, so its Material methods can be called without a cast.
   */
  @NonNull
  public final FloatingActionButton buttonPublish;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMessage;

  private ContentMyArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonPublish, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvMessage) {
    // Only stores references; because the constructor is private, every instance comes from bind
    // with all four views already found.
    this.rootView = rootView;
    this.buttonPublish = buttonPublish;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, the view a caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static ContentMyArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below happens only on request, and a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.content_my_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyArticlesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_publish;
      // button_publish is checked first, so if it and any other view are both absent, it is the
      // one reported.
      FloatingActionButton buttonPublish = ViewBindings.findChildViewById(rootView, id);
      if (buttonPublish == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind received a root that is not a FrameLayout.
      return new ContentMyArticlesBinding((FrameLayout) rootView, buttonPublish, recyclerView,
          refreshLayout, tvMessage);
    }
    // id is the failed lookup; for example, with button_publish and recyclerView found but
    // refreshLayout absent, the message names refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
