/*
 * Shows a row of crop-ratio choices, each an icon and a label taken from three parallel arrays
 * indexed by adapter position. Binding attaches a CropItemClickListener to each item. That
 * listener records the tapped index in selectedPosition, reports it to the hosting context through
 * CropListener and redraws the list so the highlighted icon moves. The context passed in must
 * implement CropListener, because the constructor casts it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.csmart.surrealphotoeditor.R;

public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index of the highlighted ratio, written by CropItemClickListener. It starts at 0, so the
     * first entry (Post) shows as selected before any tap.
     */
    public int selectedPosition;
    public CropListener listener;
    /**
     * Plain icons. This array's length sets the item count, so cropHoverIcons and cropLabels need
     * at least as many entries, at matching indexes.
     */
    public int[] cropIcons = new int[]{
            R.drawable.crop_post,
            R.drawable.crop_event,
            R.drawable.crop_2_1_fb,
            R.drawable.crop_ig___1_1,
            R.drawable.crop_ig_story,
            R.drawable.crop_2_1_twitter,
            R.drawable.crop_header,
            R.drawable.crop_profile,
            R.drawable.crop_profile___p,
            R.drawable.crop_2_3_p,
            R.drawable.crop_profile___youtube,
            R.drawable.crop_cover___youtube,
            R.drawable.crop_a4,
            R.drawable.crop_a5,
            R.drawable.crop_1_2,
            R.drawable.crop_5_4,
            R.drawable.crop_3_4,
            R.drawable.crop_4_3
    };
    /**
     * Highlighted icon for the same index in cropIcons, shown only at selectedPosition.
     */
    public int[] cropHoverIcons = new int[]{
            R.drawable.crop_post_hover,
            R.drawable.crop_event_hover,
            R.drawable.crop_2_1_fb_hover,
            R.drawable.crop_ig___1_1_hover,
            R.drawable.crop_ig_story_hover,
            R.drawable.crop_2_1_twitter_hover,
            R.drawable.crop_header_hover,
            R.drawable.crop_profile_hover,
            R.drawable.crop_profile___p_hover,
            R.drawable.crop_2_3_p_hover,
            R.drawable.crop_profile___youtube_hover,
            R.drawable.crop_cover___youtube_hover,
            R.drawable.crop_a4_hover,
            R.drawable.crop_a5_hover,
            R.drawable.crop_1_2_hover,
            R.drawable.crop_5_4_hover,
            R.drawable.crop_3_4_hover,
            R.drawable.crop_4_3_hover
    };
    /**
     * Text under each icon. Labels repeat (for example "2:1" at indexes 2 and 5, "Profile" at 7, 8
     * and 10), so only the position tells the entries apart.
     */
    public String[] cropLabels = new String[]{
            "Post",
            "Event",
            "2:1",
            "IG 1:1",
            "IG Story",
            "2:1",
            "Header",
            "Profile",
            "Profile",
            "2:3",
            "Profile",
            "Cover",
            "A4",
            "A5",
            "1:2",
            "5:4",
            "3:4",
            "4:3"
    };

    public class CropViewHolder extends RecyclerView.ViewHolder {

        public CropViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.icon);
            label = (TextView) v.findViewById(R.id.tv_size);
        }

        public ImageView icon;
        public TextView label;
    }

    /**
     * Throws ClassCastException if the context does not implement CropListener.
     */
    public CropAdapter(Context context) {
        this.listener = (CropListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_crop, parent, false);
        return new CropViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CropViewHolder viewHolder = (CropViewHolder) holder;
        viewHolder.icon.setImageResource(cropIcons[position]);
        viewHolder.label.setText(cropLabels[position]);
        // The holder is kept out of recycling, so the position captured by its click listener
        // stays tied to this view.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new CropItemClickListener(this, position));
        // The selected ratio shows its highlighted icon
        if (selectedPosition == position) {
            viewHolder.icon.setImageResource(cropHoverIcons[position]);
        } else {
            viewHolder.icon.setImageResource(cropIcons[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows cropIcons; its 18 entries give 18 items.
        return cropIcons.length;
    }

    /**
     * Implemented by the hosting context; it receives the index of the tapped ratio.
     */
    public interface CropListener {
        void onCropSelected(int position);
    }
}
