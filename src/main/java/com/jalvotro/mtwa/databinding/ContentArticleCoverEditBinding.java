/*
 * Binds the content_article_cover_edit layout to thirteen typed child views: three buttons, two
 * images, a photo grid with its frame, and six text views. Both inflate overloads build the tree
 * from the layout resource and pass its root to bind. bind looks up every child in turn and stops
 * at the first one it cannot find; otherwise it builds the holder. Callers then read the public
 * final fields to fill in or wire up the views, and the instance keeps no other state.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentArticleCoverEditBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonFollowAdd;

  @NonNull
  public final Button buttonFollowCancel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout. The layout must declare that
   * class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final GridLayout photos;

  @NonNull
  public final FrameLayout photosContainer;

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

  private ContentArticleCoverEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDownload, @NonNull Button buttonFollowAdd,
      @NonNull Button buttonFollowCancel, @NonNull ImageView ivAvatar, @NonNull ImageView ivPhoto,
      @NonNull GridLayout photos, @NonNull FrameLayout photosContainer,
      @NonNull TextView tvFeeText, @NonNull TextView tvFreeText, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull TextView tvVipFreeText) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonFollowAdd = buttonFollowAdd;
    this.buttonFollowCancel = buttonFollowCancel;
    this.ivAvatar = ivAvatar;
    this.ivPhoto = ivPhoto;
    this.photos = photos;
    this.photosContainer = photosContainer;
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
  public static ContentArticleCoverEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, leaving the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleCoverEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the addView below controls it. The parent still
    // gives the root its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_article_cover_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleCoverEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is set
    // before each search, so after a break it holds the first missing view in field order. For
    // example, if iv_avatar is absent, the three buttons are found and the error names iv_avatar.
    missingId: {
      id = R.id.button_download;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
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

      id = R.id.photos;
      GridLayout photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.photos_container;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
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

      // Reached only after all thirteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ContentArticleCoverEditBinding((LinearLayout) rootView, buttonDownload,
          buttonFollowAdd, buttonFollowCancel, ivAvatar, ivPhoto, photos, photosContainer,
          tvFeeText, tvFreeText, tvText, tvTitle, tvUsername, tvVipFreeText);
    }
    // Turns the numeric id into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
