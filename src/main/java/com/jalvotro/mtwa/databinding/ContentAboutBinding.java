/*
 * Binds the content_about layout. inflate creates the views and passes the root to bind. bind
 * finds seven required children by id in order: three item rows, the logo, two agreement texts and
 * the version text. It keeps each with its widget type alongside the LinearLayout root. A missing
 * id stops binding with a NullPointerException carrying that id's resource name.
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

public final class ContentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCheckUpdate;

  @NonNull
  public final TextView itemComment;

  @NonNull
  public final TextView itemShare;

  /**
   * The only non-TextView child; the view under iv_logo must be assignable to ImageView.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUseAgreement;

  @NonNull
  public final TextView tvVersion;

  private ContentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCheckUpdate,
      @NonNull TextView itemComment, @NonNull TextView itemShare, @NonNull ImageView ivLogo,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUseAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemComment = itemComment;
    this.itemShare = itemShare;
    this.ivLogo = ivLogo;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUseAgreement = tvUseAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller is responsible for placing
   * getRoot().
   */
  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is handled by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run from item_check_update to tv_version; if item_share and tv_version are both
    // absent, only item_share is reported because the walk stops there.
    missingId: {
      id = R.id.item_check_update;
      // Each lookup searches under rootView and returns null when no view has the id, which is the
      // case the break handles.
      TextView itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      id = R.id.item_comment;
      TextView itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.item_share;
      TextView itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // tv_use_agreement is checked after tv_privacy_agreement, so a layout missing both reports
      // the privacy one.
      id = R.id.tv_use_agreement;
      TextView tvUseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root to be a LinearLayout.
      return new ContentAboutBinding((LinearLayout) rootView, itemCheckUpdate, itemComment,
          itemShare, ivLogo, tvPrivacyAgreement, tvUseAgreement, tvVersion);
    }
    // For example, a missing tv_version yields a message ending in its package:id/tv_version name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
