/*
 * Binds the content_my_article_detail layout, a LinearLayout root with an ImageView, a
 * FlexboxLayout and ten TextViews, to final typed fields. Both inflate overloads pass the new root
 * to bind, which resolves all twelve children in declaration order and either constructs the
 * binding or throws a NullPointerException naming the first id that returned null. After that, the
 * binding just hands out the references.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ContentMyArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView in this binding.
   */
  @NonNull
  public final ImageView ivPhoto;

  /**
   * Typed as FlexboxLayout, a ViewGroup, so children can be added to it or removed from it
   * directly.
   */
  @NonNull
  public final FlexboxLayout topics;

  /**
   * Like every field from here on, typed as TextView.
   */
  @NonNull
  public final TextView tvAuditLog;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvFavCount;

  @NonNull
  public final TextView tvFeeText;

  @NonNull
  public final TextView tvFreeText;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipFreeText;

  private ContentMyArticleDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull FlexboxLayout topics, @NonNull TextView tvAuditLog,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvFavCount,
      @NonNull TextView tvFeeText, @NonNull TextView tvFreeText, @NonNull TextView tvLikedCount,
      @NonNull TextView tvText, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvVipFreeText) {
    // Only stores references; because the constructor is private, each instance comes from bind
    // with all twelve views already checked to be non-null.
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.topics = topics;
    this.tvAuditLog = tvAuditLog;
    this.tvDownloadCount = tvDownloadCount;
    this.tvFavCount = tvFavCount;
    this.tvFeeText = tvFeeText;
    this.tvFreeText = tvFreeText;
    this.tvLikedCount = tvLikedCount;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvVipFreeText = tvVipFreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind was given, which holds every bound child.
    return rootView;
  }

  @NonNull
  public static ContentMyArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below runs only when attachToParent is true, and
    // then parent must be non-null or it throws NullPointerException.
    View root = inflater.inflate(R.layout.content_my_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyArticleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_photo;
      // Each lookup searches below the root, and the first null breaks out before any later id is
      // tried.
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.topics;
      // Typed as FlexboxLayout here, so a view with this id of another type fails the generic
      // assignment with ClassCastException rather than taking the null branch.
      FlexboxLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      id = R.id.tv_audit_log;
      TextView tvAuditLog = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditLog == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_fav_count;
      TextView tvFavCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavCount == null) {
        break missingId;
      }

      // The three price-related text views, tv_fee_text, tv_free_text and tv_vip_free_text, are
      // all required, even though their lookups are not next to each other.
      id = R.id.tv_fee_text;
      TextView tvFeeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeText == null) {
        break missingId;
      }

      id = R.id.tv_free_text;
      TextView tvFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeText == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Last of the twelve lookups; only when it succeeds does control reach the constructor.
      id = R.id.tv_vip_free_text;
      TextView tvVipFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFreeText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ContentMyArticleDetailBinding((LinearLayout) rootView, ivPhoto, topics, tvAuditLog,
          tvDownloadCount, tvFavCount, tvFeeText, tvFreeText, tvLikedCount, tvText, tvTitle,
          tvUsername, tvVipFreeText);
    }
    // id holds the failed lookup; for example, with everything through tv_liked_count found and
    // tv_text absent, the message names tv_text and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
