/*
 * Binds the appbar_photo_picker layout. inflate creates the view tree and bind resolves six
 * required children under the root in declaration order. Each is kept with its widget type, and
 * the root is kept as a LinearLayout. The first child that cannot be found ends binding with a
 * NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class AppbarPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBack;

  @NonNull
  public final ImageView actionBackIcon;

  @NonNull
  public final Button btnCompleted;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvFolderName;

  /**
   * A LinearLayout looked up by v_folder_selector; tvFolderName is resolved by its own id,
   * independently of this one.
   */
  @NonNull
  public final LinearLayout vFolderSelector;

  private AppbarPhotoPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBack, @NonNull ImageView actionBackIcon,
      @NonNull Button btnCompleted, @NonNull ImageView ivMore, @NonNull TextView tvFolderName,
      @NonNull LinearLayout vFolderSelector) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBackIcon = actionBackIcon;
    this.btnCompleted = btnCompleted;
    this.ivMore = ivMore;
    this.tvFolderName = tvFolderName;
    this.vFolderSelector = vFolderSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless, unattached inflation; the caller decides where the root goes.
   */
  @NonNull
  public static AppbarPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.appbar_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarPhotoPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_completed and iv_more are both absent, the walk stops at btn_completed and the later
    // ids are never checked.
    missingId: {
      id = R.id.action_back;
      FrameLayout actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_back_icon;
      ImageView actionBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBackIcon == null) {
        break missingId;
      }

      id = R.id.btn_completed;
      // The found view is assigned to Button, so a view with this id must be assignable to Button
      // or a ClassCastException occurs.
      Button btnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleted == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.v_folder_selector;
      // Last lookup; a null here still reaches the shared failure path with id set to
      // R.id.v_folder_selector.
      LinearLayout vFolderSelector = ViewBindings.findChildViewById(rootView, id);
      if (vFolderSelector == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new AppbarPhotoPickerBinding((LinearLayout) rootView, actionBack, actionBackIcon,
          btnCompleted, ivMore, tvFolderName, vFolderSelector);
    }
    // getResourceName expands the numeric id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
