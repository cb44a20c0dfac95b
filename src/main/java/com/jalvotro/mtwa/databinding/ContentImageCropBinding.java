/*
 * Holds typed references to the views of the content_image_crop layout: a LinearLayout root, two
 * Buttons, a FrameLayout and an ImageView. Both inflate overloads end in bind, which looks up each
 * child once by id and either builds the binding or throws with the name of the first view it
 * cannot find. Callers then read views from the final fields instead of searching the tree again.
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

public final class ContentImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCrop;

  @NonNull
  public final Button buttonPhotoPicker;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ImageView ivCropLogo;

  private ContentImageCropBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCrop,
      @NonNull Button buttonPhotoPicker, @NonNull FrameLayout cropContainer,
      @NonNull ImageView ivCropLogo) {
    this.rootView = rootView;
    this.buttonCrop = buttonCrop;
    this.buttonPhotoPicker = buttonPhotoPicker;
    this.cropContainer = cropContainer;
    this.ivCropLogo = ivCropLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters; the
    // add happens below on request, which means a caller passing true must also pass a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImageCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_crop;
      // findChildViewById searches below the root, so the root's own id is never matched here.
      Button buttonCrop = ViewBindings.findChildViewById(rootView, id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = R.id.button_photo_picker;
      Button buttonPhotoPicker = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotoPicker == null) {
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

      // Reached only when all four lookups succeeded; the cast requires that the given view be the
      // layout's LinearLayout root, otherwise it throws ClassCastException.
      return new ContentImageCropBinding((LinearLayout) rootView, buttonCrop, buttonPhotoPicker,
          cropContainer, ivCropLogo);
    }
    // Reached only through a break, so id still holds the id that failed; for example, if
    // button_crop is found but button_photo_picker is not, the message ends with a name such as
    // <package>:id/button_photo_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
