/*
 * Binds the content_topics layout, a FrameLayout root, to typed fields for a FloatingActionButton,
 * a RecyclerView, a SmartRefreshLayout and a message TextView. Both inflate overloads end in bind,
 * which checks the four children in order. It either returns a binding with all of them set or
 * throws a NullPointerException naming the first one absent.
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

public final class ContentTopicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton buttonAddTopic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private and called only from bind, so every field is known to be non-null once a binding
   * exists.
   */
  private ContentTopicsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonAddTopic, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.buttonAddTopic = buttonAddTopic;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are dropped and the caller attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.content_topics, parent, false);
    // With the flag true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Order is button_add_topic, recyclerView, refreshLayout, tv_message; id keeps the current one
    // so a break reports it.
    missingId: {
      id = R.id.button_add_topic;
      FloatingActionButton buttonAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTopic == null) {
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

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ContentTopicsBinding((FrameLayout) rootView, buttonAddTopic, recyclerView,
          refreshLayout, tvMessage);
    }
    // The ID of the failed lookup becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
