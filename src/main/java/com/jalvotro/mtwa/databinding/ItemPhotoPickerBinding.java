/*
 * Wraps the item_photo_picker cell, whose root is a SquareFrameLayout. That same root is also
 * exposed as photoPickerItem, alongside a checker FrameLayout, a SquareImageView photo and a
 * checker text view. inflate builds the cell and hands it to bind. bind resolves the children by
 * id and casts the root partway through, throwing a NullPointerException naming any missing child.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.lily.ui.widget.SquareFrameLayout;
import com.jalvotro.lily.ui.widget.SquareImageView;
import com.jalvotro.mtwa.R;

public final class ItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final FrameLayout checker;

  @NonNull
  public final SquareImageView ivPhoto;

  @NonNull
  public final SquareFrameLayout photoPickerItem;

  @NonNull
  public final TextView tvChecker;

  private ItemPhotoPickerBinding(@NonNull SquareFrameLayout rootView, @NonNull FrameLayout checker,
      @NonNull SquareImageView ivPhoto, @NonNull SquareFrameLayout photoPickerItem,
      @NonNull TextView tvChecker) {
    this.rootView = rootView;
    this.checker = checker;
    this.ivPhoto = ivPhoto;
    this.photoPickerItem = photoPickerItem;
    this.tvChecker = tvChecker;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the cell is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is added to it by hand below.
    View root = inflater.inflate(R.layout.item_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // checker is looked up first, so it is the one reported if it and later views are all
      // absent.
      id = R.id.checker;
      FrameLayout checker = ViewBindings.findChildViewById(rootView, id);
      if (checker == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // Assigning to SquareImageView casts the found view. A plain ImageView with this id would
      // throw ClassCastException.
      SquareImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is cast only after checker and iv_photo are found. A missing checker is reported
      // before a wrong root type would surface as ClassCastException.
      SquareFrameLayout photoPickerItem = (SquareFrameLayout) rootView;

      id = R.id.tv_checker;
      TextView tvChecker = ViewBindings.findChildViewById(rootView, id);
      if (tvChecker == null) {
        break missingId;
      }

      // rootView and photoPickerItem refer to the same SquareFrameLayout.
      return new ItemPhotoPickerBinding((SquareFrameLayout) rootView, checker, ivPhoto,
          photoPickerItem, tvChecker);
    }
    // id still holds the lookup that failed, because the root cast above does not change it. For
    // example, a missing tv_checker is named as com.jalvotro.mtwa:id/tv_checker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
