/*
 * Binds the item_photo_folder_picker row, whose LinearLayout root is exposed both as the root and
 * as itemFolder. It also exposes a checked-mark image, a cover image and a folder-name text view.
 * inflate creates the row and passes it to bind, which casts the root first and then resolves the
 * three children by id in a fixed order.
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

public final class ItemPhotoFolderPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemFolder;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final TextView tvFolderName;

  private ItemPhotoFolderPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemFolder, @NonNull ImageView ivChecked,
      @NonNull ImageView ivFolderCover, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.itemFolder = itemFolder;
    this.ivChecked = ivChecked;
    this.ivFolderCover = ivFolderCover;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoFolderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoFolderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_photo_folder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoFolderPickerBinding bind(@NonNull View rootView) {
    // itemFolder is the root itself rather than a child lookup. A root that is not a LinearLayout
    // therefore throws ClassCastException here, before any missing-view check.
    LinearLayout itemFolder = (LinearLayout) rootView;

    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups go checked mark, cover, then name. The first null breaks out and leaves its id for
      // the error.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_folder_cover;
      ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCover == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // rootView and itemFolder both end up referring to the same LinearLayout.
      return new ItemPhotoFolderPickerBinding((LinearLayout) rootView, itemFolder, ivChecked,
          ivFolderCover, tvFolderName);
    }
    // This runs only after a break. For example, a row without iv_folder_cover but with iv_checked
    // reports iv_folder_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
