/*
 * Shows the stickers inside a remix from a list supplied by the caller. Free items show a bundled
 * drawable whose resource id is held in the item's position field. Other items load getThumb()
 * with Glide, showing animview until it arrives. A tap goes to RemixStickerClickListener, which
 * calls onItemChecked for free items and onItemUnchecked otherwise. The context must implement
 * RemixStickerListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.RemixItemBaseBinding;

import app.sticker.api.RemixResponse;

import com.bumptech.glide.Glide;
import com.csmart.surrealphotoeditor.R;

import java.util.List;

public class RemixStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public RemixStickerListener listener;
    public List<RemixResponse.Remix.Sticker> items;

    public class RemixStickerViewHolder extends RecyclerView.ViewHolder {
        public RemixItemBaseBinding binding;

        public RemixStickerViewHolder(RemixItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public RemixStickerAdapter(Context context, List<RemixResponse.Remix.Sticker> item) {
        this.context      = context;
        this.listener     = (RemixStickerListener) context;
        this.items   = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RemixItemBaseBinding binding = (RemixItemBaseBinding) BindingUtils.inflate(parent, R.layout.adapter_remix_stickers, parent, false);
        return new RemixStickerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemixStickerViewHolder viewHolder = (RemixStickerViewHolder) holder;

        // For free items, position is used as a drawable resource id, not as a list index.
        if(this.items.get(position).isFree) viewHolder.binding.mImageItem.setImageResource(this.items.get(position).position);
        else Glide.with(this.context).load(this.items.get(position).getThumb()).placeholder(R.drawable.animview).into(viewHolder.binding.mImageItem);

        // Kept out of recycling so the Glide load and the click listener stay with this row.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new RemixStickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Implemented by the context; both methods receive the row index and the tapped sticker.
     */
    public interface RemixStickerListener{
        void onItemChecked(int pos, RemixResponse.Remix.Sticker item);
        void onItemUnchecked(int pos, RemixResponse.Remix.Sticker item);
    }
}
