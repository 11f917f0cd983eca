// Stand-in for ethanhua's Skeleton RecyclerViewSkeletonScreen: not served by any registry; only the members this
// app calls. show() swaps in an adapter of placeholder rows (the given layout, each wrapped in a running
// ShimmerLayout); hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private static final int PLACEHOLDER_COUNT = 10;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean frozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        skeletonAdapter = new SkeletonAdapter(builder.layoutRes,
                builder.colorRes == 0 ? null : ContextCompat.getColor(recyclerView.getContext(), builder.colorRes),
                builder.angle, builder.duration);
    }

    void show() {
        recyclerView.setAdapter(skeletonAdapter);
        // A frozen list ignores scrolling and layout requests while the placeholder shows.
        if (frozen && !recyclerView.isComputingLayout()) {
            recyclerView.setLayoutFrozen(true);
        }
    }

    @Override
    public void hide() {
        // Only a list that still shows the placeholder gets the real adapter back, so repeated hides do not reset
        // the real list.
        if (recyclerView.getAdapter() == skeletonAdapter) {
            if (frozen) {
                recyclerView.setLayoutFrozen(false);
            }
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        @LayoutRes
        private int layoutRes;
        @ColorRes
        private int colorRes;
        private Integer angle;
        private Integer duration;
        private boolean frozen = true;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * The real adapter, restored by hide().
         */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            actualAdapter = adapter;
            return this;
        }

        /**
         * Layout of one placeholder row.
         */
        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * Colour of the shimmer highlight.
         */
        public Builder color(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /**
         * Tilt of the shimmer highlight in degrees.
         */
        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        /**
         * Length of one shimmer sweep in milliseconds.
         */
        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Whether the list's layout is frozen while the placeholder shows.
         */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final Integer shimmerColor;
        private final Integer shimmerAngle;
        private final Integer shimmerDuration;

        SkeletonAdapter(int layoutRes, Integer shimmerColor, Integer shimmerAngle, Integer shimmerDuration) {
            this.layoutRes = layoutRes;
            this.shimmerColor = shimmerColor;
            this.shimmerAngle = shimmerAngle;
            this.shimmerDuration = shimmerDuration;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            ViewGroup.LayoutParams rowParams = row.getLayoutParams();

            // The shimmer takes the row's place in the list (size and margins); the row fills it.
            ShimmerLayout shimmerLayout = new ShimmerLayout(parent.getContext());
            shimmerLayout.setLayoutParams(rowParams instanceof RecyclerView.LayoutParams
                    ? new RecyclerView.LayoutParams((RecyclerView.LayoutParams) rowParams)
                    : new RecyclerView.LayoutParams(rowParams));
            shimmerLayout.addView(row, new FrameLayout.LayoutParams(
                    rowParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : ViewGroup.LayoutParams.MATCH_PARENT,
                    rowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : ViewGroup.LayoutParams.MATCH_PARENT));
            if (shimmerColor != null) {
                shimmerLayout.setShimmerColor(shimmerColor);
            }
            if (shimmerAngle != null) {
                shimmerLayout.setShimmerAngle(shimmerAngle);
            }
            if (shimmerDuration != null) {
                shimmerLayout.setShimmerAnimationDuration(shimmerDuration);
            }
            return new RecyclerView.ViewHolder(shimmerLayout) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ShimmerLayout) holder.itemView).startShimmerAnimation();
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
