/*
 * Binds the content_article_edit layout, whose root is a FrameLayout, to nine child views: a
 * submit button, two text inputs, an image list, a fee seek bar with its label text, a topics
 * flexbox, textView12 and vDelete. The inflate overloads build the tree and pass its root to bind.
 * bind resolves each child in order and constructs the holder only when all are present. The
 * binding only finds views and does not configure them, so adapters, listeners and ranges are left
 * to the caller.
 */
package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ContentArticleEditBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as FrameLayout, which matches this layout's root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText etText;

  @NonNull
  public final EditText etTitle;

  /**
   * Only located here; nothing in the binding sets an adapter on this list.
   */
  @NonNull
  public final RecyclerView images;

  @NonNull
  public final SeekBar sbFee;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final FlexboxLayout topics;

  @NonNull
  public final TextView tvFee;

  /**
   * Also a FrameLayout, like the root. It is a separate child found by its own id, not the root
   * itself.
   */
  @NonNull
  public final FrameLayout vDelete;

  private ContentArticleEditBinding(@NonNull FrameLayout rootView, @NonNull Button buttonSubmit,
      @NonNull EditText etText, @NonNull EditText etTitle, @NonNull RecyclerView images,
      @NonNull SeekBar sbFee, @NonNull TextView textView12, @NonNull FlexboxLayout topics,
      @NonNull TextView tvFee, @NonNull FrameLayout vDelete) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etText = etText;
    this.etTitle = etTitle;
    this.images = images;
    this.sbFee = sbFee;
    this.textView12 = textView12;
    this.topics = topics;
    this.tvFee = tvFee;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentArticleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentArticleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and the parent only supplies layout
    // params. attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_article_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentArticleEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is assigned before each search, so a break leaves it naming the first missing view.
    // For example, if sb_fee is missing, the first four lookups succeed and sb_fee is reported.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.sb_fee;
      SeekBar sbFee = ViewBindings.findChildViewById(rootView, id);
      if (sbFee == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.topics;
      FlexboxLayout topics = ViewBindings.findChildViewById(rootView, id);
      if (topics == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.v_delete;
      FrameLayout vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ContentArticleEditBinding((FrameLayout) rootView, buttonSubmit, etText, etTitle,
          images, sbFee, textView12, topics, tvFee, vDelete);
    }
    // Converts the id to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
