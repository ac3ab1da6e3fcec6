/*
 * Shows a fixed list of categories in a vertical RecyclerView. onCreateView inflates the home
 * layout, parses the embedded json string into Category objects, reverses their order and attaches
 * a RecyclerViewAdapter over the list. The public list field is replaced by the parsed list on
 * every call.
 */
package com.zenmeto.jiuyueliu.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.zenmeto.jiuyueliu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Home extends Fragment {

    public RecyclerView recyclerView;

    public RecyclerView.Adapter adapter;

    public List<Category> list = new ArrayList<>();

    /**
     * Holds a JSON array of objects with "insert" and "url" keys. fastjson fills each Category
     * through setInsert and setUrl, so renaming those setters would leave the fields null.
     */
    public String json = "[{\"insert\":\"Season\",\"url\":\"https://cdn0.iconfinder.com/data/icons/weather-362/255/whether_6-512.png\"},{\"insert\":\"Food\",\"url\":\"https://cdn0.iconfinder.com/data/icons/vectr-examples/640/food-hamburder-v1-512.png\"},{\"insert\":\"Life\",\"url\":\"https://cdn1.iconfinder.com/data/icons/instagram-ui-colored/48/JD-14-512.png\"},{\"insert\":\"Sad\",\"url\":\"https://cdn4.iconfinder.com/data/icons/emojis-flat-pixel-perfect/64/emoji-55-512.png\"},{\"insert\":\"Happy\",\"url\":\"https://cdn1.iconfinder.com/data/icons/filled-line-christmas-icons/75/_santas_elf-128.png\"},{\"insert\":\"Travel\",\"url\":\"https://cdn2.iconfinder.com/data/icons/ballicons-2-free/100/vespa-512.png\"},{\"insert\":\"Selfie\",\"url\":\"https://cdn2.iconfinder.com/data/icons/free-version/128/polaroid-512.png\"},{\"insert\":\"Fashion\",\"url\":\"https://cdn0.iconfinder.com/data/icons/summer-26/512/Sunglass-128.png\"},{\"insert\":\"Trending\",\"url\":\"https://cdn0.iconfinder.com/data/icons/basic-web-ui-elements/296/starred-128.png\"},{\"insert\":\"Valentine\",\"url\":\"https://cdn2.iconfinder.com/data/icons/valentine-day-16/512/677_bride_love_wedding_heart_valentine_valentines_day_love-128.png\"},{\"insert\":\"SassyCaption\",\"url\":\"https://cdn3.iconfinder.com/data/icons/people-emoji/50/HairFlip-128.png\"}]";

    public String name;

    public ProgressDialog progressDialog;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View home = inflater.inflate(R.layout.home, container, false);
        recyclerView = home.findViewById(R.id.recyclerView);
        // This tells RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any malformed edit to json makes parseArray throw here, and the view is never created.
        list = JSON
                .parseArray(json, Category.class);
        adapter = new RecyclerViewAdapter(getContext(), list);
        // The list is reversed in place after it is passed to the adapter, on the same list
        // object. Of the eleven entries, "SassyCaption" comes first and "Season" comes last.
        // notifyDataSetChanged runs before setAdapter, so the RecyclerView reads the reversed
        // order when it is first attached.
        Collections.reverse(list);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        return home;
    }
}
