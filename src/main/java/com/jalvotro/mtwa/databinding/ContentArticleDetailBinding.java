/*
 * Binds the content_article_detail layout to fifteen typed child views. These are five views named
 * as buttons, a flexbox of fee tags, three images and six text views, all inside a LinearLayout
 * root. The inflate overloads create the tree and pass it to bind. bind resolves the views in a
 * fixed order and either throws on the first absent one or builds the holder. The holder keeps
 * only those final references, so each instance is tied to the single view tree it was bound from.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ContentArticleDetailBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although named as a button, this is typed TextView, so only TextView members are available
   * without a cast. The same id is a Button in the cover-edit binding, because each binding
   * follows its own layout.
   */
  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final TextView buttonFav;

  /**
   * The two follow views are real Buttons, unlike the download, favourite and like views, which
   * are TextViews.
   */
  @NonNull
  public final Button buttonFollowAdd;

  @NonNull
  public final Button buttonFollowCancel;

  @NonNull
  public final TextView buttonLike;

  /**
   * A FlexboxLayout from the flexbox library. The layout must use that class for the typed lookup
   * to hold.
   */
  @NonNull
  public final FlexboxLayout feeTags;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoSy;

  @NonNull
  public final TextView tvFeeText;

  @NonNull
  public final TextView tvFreeText;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipFreeText;

  private ContentArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDownload, @NonNull TextView buttonFav,
      @NonNull Button buttonFollowAdd, @NonNull Button buttonFollowCancel,
      @NonNull TextView buttonLike, @NonNull FlexboxLayout feeTags, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoSy, @NonNull TextView tvFeeText,
      @NonNull TextView tvFreeText, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername, @NonNull TextView tvVipFreeText) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonFav = buttonFav;
    this.buttonFollowAdd = buttonFollowAdd;
    this.buttonFollowCancel = buttonFollowCancel;
    this.buttonLike = buttonLike;
    this.feeTags = feeTags;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
    this.ivPhotoSy = ivPhotoSy;
    this.tvFeeText = tvFeeText;
    this.tvFreeText = tvFreeText;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvVipFreeText = tvVipFreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from that parent without
    // attaching it; the addView below attaches it when asked. A null parent combined with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.content_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fifteen lookups run in field order, and each one records its id first. If the title and
    // username views are both missing, the search stops at tv_title, which comes first, and only
    // that id is reported.
    missingId: {
      id = R.id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_fav;
      TextView buttonFav = ViewBindings.findChildViewById(rootView, id);
      if (buttonFav == null) {
        break missingId;
      }

      id = R.id.button_follow_add;
      Button buttonFollowAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollowAdd == null) {
        break missingId;
      }

      id = R.id.button_follow_cancel;
      Button buttonFollowCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollowCancel == null) {
        break missingId;
      }

      id = R.id.button_like;
      TextView buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.fee_tags;
      FlexboxLayout feeTags = ViewBindings.findChildViewById(rootView, id);
      if (feeTags == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_sy;
      ImageView ivPhotoSy = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSy == null) {
        break missingId;
      }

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

      id = R.id.tv_vip_free_text;
      TextView tvVipFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFreeText == null) {
        break missingId;
      }

      // Reached only when every view was found. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new ContentArticleDetailBinding((LinearLayout) rootView, buttonDownload, buttonFav,
          buttonFollowAdd, buttonFollowCancel, buttonLike, feeTags, ivAvatar, ivPhoto, ivPhotoSy,
          tvFeeText, tvFreeText, tvText, tvTitle, tvUsername, tvVipFreeText);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
