/*
 * Binds the content_share_info layout, a LinearLayout root, to typed fields for one ImageView and
 * three TextViews. inflate always ends in bind, which returns a binding only if all four children
 * are present under the root.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentShareInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView tvRewardDescription;

  @NonNull
  public final TextView tvShareWxSession;

  @NonNull
  public final TextView tvShareWxTimeline;

  /**
   * Only bind constructs this, with each argument already checked for null.
   */
  private ContentShareInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView tvRewardDescription, @NonNull TextView tvShareWxSession,
      @NonNull TextView tvShareWxTimeline) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.tvRewardDescription = tvRewardDescription;
    this.tvShareWxSession = tvShareWxSession;
    this.tvShareWxTimeline = tvShareWxTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout_ attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attaching is left to the check below.
    View root = inflater.inflate(R.layout.content_share_info, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShareInfoBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order imageView2, tv_reward_description, tv_share_wx_session,
    // tv_share_wx_timeline; the first one missing ends the block.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.tv_reward_description;
      TextView tvRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDescription == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_session;
      TextView tvShareWxSession = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxSession == null) {
        break missingId;
      }

      id = R.id.tv_share_wx_timeline;
      TextView tvShareWxTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWxTimeline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContentShareInfoBinding((LinearLayout) rootView, imageView2, tvRewardDescription,
          tvShareWxSession, tvShareWxTimeline);
    }
    // id still holds the failed lookup, which is resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
