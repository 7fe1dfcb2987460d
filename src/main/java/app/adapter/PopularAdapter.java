/*
 * Shows popular sub-categories from a list supplied by the caller. Free items show a bundled
 * drawable whose resource id is held in the item's position field. Other items load their
 * thumbnail from getThumb() with Glide, showing animview until it arrives. A tap goes to
 * PopularClickListener, which calls onItemChecked for free items and onItemUnchecked otherwise.
 * The context must implement PopularListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.ImageItemBindingBase;

import app.sticker.api.SubCategoryResponse;

import com.bumptech.glide.Glide;
import com.csmart.surrealphotoeditor.R;

import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public PopularListener listener;
    /**
     * Holds the caller's list by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public List<SubCategoryResponse.SubCategory> items;

    public class PopularViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBindingBase binding;

        public PopularViewHolder(ImageItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PopularAdapter(Context context, List<SubCategoryResponse.SubCategory> item) {
        this.context      = context;
        this.listener     = (PopularListener) context;
        this.items   = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBindingBase binding = (ImageItemBindingBase) BindingUtils.inflate(parent, R.layout.adapter_popular, parent, false);
        return new PopularViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularViewHolder viewHolder = (PopularViewHolder) holder;

        // For free items, position is used as a drawable resource id, not as a list index.
        if(this.items.get(position).isFree) viewHolder.binding.itemImage.setImageResource(this.items.get(position).position);
        else Glide.with(this.context).load(this.items.get(position).getThumb()).placeholder(R.drawable.animview).into(viewHolder.binding.itemImage);

        // Kept out of recycling so the Glide load and the click listener stay with this row.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new PopularClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    /**
     * Implemented by the context; both methods receive the row index and the tapped item.
     */
    public interface PopularListener{
        void onItemChecked(int pos, SubCategoryResponse.SubCategory item);
        void onItemUnchecked(int pos, SubCategoryResponse.SubCategory item);
    }
}
