/*
 * Lists the user's saved images, reading both the count and the bitmaps from MyWorkActivity's
 * images list on each bind, so the context must be that activity. Each image view is sized to its
 * bitmap's pixel width and height. A tap opens a share/delete sheet through
 * MyWorkMenuClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.SingleImageBindingBase;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.MyWorkActivity;

public class MyWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public class MyWorkViewHolder extends RecyclerView.ViewHolder {
        public SingleImageBindingBase binding;

        public MyWorkViewHolder(SingleImageBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public MyWorkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleImageBindingBase binding = (SingleImageBindingBase) BindingUtils.inflate(parent, R.layout.adapter_my_work_image, parent, false);
        return new MyWorkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyWorkViewHolder viewHolder = (MyWorkViewHolder) holder;
        viewHolder.binding.itemImage.setImageBitmap(((MyWorkActivity) context).images.get(position).bitmap);
        // Size the item to the saved image itself
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.binding.itemImage.getLayoutParams();
        // Width and height are raw bitmap pixels; for example, a 1080x1920 bitmap asks for a
        // 1080x1920 view.
        layoutParams.width = ((MyWorkActivity) context).images.get(position).bitmap.getWidth();
        layoutParams.height = ((MyWorkActivity) context).images.get(position).bitmap.getHeight();
        viewHolder.binding.itemImage.setLayoutParams(layoutParams);
        // Kept out of recycling so each holder keeps the listener for its own position.
        viewHolder.setIsRecyclable(false);
        viewHolder.itemView.setOnClickListener(new MyWorkMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The count follows the activity's list, so after a reload the adapter needs
        // notifyDataSetChanged to stay in step.
        return ((MyWorkActivity) context).images.size();
    }
}
