/*
 * Binds the item_my_article card: an audit image, a photo image, and liked-count and text views.
 * inflate creates the tree and calls bind, which resolves four children by id in a fixed order.
 * bind builds the binding only when all four exist and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ItemMyArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAudit;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvText;

  private ItemMyArticleBinding(@NonNull CardView rootView, @NonNull ImageView ivAudit,
      @NonNull ImageView ivPhoto, @NonNull TextView tvLikedCount, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivAudit = ivAudit;
    this.ivPhoto = ivPhoto;
    this.tvLikedCount = tvLikedCount;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater. A true value needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_my_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArticleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // iv_audit is checked first, so a layout missing both iv_audit and iv_photo is reported as
      // missing iv_audit.
      id = R.id.iv_audit;
      ImageView ivAudit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudit == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // Assigning to an ImageView casts the found view. A view with this id of another type throws
      // ClassCastException instead of the missing-view error.
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_liked_count;
      TextView tvLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedCount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed, and it needs the root to be a CardView.
      return new ItemMyArticleBinding((CardView) rootView, ivAudit, ivPhoto, tvLikedCount, tvText);
    }
    // getResourceName turns the stored id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
