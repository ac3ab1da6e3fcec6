/*
 * Wraps a coins item layout whose root is a ConstraintLayout holding one Button and two TextViews,
 * exposing each as a final field. Both inflate overloads load the layout and pass the root to
 * bind, which looks up each child by id and calls the private constructor. bind can also be used
 * on a view that was inflated elsewhere.
 */
package com.zenmeto.jiuyueliu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmeto.jiuyueliu.R;

public final class ItemCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView textView2;

  private ItemCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button2,
      @NonNull TextView coinText, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.button2 = button2;
    this.coinText = coinText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so attaching happens only through addView below.
    // Passing parent still lets the inflater build matching layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found and
    // the exception below names that view. The root must be a ConstraintLayout or the cast on
    // success throws.
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // This id lives in the resource class of another package.
      id = lddan.tik.followers.R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ItemCoinsBinding((ConstraintLayout) rootView, button2, coinText, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
