/*
 * Shows remix entries from a list supplied by the caller. Free items show a bundled drawable whose
 * resource id is held in the item's position field. Other items load getThumb() with Glide,
 * showing animview until it arrives. A tap goes to RemixClickListener, which calls onItemChecked
 * for free items and onItemUnchecked otherwise. The context must implement RemixListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.ListItemBaseBinding;

import app.sticker.api.RemixResponse;

import com.bumptech.glide.Glide;
import com.csmart.surrealphotoeditor.R;

import java.util.List;

public class RemixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public RemixListener listener;
    public List<RemixResponse.Remix> items;

    public class RemixViewHolder extends RecyclerView.ViewHolder {
        public ListItemBaseBinding binding;

        public RemixViewHolder(ListItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public RemixAdapter(Context context, List<RemixResponse.Remix> item) {
        this.context      = context;
        this.listener     = (RemixListener) context;
        this.items   = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemBaseBinding binding = (ListItemBaseBinding) BindingUtils.inflate(parent, R.layout.adapter_remix, parent, false);
        return new RemixViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RemixViewHolder viewHolder = (RemixViewHolder) holder;

        // For free items, position is used as a drawable resource id, not as a list index.
        if(this.items.get(position).isFree) viewHolder.binding.mImageItem.setImageResource(this.items.get(position).position);
        else Glide.with(this.context).load(this.items.get(position).getThumb()).placeholder(R.drawable.animview).into(viewHolder.binding.mImageItem);

        // Kept out of recycling so the Glide load and the click listener stay with this row.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new RemixClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Implemented by the context; both methods receive the row index and the tapped item.
     */
    public interface RemixListener{
        void onItemChecked(int pos, RemixResponse.Remix item);
        void onItemUnchecked(int pos, RemixResponse.Remix item);
    }
}
