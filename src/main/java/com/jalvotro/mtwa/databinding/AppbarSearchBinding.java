/*
 * Binds the appbar_search layout, which holds the search input, its clear icon, the search button
 * and a back control. inflate creates the views and bind looks up seven required children in a
 * fixed order. Each child is stored with its widget type next to the LinearLayout root. The first
 * id that is not found stops binding with a NullPointerException naming it.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class AppbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBack;

  @NonNull
  public final ImageView actionBackIcon;

  /**
   * Typed as TextView rather than Button, so any view under btn_search assignable to TextView
   * binds.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivInputClear;

  /**
   * Looked up by search_input; etSearchInput is found by its own separate id.
   */
  @NonNull
  public final LinearLayout searchInput;

  private AppbarSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBack,
      @NonNull ImageView actionBackIcon, @NonNull TextView btnSearch,
      @NonNull EditText etSearchInput, @NonNull ImageView imageView,
      @NonNull ImageView ivInputClear, @NonNull LinearLayout searchInput) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBackIcon = actionBackIcon;
    this.btnSearch = btnSearch;
    this.etSearchInput = etSearchInput;
    this.imageView = imageView;
    this.ivInputClear = ivInputClear;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so getRoot() must be added to a container by the caller.
   */
  @NonNull
  public static AppbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which leaves attaching to addView; parent must
    // therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.appbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if et_search_input is missing, id holds R.id.et_search_input at the break, and
    // imageView, ivInputClear and searchInput are never looked up.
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

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      // The lookup result is assigned to EditText, so a view under this id of another class fails
      // with ClassCastException instead of the missing-id error.
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      // This id is written in camel case, imageView, unlike the snake_case ids around it, and it
      // must match the layout exactly.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_input_clear;
      ImageView ivInputClear = ViewBindings.findChildViewById(rootView, id);
      if (ivInputClear == null) {
        break missingId;
      }

      id = R.id.search_input;
      LinearLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // All seven children are non-null here; the root must be a LinearLayout for the cast.
      return new AppbarSearchBinding((LinearLayout) rootView, actionBack, actionBackIcon, btnSearch,
          etSearchInput, imageView, ivInputClear, searchInput);
    }
    // Converts the last failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
