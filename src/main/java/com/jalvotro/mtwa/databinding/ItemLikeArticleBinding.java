/*
 * Binds the item_like_article card, exposing its photo and its liked-count and text views as final
 * fields. inflate builds the tree and defers to bind, which resolves the three children by id in a
 * fixed order. bind either constructs the binding or throws a NullPointerException naming the
 * first absent id.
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

public final class ItemLikeArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvText;

  private ItemLikeArticleBinding(@NonNull CardView rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView tvLikedCount, @NonNull TextView tvText) {
    this.rootView = rootView;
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
  public static ItemLikeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true, it must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.item_like_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeArticleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // A null result means the layout has no view with this id. The break skips the remaining
      // lookups, so later views are never searched.
      id = R.id.iv_photo;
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

      // This is reached only when all three lookups succeed. The root must also be a CardView, or
      // a ClassCastException is thrown.
      return new ItemLikeArticleBinding((CardView) rootView, ivPhoto, tvLikedCount, tvText);
    }
    // id keeps the value of the failed lookup. For example, a layout lacking tv_text yields the
    // message naming com.jalvotro.mtwa:id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
