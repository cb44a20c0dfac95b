/*
 * Binds the content_like_articles layout, whose FrameLayout root holds a RecyclerView, a
 * SmartRefreshLayout and a TextView, to final typed fields. Inflation always goes through bind,
 * which resolves the three children in a fixed order and fails fast with a NullPointerException
 * naming the first absent id. The binding keeps only references and does no further lookups.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentLikeArticlesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMessage;

  private ContentLikeArticlesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, so adding it to a container or setting it
    // as content shows every bound child.
    return rootView;
  }

  @NonNull
  public static ContentLikeArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root then has no layout
    // parameters until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLikeArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only when asked, and in that case
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_like_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLikeArticlesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Lookups run in field order, so when several views are absent the error reports the
      // earliest one, recyclerView first.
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

      // The cast throws ClassCastException if bind is handed a view that is not a FrameLayout.
      return new ContentLikeArticlesBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          tvMessage);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
