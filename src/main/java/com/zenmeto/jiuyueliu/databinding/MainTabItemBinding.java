/*
 * Wraps a tab item layout whose root is a LinearLayout holding an ImageView and a TextView,
 * exposing both as final fields. Each inflate overload loads the layout and then calls bind, which
 * finds the two children by id and builds the binding through the private constructor.
 */
package com.zenmeto.jiuyueliu.databinding;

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

import com.zenmeto.jiuyueliu.R;

public final class MainTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabItem;

  @NonNull
  public final TextView tabName;

  private MainTabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabItem,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so a true attachToParent requires a non-null
    // parent. A null parent with false returns a detached root.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order, tab_item before tab_name, and id always holds the one being
    // checked. When both are missing, the message names tab_item only.
    missingId: {
      id = R.id.tab_item;
      ImageView tabItem = ViewBindings.findChildViewById(rootView, id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      return new MainTabItemBinding((LinearLayout) rootView, tabItem, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
