// Stand-in for SlideAdapter (not served): a RecyclerView adapter built from a list, a row layout and an ItemBind (no swipe menus).
package com.wyh.slideAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SlideAdapter extends RecyclerView.Adapter<ItemView> {
    private final List<?> data;
    private final int layoutId;
    private final ItemBind<Object> bind;

    private SlideAdapter(Builder builder) {
        this.data = builder.data;
        this.layoutId = builder.layoutId;
        this.bind = builder.bind;
    }

    public static Builder load(List<?> data) {
        return new Builder(data);
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {
        if (bind != null) {
            bind.onBind(holder, data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class Builder {
        private final List<?> data;
        private int layoutId;
        private ItemBind<Object> bind;

        Builder(List<?> data) {
            this.data = data;
        }

        @SuppressWarnings("unchecked")
        public Builder bind(ItemBind<?> bind) {
            this.bind = (ItemBind<Object>) bind;
            return this;
        }

        public Builder item(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public SlideAdapter into(RecyclerView recyclerView) {
            SlideAdapter adapter = new SlideAdapter(this);
            recyclerView.setAdapter(adapter);
            return adapter;
        }
    }
}
