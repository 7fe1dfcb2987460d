/*
 * Shows a list of WallpaperResponse.Wallpaper entries and routes taps to the hosting screen.
 * onBindViewHolder fills each image and attaches a WallpaperClickListener. That listener reads the
 * item again at tap time and calls onItemApplied for free items and onItemPurchased for the rest.
 * The same Context serves as Glide's context and, once cast, as the WallpaperListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.ImageItemBinding;
import app.sticker.api.WallpaperResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.csmart.surrealphotoeditor.R;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The caller's list itself is kept, not a copy, so entries added to it appear after
     * notifyDataSetChanged; getItemCount reads its size each time.
     */
    public List<WallpaperResponse.Wallpaper> items;
    public WallpaperListener listener;

    public WallpaperAdapter(Context context, List<WallpaperResponse.Wallpaper> wallpapers) {
        this.context = context;
        // The Context must implement WallpaperListener, or this cast throws ClassCastException.
        listener = (WallpaperListener) context;
        this.items = wallpapers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageItemBinding binding =
                (ImageItemBinding) BindingUtils.inflate(viewGroup, R.layout.adapter_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;

        // For free items, position is used as a drawable resource id. Other items are loaded by
        // Glide from the thumb, with R.drawable.animview as placeholder.
        if (items.get(i).isFree) {
            holder.binding.imageItem.setImageResource(items.get(i).position);
        } else {
            RequestBuilder<Drawable> load = Glide.with(context).load(items.get(i).getThumb()).placeholder(R.drawable.animview);
            load.into(holder.binding.imageItem);
        }
        // A holder marked not recyclable is not reused for other positions, so each bound row
        // keeps its own image and click listener.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBinding binding;

        public WallpaperViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface WallpaperListener {
        void onItemApplied(int i, WallpaperResponse.Wallpaper item);

        void onItemPurchased(int i, WallpaperResponse.Wallpaper item);
    }
}
