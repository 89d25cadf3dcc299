/*
 * Turns the pages list into full-size pages, each a three-column RecyclerView whose own adapter
 * shows that page's faces through Glide. A tap writes the face model and the pending action onto
 * the activity and then asks it to perform the pending action, so the swap itself happens in the
 * activity.
 */
package com.drasaza.imagegenerator.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.models.AIFaceswapModel;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryPage;

/**
 * The result screen's face-swap pages, one grid of faces per category; a tapped face is swapped
 * into the source picture (pending action FACE_SWAP).
 */
public final class CategoryPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageResultActivity activity;
    /**
     * getItemCount reads this list directly, so after changing it the adapter must be notified
     * before new pages show.
     */
    public final List<CategoryPage> pages = new ArrayList<>();

    public CategoryPagerAdapter(ImageResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView grid = new RecyclerView(parent.getContext());
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        return new RecyclerView.ViewHolder(grid) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A raw List: each item is cast to AIFaceswapModel on bind, so any other type throws
        // there.
        List faces = pages.get(position).items;
        ((RecyclerView) holder.itemView).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView face = new ImageView(parent.getContext());
                // Each face is 240 pixels tall and as wide as its grid cell.
                face.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                face.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(face) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder faceHolder, int index) {
                AIFaceswapModel model = (AIFaceswapModel) faces.get(index);
                Glide.with(activity).load(model.getImageUrl()).into((ImageView) faceHolder.itemView);
                faceHolder.itemView.setOnClickListener(view -> {
                    // Model and action are stored first, so they are in place when
                    // performPendingAction runs.
                    activity.faceSwapModel = model;
                    activity.pendingAction = "FACE_SWAP";
                    activity.performPendingAction();
                });
            }

            @Override
            public int getItemCount() {
                return faces.size();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
