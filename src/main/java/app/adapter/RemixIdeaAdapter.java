/*
 * Shows the ideas inside a remix from a list supplied by the caller. Free items show a bundled
 * drawable whose resource id is held in the item's position field. Other items load getThumb()
 * with Glide, showing animview until it arrives. A tap goes to RemixIdeaClickListener, which calls
 * onItemChecked for free items and onItemUnchecked otherwise. The context must implement
 * RemixIdeaListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.ThumbnailItemBaseBinding;

import app.sticker.api.RemixResponse;

import com.bumptech.glide.Glide;
import com.csmart.surrealphotoeditor.R;

import java.util.List;

public class RemixIdeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public RemixIdeaListener listener;
    public List<RemixResponse.Remix.RemixIdea> items;

    public class RemixIdeaViewHolder extends RecyclerView.ViewHolder {
        public ThumbnailItemBaseBinding binding;

        public RemixIdeaViewHolder(ThumbnailItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public RemixIdeaAdapter(Context context, List<RemixResponse.Remix.RemixIdea> item) {
        this.context      = context;
        this.listener     = (RemixIdeaListener) context;
        this.items   = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ThumbnailItemBaseBinding binding = (ThumbnailItemBaseBinding) BindingUtils.inflate(parent, R.layout.adapter_remix_idea, parent, false);
        return new RemixIdeaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemixIdeaViewHolder viewHolder = (RemixIdeaViewHolder) holder;

        // For free items, position is used as a drawable resource id, not as a list index.
        if(this.items.get(position).isFree)  viewHolder.binding.mImageItem.setImageResource(this.items.get(position).position);
        else Glide.with(this.context).load(this.items.get(position).getThumb()).placeholder(R.drawable.animview).into(viewHolder.binding.mImageItem);

        // Kept out of recycling so the Glide load and the click listener stay with this row.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new RemixIdeaClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Implemented by the context; both methods receive the row index and the tapped idea.
     */
    public interface RemixIdeaListener{
        void onItemChecked(int pos, RemixResponse.Remix.RemixIdea item);
        void onItemUnchecked(int pos, RemixResponse.Remix.RemixIdea item);
    }
}
