/*
 * Shows a row of labelled icons, one per entry in labels, and marks the last one tapped.
 * onBindViewHolder attaches an EditClickListener for each position. That listener writes
 * selectedIndex, calls onEditOptionPicked on the listener cast from the Context, and asks for a
 * full rebind, during which the selected position takes its icon from selectedIcons.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.TextItemBindingBase;

import com.csmart.surrealphotoeditor.R;

public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 matches no position, so every row starts with its unselected icon.
     */
    public int selectedIndex = -1;
    public EditListener listener;
    /**
     * The item count comes from this array, while labels and selectedIcons are read at the same
     * index, so all three must keep the same length and order.
     */
    public int[] unselectedIcons =
            {R.drawable.icon_brightness, R.drawable.icon_contrast, R.drawable.icon_warmth, R.drawable.icon_saturation
                    , R.drawable.icon_tint};
    public int[] selectedIcons =
            {R.drawable.icon_brightness, R.drawable.icon_contrast, R.drawable.icon_warmth, R.drawable.icon_saturation
                    , R.drawable.icon_tint};
    public String[] labels = {"Brightness", "Contrast", "Warmth", "Saturation", "Tint"};

    public EditAdapter(Context context) {
        // The Context must implement EditListener, or this cast throws ClassCastException.
        listener = (EditListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TextItemBindingBase binding =
                (TextItemBindingBase) BindingUtils.inflate(viewGroup, R.layout.adapter_edit, viewGroup, false);
        return new EditViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EditViewHolder holder = (EditViewHolder) viewHolder;

        holder.binding.textItem.setText(labels[i]);
        holder.setIsRecyclable(false);

        holder.itemView.setOnClickListener(new EditClickListener(this, i));

        if (selectedIndex == i) {
            holder.binding.imageItem.setImageResource(selectedIcons[i]);
        } else {
            holder.binding.imageItem.setImageResource(unselectedIcons[i]);
        }
    }

    @Override
    public int getItemCount() {
        return unselectedIcons.length;
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        public TextItemBindingBase binding;

        public EditViewHolder(TextItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface EditListener {
        void onEditOptionPicked(String option, int position);
    }
}
