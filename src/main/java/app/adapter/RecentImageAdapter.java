/*
 * Shows saved effect images from HomeActivity's savedEffects list and loads each view from the
 * entry's path parsed as a URI. A tap reports that URI to the context through OnUriPickedListener,
 * and a long press opens a delete/cancel sheet. The context must be a HomeActivity that implements
 * OnUriPickedListener.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.ImageItemBindingBase;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.HomeActivity;

public class RecentImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public OnUriPickedListener listener;

    public class RecentImageViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBindingBase binding;

        public RecentImageViewHolder(ImageItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public RecentImageAdapter(Context context) {
        this.context  = context;
        this.listener = (OnUriPickedListener) this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBindingBase binding = (ImageItemBindingBase) BindingUtils.inflate(parent, R.layout.adapter_recent_image, parent, false);
        return new RecentImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecentImageViewHolder viewHolder = (RecentImageViewHolder) holder;
        // The same path string serves as the display source here, as the picked URI in the click
        // listener and as the file removed by the delete listener.
        viewHolder.binding.itemImage.setImageURI(Uri.parse(((HomeActivity) context).savedEffects.get(position).path));
        viewHolder.setIsRecyclable(false);
        viewHolder.itemView.setOnClickListener(new RecentImageClickListener(this, position));
        // The click and the long press get separate listeners built with the same position.
        viewHolder.itemView.setOnLongClickListener(new RecentImageLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the activity's list, so a reload there needs notifyDataSetChanged
        // here.
        return ((HomeActivity) context).savedEffects.size();
    }
}
