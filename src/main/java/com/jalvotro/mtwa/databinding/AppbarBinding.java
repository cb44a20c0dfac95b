/*
 * Binds the appbar layout, which other layout bindings include as their app_bar child. inflate
 * creates the views and bind resolves seven required children by id in a fixed order. It stores
 * each with its declared widget type next to the LinearLayout root. The first child not found
 * stops binding, and a NullPointerException reports its resource name, so a layout must contain
 * all seven ids to bind.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class AppbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container found by R.id.action_back; actionBackIcon is looked up separately by its own id.
   */
  @NonNull
  public final FrameLayout actionBack;

  @NonNull
  public final ImageView actionBackIcon;

  @NonNull
  public final ImageButton actionIconMenu1;

  @NonNull
  public final ImageView actionMenuMore;

  @NonNull
  public final TextView actionTextMenu1;

  @NonNull
  public final TextView actionTextMenu2;

  @NonNull
  public final TextView actionTitle;

  private AppbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBack,
      @NonNull ImageView actionBackIcon, @NonNull ImageButton actionIconMenu1,
      @NonNull ImageView actionMenuMore, @NonNull TextView actionTextMenu1,
      @NonNull TextView actionTextMenu2, @NonNull TextView actionTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBackIcon = actionBackIcon;
    this.actionIconMenu1 = actionIconMenu1;
    this.actionMenuMore = actionMenuMore;
    this.actionTextMenu1 = actionTextMenu1;
    this.actionTextMenu2 = actionTextMenu2;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are derived from a container, and leaves
   * attaching to the caller.
   */
  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; addView handles attaching, so a true attachToParent with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the report: if action_back_icon and action_title are both absent, the
    // break at action_back_icon leaves that id in place, and only it is named.
    missingId: {
      id = R.id.action_back;
      // The generic lookup is assigned to a FrameLayout, so a view under this id of an
      // incompatible class fails with ClassCastException rather than the missing-id error.
      FrameLayout actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_back_icon;
      ImageView actionBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBackIcon == null) {
        break missingId;
      }

      id = R.id.action_icon_menu_1;
      // Declared as ImageButton, unlike the other icons here, which are plain ImageViews; the view
      // under this id must be assignable to that type.
      ImageButton actionIconMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (actionIconMenu1 == null) {
        break missingId;
      }

      id = R.id.action_menu_more;
      ImageView actionMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuMore == null) {
        break missingId;
      }

      id = R.id.action_text_menu_1;
      TextView actionTextMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (actionTextMenu1 == null) {
        break missingId;
      }

      id = R.id.action_text_menu_2;
      TextView actionTextMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (actionTextMenu2 == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point; the root must still be a LinearLayout for
      // the cast.
      return new AppbarBinding((LinearLayout) rootView, actionBack, actionBackIcon, actionIconMenu1,
          actionMenuMore, actionTextMenu1, actionTextMenu2, actionTitle);
    }
    // For example, a missing action_menu_more yields a message ending in its
    // package:id/action_menu_more name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
