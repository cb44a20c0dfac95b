/*
 * Inflates the content_dl layout, whose root is a ScrollView, and binds the LinearLayout with id
 * dl_list inside it. Both inflate overloads pass the inflated root to bind. bind either returns
 * the holder or throws a NullPointerException naming dl_list when that view is absent.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class ContentDlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout dlList;

  /**
   * Private, so instances come only from bind, after dl_list has been found.
   */
  private ContentDlBinding(@NonNull ScrollView rootView, @NonNull LinearLayout dlList) {
    this.rootView = rootView;
    this.dlList = dlList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself is returned and cast in bind, even when a
    // parent supplies layout params.
    View root = inflater.inflate(R.layout.content_dl, parent, false);
    // addView on parent needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dl_list;
      LinearLayout dlList = ViewBindings.findChildViewById(rootView, id);
      if (dlList == null) {
        break missingId;
      }

      // Unlike most layouts bound here, the root must be a ScrollView; any other root type fails
      // this cast.
      return new ContentDlBinding((ScrollView) rootView, dlList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
