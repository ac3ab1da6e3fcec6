/*
 * Wraps a list item layout whose root is a CardView holding an ImageView and a TextView. inflate
 * loads the layout and defers to bind, which finds the two children by id and fills the final
 * fields. The cardview1 field and getRoot return the same root object.
 */
package com.zenmeto.jiuyueliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmeto.jiuyueliu.R;

public final class RecyclerviewItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cLogo;

  @NonNull
  public final TextView cName;

  @NonNull
  public final CardView cardview1;

  private RecyclerviewItemsBinding(@NonNull CardView rootView, @NonNull ImageView cLogo,
      @NonNull TextView cName, @NonNull CardView cardview1) {
    this.rootView = rootView;
    this.cLogo = cLogo;
    this.cName = cName;
    this.cardview1 = cardview1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.recyclerview_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c_logo;
      ImageView cLogo = ViewBindings.findChildViewById(rootView, id);
      if (cLogo == null) {
        break missingId;
      }

      id = R.id.c_name;
      TextView cName = ViewBindings.findChildViewById(rootView, id);
      if (cName == null) {
        break missingId;
      }

      // cardview1 is the root itself, cast rather than searched for, so it can never be the
      // missing view. A root that is not a CardView fails here with a cast exception instead of
      // the missing-view message.
      CardView cardview1 = (CardView) rootView;

      return new RecyclerviewItemsBinding((CardView) rootView, cLogo, cName, cardview1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
