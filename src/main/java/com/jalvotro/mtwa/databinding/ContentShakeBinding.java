/*
 * Binds the content_shake layout, a RelativeLayout root, to public final fields for eleven
 * children: four LinearLayouts, five ImageViews, a ProgressBar and a TextView. Both inflate
 * overloads call bind, which fetches each child by ID in a fixed order. It stops at the first
 * absent one with a NullPointerException naming it, or passes all eleven to the private
 * constructor.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentShakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemProgressbar;

  @NonNull
  public final LinearLayout itemResult;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout mainLinearBottom;

  @NonNull
  public final LinearLayout mainLinearTop;

  @NonNull
  public final ImageView mainShakeBottom;

  @NonNull
  public final ImageView mainShakeBottomLine;

  @NonNull
  public final ImageView mainShakeTop;

  @NonNull
  public final ImageView mainShakeTopLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvText;

  /**
   * Called only from bind, once all eleven lookups have succeeded, so every public field is
   * non-null for the life of the binding.
   */
  private ContentShakeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemProgressbar, @NonNull LinearLayout itemResult,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout mainLinearBottom,
      @NonNull LinearLayout mainLinearTop, @NonNull ImageView mainShakeBottom,
      @NonNull ImageView mainShakeBottomLine, @NonNull ImageView mainShakeTop,
      @NonNull ImageView mainShakeTopLine, @NonNull ProgressBar progressBar, @NonNull TextView tvText
      ) {
    this.rootView = rootView;
    this.itemProgressbar = itemProgressbar;
    this.itemResult = itemResult;
    this.ivPhoto = ivPhoto;
    this.mainLinearBottom = mainLinearBottom;
    this.mainLinearTop = mainLinearTop;
    this.mainShakeBottom = mainShakeBottom;
    this.mainShakeBottomLine = mainShakeBottomLine;
    this.mainShakeTop = mainShakeTop;
    this.mainShakeTopLine = mainShakeTopLine;
    this.progressBar = progressBar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static ContentShakeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root are not applied and the result is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; the parent, when given, only builds LayoutParams, and the
    // caller's flag is applied below.
    View root = inflater.inflate(R.layout.content_shake, parent, false);
    // Requires a non-null parent whenever the flag is true; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShakeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so the failure path can report exactly which ID was absent.
    int id;
    // Lookups go from item_progressbar to tv_text; if both main_shake_top and tv_text are absent,
    // main_shake_top is the one reported because it comes first.
    missingId: {
      id = R.id.item_progressbar;
      LinearLayout itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_result;
      LinearLayout itemResult = ViewBindings.findChildViewById(rootView, id);
      if (itemResult == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.main_linear_bottom;
      LinearLayout mainLinearBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearBottom == null) {
        break missingId;
      }

      id = R.id.main_linear_top;
      LinearLayout mainLinearTop = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearTop == null) {
        break missingId;
      }

      id = R.id.main_shake_bottom;
      ImageView mainShakeBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeBottom == null) {
        break missingId;
      }

      id = R.id.main_shake_bottom_line;
      ImageView mainShakeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeBottomLine == null) {
        break missingId;
      }

      id = R.id.main_shake_top;
      ImageView mainShakeTop = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeTop == null) {
        break missingId;
      }

      id = R.id.main_shake_top_line;
      ImageView mainShakeTopLine = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeTopLine == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all children were found.
      return new ContentShakeBinding((RelativeLayout) rootView, itemProgressbar, itemResult,
          ivPhoto, mainLinearBottom, mainLinearTop, mainShakeBottom, mainShakeBottomLine,
          mainShakeTop, mainShakeTopLine, progressBar, tvText);
    }
    // Turns the numeric ID into its resource name so the message reads as an ID name such as
    // id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
