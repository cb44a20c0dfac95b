/*
 * Binds the content_article_topics_picker layout, a FrameLayout root holding a submit button and a
 * topics flexbox. Both inflate overloads and any direct bind call go through bind, which finds the
 * two children in order and throws if either is missing.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ContentArticleTopicsPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final FlexboxLayout topics;

  private ContentArticleTopicsPickerBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonSubmit, @NonNull FlexboxLayout topics) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.topics = topics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArticleTopicsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleTopicsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, because the addView below attaches the root.
    View root = inflater.inflate(R.layout.content_article_topics_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleTopicsPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // button_submit is checked before topics, so if both are absent the error names button_submit.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.topics;
      FlexboxLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ContentArticleTopicsPickerBinding((FrameLayout) rootView, buttonSubmit, topics);
    }
    // The resource name gives the readable package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
