/*
 * Holds direct references to the views of the fragment_my layout, whose root is a FrameLayout, so
 * callers reach its buttons, rows, images and text views through final fields instead of repeated
 * id lookups. Both inflate overloads lead into bind, which looks up 38 required child ids in a
 * fixed order and only then calls the private constructor. A binding therefore exists only when
 * every one of those views was found. When a lookup fails, bind stops at that id and throws a
 * NullPointerException naming it. An instance keeps no state beyond these references and the root
 * returned by getRoot.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, so code that only knows that interface can still call getRoot. Every
 * field is final and is set once, in the constructor.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * This is the view that was handed to bind. bind casts it to FrameLayout only after all lookups
   * succeed, so a root of another type raises ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view whose id bind pairs with it. For example, buttonAudit comes
   * from R.id.button_audit and menu1 from R.id.menu_1, while textView3 keeps R.id.textView3
   * unchanged.
   */
  @NonNull
  public final FloatingActionButton buttonAudit;

  @NonNull
  public final Button buttonOpenVip;

  /**
   * The divider fields are typed only as View, so callers get just the base View methods unless
   * they cast.
   */
  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider18;

  @NonNull
  public final View divider25;

  @NonNull
  public final View divider26;

  @NonNull
  public final View divider27;

  @NonNull
  public final View divider28;

  @NonNull
  public final View divider34;

  @NonNull
  public final View divider35;

  @NonNull
  public final View divider36;

  @NonNull
  public final View divider38;

  @NonNull
  public final View divider44;

  @NonNull
  public final View divider45;

  /**
   * The item fields are LinearLayout containers. bind requires every one of them whether or not a
   * caller uses it, so removing any one from the layout makes bind fail for the whole screen.
   */
  @NonNull
  public final LinearLayout itemFavorites;

  @NonNull
  public final LinearLayout itemFeedback;

  @NonNull
  public final LinearLayout itemMyArticles;

  @NonNull
  public final LinearLayout itemMyInfo;

  @NonNull
  public final LinearLayout itemMyLikes;

  @NonNull
  public final LinearLayout itemMyWallet;

  @NonNull
  public final LinearLayout itemOpenVip;

  @NonNull
  public final LinearLayout itemSetting;

  @NonNull
  public final LinearLayout itemShare;

  @NonNull
  public final LinearLayout itemVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  /**
   * These fields are public final, so callers may change what the views show but cannot replace
   * the references after construction.
   */
  @NonNull
  public final TextView tvBrowseCount;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvMyTitle;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so instances come only from bind. It stores each argument unchanged and checks
   * nothing, relying on bind having already rejected nulls. Many parameters share a type, so the
   * argument order in bind's return statement must match this list exactly, because a swap would
   * still compile and silently mix up fields.
   */
  private FragmentMyBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton buttonAudit, @NonNull Button buttonOpenVip,
      @NonNull View divider14, @NonNull View divider15, @NonNull View divider18,
      @NonNull View divider25, @NonNull View divider26, @NonNull View divider27,
      @NonNull View divider28, @NonNull View divider34, @NonNull View divider35,
      @NonNull View divider36, @NonNull View divider38, @NonNull View divider44,
      @NonNull View divider45, @NonNull LinearLayout itemFavorites,
      @NonNull LinearLayout itemFeedback, @NonNull LinearLayout itemMyArticles,
      @NonNull LinearLayout itemMyInfo, @NonNull LinearLayout itemMyLikes,
      @NonNull LinearLayout itemMyWallet, @NonNull LinearLayout itemOpenVip,
      @NonNull LinearLayout itemSetting, @NonNull LinearLayout itemShare,
      @NonNull LinearLayout itemVip, @NonNull ImageView ivAvatar, @NonNull ImageView ivVip,
      @NonNull TextView menu1, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView tvBrowseCount, @NonNull TextView tvFavoriteCount,
      @NonNull TextView tvLikedCount, @NonNull TextView tvMyTitle, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.buttonAudit = buttonAudit;
    this.buttonOpenVip = buttonOpenVip;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider18 = divider18;
    this.divider25 = divider25;
    this.divider26 = divider26;
    this.divider27 = divider27;
    this.divider28 = divider28;
    this.divider34 = divider34;
    this.divider35 = divider35;
    this.divider36 = divider36;
    this.divider38 = divider38;
    this.divider44 = divider44;
    this.divider45 = divider45;
    this.itemFavorites = itemFavorites;
    this.itemFeedback = itemFeedback;
    this.itemMyArticles = itemMyArticles;
    this.itemMyInfo = itemMyInfo;
    this.itemMyLikes = itemMyLikes;
    this.itemMyWallet = itemMyWallet;
    this.itemOpenVip = itemOpenVip;
    this.itemSetting = itemSetting;
    this.itemShare = itemShare;
    this.itemVip = itemVip;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.menu1 = menu1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvBrowseCount = tvBrowseCount;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvLikedCount = tvLikedCount;
    this.tvMyTitle = tvMyTitle;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are not turned into
    // layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so LayoutInflater returns the layout's own root
    // rather than parent. When parent is given, it only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Attaching is done by hand here so that bind still receives the layout root. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and
    // identifies the view that was not found.
    int id;
    // The labeled block serves as a jump target: every failed lookup breaks out to the error path
    // below the block. The only normal exit is the return at the block's end.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both button_audit and tv_nickname
      // were absent, only button_audit would be reported.
      id = R.id.button_audit;
      // findChildViewById searches the views under rootView and returns null when the id is
      // absent. Its result is cast to the variable's type, so a view of an unexpected class fails
      // here with ClassCastException.
      FloatingActionButton buttonAudit = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudit == null) {
        break missingId;
      }

      id = R.id.button_open_vip;
      Button buttonOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenVip == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider18;
      View divider18 = ViewBindings.findChildViewById(rootView, id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider25;
      View divider25 = ViewBindings.findChildViewById(rootView, id);
      if (divider25 == null) {
        break missingId;
      }

      id = R.id.divider26;
      View divider26 = ViewBindings.findChildViewById(rootView, id);
      if (divider26 == null) {
        break missingId;
      }

      id = R.id.divider27;
      View divider27 = ViewBindings.findChildViewById(rootView, id);
      if (divider27 == null) {
        break missingId;
      }

      id = R.id.divider28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.divider34;
      View divider34 = ViewBindings.findChildViewById(rootView, id);
      if (divider34 == null) {
        break missingId;
      }

      id = R.id.divider35;
      View divider35 = ViewBindings.findChildViewById(rootView, id);
      if (divider35 == null) {
        break missingId;
      }

      id = R.id.divider36;
      View divider36 = ViewBindings.findChildViewById(rootView, id);
      if (divider36 == null) {
        break missingId;
      }

      id = R.id.divider38;
      View divider38 = ViewBindings.findChildViewById(rootView, id);
      if (divider38 == null) {
        break missingId;
      }

      id = R.id.divider44;
      View divider44 = ViewBindings.findChildViewById(rootView, id);
      if (divider44 == null) {
        break missingId;
      }

      id = R.id.divider45;
      View divider45 = ViewBindings.findChildViewById(rootView, id);
      if (divider45 == null) {
        break missingId;
      }

      id = R.id.item_favorites;
      LinearLayout itemFavorites = ViewBindings.findChildViewById(rootView, id);
      if (itemFavorites == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      LinearLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_my_articles;
      LinearLayout itemMyArticles = ViewBindings.findChildViewById(rootView, id);
      if (itemMyArticles == null) {
        break missingId;
      }

      id = R.id.item_my_info;
      LinearLayout itemMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemMyInfo == null) {
        break missingId;
      }

      id = R.id.item_my_likes;
      LinearLayout itemMyLikes = ViewBindings.findChildViewById(rootView, id);
      if (itemMyLikes == null) {
        break missingId;
      }

      id = R.id.item_my_wallet;
      LinearLayout itemMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemMyWallet == null) {
        break missingId;
      }

      id = R.id.item_open_vip;
      LinearLayout itemOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenVip == null) {
        break missingId;
      }

      id = R.id.item_setting;
      LinearLayout itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_share;
      LinearLayout itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.item_vip;
      LinearLayout itemVip = ViewBindings.findChildViewById(rootView, id);
      if (itemVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.menu_1;
      TextView menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_browse_count;
      TextView tvBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowseCount == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_liked_count;
      TextView tvLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedCount == null) {
        break missingId;
      }

      id = R.id.tv_my_title;
      TextView tvMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned views, which is what lets every field carry
      // NonNull.
      return new FragmentMyBinding((FrameLayout) rootView, buttonAudit, buttonOpenVip, divider14,
          divider15, divider18, divider25, divider26, divider27, divider28, divider34, divider35,
          divider36, divider38, divider44, divider45, itemFavorites, itemFeedback, itemMyArticles,
          itemMyInfo, itemMyLikes, itemMyWallet, itemOpenVip, itemSetting, itemShare, itemVip,
          ivAvatar, ivVip, menu1, textView3, textView4, textView5, textView6, textView8,
          tvBrowseCount, tvFavoriteCount, tvLikedCount, tvMyTitle, tvNickname);
    }
    // Turns the numeric id into its full name, for example "com.jalvotro.mtwa:id/divider14", so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
