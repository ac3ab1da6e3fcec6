/*
 * Binds each category's insert value as the row title and loads its url into the logo through one
 * Picasso instance shared by every adapter. The first adapter constructed builds that instance
 * from the application context, so it holds no activity. The same insert value goes in the
 * Captions extra, so it must equal the captions' category_name for the next screen to list
 * anything.
 */
package com.zenmeto.jiuyueliu.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zenmeto.jiuyueliu.databinding.RecyclerviewItemsBinding;

import java.util.List;

/**
 * Home's rows: a category's name and logo. Tapping a row opens Captions for that category.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private static Picasso picasso;

    private final Context context;

    private final List<Category> list;

    public RecyclerViewAdapter(Context context, List<Category> list) {
        this.context = context;
        this.list = list;
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RecyclerviewItemsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = list.get(position);
        holder.binding.cName.setText(category.getInsert());
        picasso.load(category.getUrl()).into(holder.binding.cLogo);
        // The listener is set again on every bind, so a recycled row opens the category it now
        // shows.
        holder.binding.getRoot().setOnClickListener(view -> context.startActivity(
                new Intent(context, Captions.class).putExtra(Captions.CATEGORY, category.getInsert())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RecyclerviewItemsBinding binding;

        ViewHolder(RecyclerviewItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
