/*
 * Binds the content_message_detail layout, a LinearLayout root with four TextViews, to final
 * fields. Both inflate overloads pass the inflated root to bind, which finds each TextView by id
 * in a fixed order and either constructs the binding or throws a NullPointerException that names
 * the first id it failed to find. Once built, the binding only hands out these references.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  private ContentMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, the view a caller adds to the screen.
    return rootView;
  }

  @NonNull
  public static ContentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below runs only on request and requires a non-null
    // parent, otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.content_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text;
      // Lookups search below the root in the order tv_text, tv_time, tv_title, tv_type_name, and
      // the first null stops the search.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ContentMessageDetailBinding((LinearLayout) rootView, tvText, tvTime, tvTitle,
          tvTypeName);
    }
    // id still holds the id whose lookup failed; for example, with tv_text and tv_time found but
    // tv_title absent, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
