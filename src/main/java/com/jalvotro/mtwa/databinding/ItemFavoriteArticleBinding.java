/*
 * Wraps the item_favorite_article card so that its photo and its two text views are held in final
 * fields. inflate builds the view tree and hands the root to bind. bind can also take a root that
 * was inflated elsewhere, and it either returns a binding with every view present or throws.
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

public final class ItemFavoriteArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvText;

  private ItemFavoriteArticleBinding(@NonNull CardView rootView, @NonNull ImageView ivPhoto,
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
  public static ItemFavoriteArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_favorite_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteArticleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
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

      // The cast needs the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemFavoriteArticleBinding((CardView) rootView, ivPhoto, tvLikedCount, tvText);
    }
    // This is reached only through a break, and id then holds the first view missing in lookup
    // order. For example, if tv_liked_count and tv_text are both absent, the message names
    // tv_liked_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
