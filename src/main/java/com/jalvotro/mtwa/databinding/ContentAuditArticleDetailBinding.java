/*
 * Inflates the content_audit_article_detail layout and holds typed references to its LinearLayout
 * root and nine child views. Both inflate overloads end in bind, and callers that already have the
 * view tree can call bind directly. bind looks up each child by id in a fixed order and builds the
 * holder only if every lookup succeeds; otherwise it throws on the first id that is absent. All
 * fields are final and set once in the private constructor, so a holder stays tied to the one view
 * tree it was built from.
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

public final class ContentAuditArticleDetailBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is non-null once constructed, because bind reaches the constructor only after
   * every lookup has returned a view.
   */
  @NonNull
  public final Button buttonAudit;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final FlexboxLayout topics;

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

  /**
   * Private, so bind is the only way to get an instance and every argument has already been
   * checked for null.
   */
  private ContentAuditArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAudit, @NonNull ImageView ivPhoto, @NonNull FlexboxLayout topics,
      @NonNull TextView tvFeeText, @NonNull TextView tvFreeText, @NonNull TextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull TextView tvVipFreeText) {
    this.rootView = rootView;
    this.buttonAudit = buttonAudit;
    this.ivPhoto = ivPhoto;
    this.topics = topics;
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

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller places getRoot() itself.
   */
  @NonNull
  public static ContentAuditArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAuditArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that the returned view is the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.content_audit_article_detail, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAuditArticleDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. For example, if
    // tv_title is absent, id equals R.id.tv_title when control reaches the throw, and the five
    // views already found are discarded.
    missingId: {
      id = R.id.button_audit;
      Button buttonAudit = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudit == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.topics;
      FlexboxLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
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

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with a ClassCastException rather than with the missing-view message.
      return new ContentAuditArticleDetailBinding((LinearLayout) rootView, buttonAudit, ivPhoto,
          topics, tvFeeText, tvFreeText, tvText, tvTitle, tvUsername, tvVipFreeText);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the exception names the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
