/*
 * Inflates the content_avatar_crop layout and binds its LinearLayout root to a button, a
 * FrameLayout container and an ImageView. Inflation goes through bind, which checks the three ids
 * in declaration order. bind throws a NullPointerException naming the first id it cannot find, so
 * a returned holder has every field set.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentAvatarCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCompleted;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ImageView ivCropLogo;

  /**
   * Private, so only bind, after all three lookups succeed, can create an instance.
   */
  private ContentAvatarCropBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCompleted, @NonNull FrameLayout cropContainer,
      @NonNull ImageView ivCropLogo) {
    this.rootView = rootView;
    this.buttonCompleted = buttonCompleted;
    this.cropContainer = cropContainer;
    this.ivCropLogo = ivCropLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAvatarCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAvatarCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done separately so the
    // inflater still returns the layout root itself.
    View root = inflater.inflate(R.layout.content_avatar_crop, parent, false);
    // A true attachToParent with a null parent fails at addView, so that combination needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAvatarCropBinding bind(@NonNull View rootView) {
    int id;
    // For example, if crop_container is missing, the break leaves id at R.id.crop_container and
    // the message names that resource. iv_crop_logo is then never looked up.
    missingId: {
      id = R.id.button_completed;
      Button buttonCompleted = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompleted == null) {
        break missingId;
      }

      id = R.id.crop_container;
      FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.iv_crop_logo;
      ImageView ivCropLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCropLogo == null) {
        break missingId;
      }

      // A root element other than LinearLayout makes this cast throw ClassCastException.
      return new ContentAvatarCropBinding((LinearLayout) rootView, buttonCompleted, cropContainer,
          ivCropLogo);
    }
    // Reached only through a break, so id holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
