/*
 * Wraps a tag card layout whose root is a RelativeLayout holding a nested CardView, two Buttons
 * and two TextViews for a title and hashtags. inflate loads the layout and hands it to bind. bind
 * resolves all five children by id, stops at the first absent one, and otherwise passes them to
 * the private constructor. Callers reach each view through its final field, or the root through
 * getRoot.
 */
package com.zenmeto.jiuyueliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmeto.jiuyueliu.R;

public final class TagsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopyTag;

  @NonNull
  public final Button btnCopyTagOpenInsta;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tagHashtags;

  @NonNull
  public final TextView tagTitle;

  private TagsViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopyTag,
      @NonNull Button btnCopyTagOpenInsta, @NonNull CardView cardView,
      @NonNull TextView tagHashtags, @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.btnCopyTag = btnCopyTag;
    this.btnCopyTagOpenInsta = btnCopyTagOpenInsta;
    this.cardView = cardView;
    this.tagHashtags = tagHashtags;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView below, never by the inflater. A true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.tags_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: btn_copy_tag, btn_copy_tag_open_insta, card_view, tag_hashtags,
    // tag_title. Because id is set before each one, a missing tag_hashtags leaves id at
    // tag_hashtags, and getResourceName turns it into the name shown in the exception.
    missingId: {
      id = R.id.btn_copy_tag;
      Button btnCopyTag = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTag == null) {
        break missingId;
      }

      id = R.id.btn_copy_tag_open_insta;
      Button btnCopyTagOpenInsta = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTagOpenInsta == null) {
        break missingId;
      }

      id = R.id.card_view;
      // Unlike the root, this CardView is a descendant found by id, so it is a different object
      // from getRoot.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tag_hashtags;
      TextView tagHashtags = ViewBindings.findChildViewById(rootView, id);
      if (tagHashtags == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new TagsViewBinding((RelativeLayout) rootView, btnCopyTag, btnCopyTagOpenInsta,
          cardView, tagHashtags, tagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
