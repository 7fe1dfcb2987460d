package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.StringUtils;
import app.databinding.ImageItemBinding;
import app.sticker.api.WallpaperResponse;

import com.csmart.surrealphotoeditor.R;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.d_2 {
    public Context context;
    public List<WallpaperResponse.Wallpaper> items;
    public WallpaperListener listener;

    public WallpaperAdapter(Context context, List<WallpaperResponse.Wallpaper> wallpapers) {
        this.context = context;
        // The context must implement WallpaperListener, or construction throws ClassCastException.
        listener = (WallpaperListener) context;
        // The list is kept as given, not copied, so items added to it appear once the adapter is
        // notified.
        this.items = wallpapers;
    }

    @Override
    public RecyclerView.z e(ViewGroup viewGroup, int i) {
        ImageItemBinding binding =
                (ImageItemBinding) StringUtils.inflate(viewGroup, R.layout.adapter_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(binding);
    }

    @Override
    public void d(RecyclerView.z viewHolder, int i) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;

        // For free items, position is used as a drawable resource id. Other items go through the
        // c.b.a.b_2 chain with the thumb and R.drawable.animview.
        if (items.get(i).isFree) {
            holder.binding.imageItem.setImageResource(items.get(i).position);
        } else {
            c.b.a.g_2 load = (c.b.a.g_2) c.b.a.b_2.d(context).j(items.get(i).getThumb()).j(R.drawable.animview);
            load.v(holder.binding.imageItem);
        }
        holder.s(false);
        // A new listener is attached on every bind so that it carries this row's index.
        holder.a.setOnClickListener(new WallpaperClickListener(this, i));
    }

    @Override
    public int a() {
        return items.size();
    }

    public class WallpaperViewHolder extends RecyclerView.z {
        public ImageItemBinding binding;

        public WallpaperViewHolder(ImageItemBinding binding) {
            super(binding.c_4);
            this.binding = binding;
        }
    }

    public interface WallpaperListener {
        void onItemApplied(int i, WallpaperResponse.Wallpaper item);

        void onItemPurchased(int i, WallpaperResponse.Wallpaper item);
    }
}
