/*
 * Shows one thumbnail per filter. Index 0 is the plain image scaled to 150x150. Each other index
 * is made on demand by running FilterProcessor over a copy of that thumbnail together with a
 * look-up bitmap from lut_image_id. Rendered thumbnails are cached in the thumbnails list, so
 * later binds reuse them. Taps go to ImageClickListener with the position, and the context must
 * implement FilterListener.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.ImageItemBindingBase;
import app.filter.FilterProcessor;

import com.csmart.surrealphotoeditor.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * One slot per filter name; null means the slot has not been rendered yet.
     */
    public ArrayList<Bitmap> thumbnails = new ArrayList<>();

    /**
     * getItemCount uses this array's length while thumbnails is sized from filterNames, so the two
     * arrays need matching lengths or get(position) runs past the list's end.
     */
    public TypedArray thumbArray;
    public String[] filterNames;
    public FilterProcessor filterProcessor;
    /**
     * Resource ids of the look-up images, indexed the same way as the items.
     */
    public TypedArray lutArray;
    public Bitmap previewBitmap;
    public Bitmap sourceBitmap;
    public Bitmap thumbnailBitmap;

    public FilterListener listener;

    public FilterAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        listener = (FilterListener) context;
        sourceBitmap = bitmap;

        thumbArray = context.getResources().obtainTypedArray(R.array.thumb_array_id);
        filterNames = context.getResources().getStringArray(R.array.filter_name);

        lutArray = context.getResources().obtainTypedArray(R.array.lut_image_id);

        filterProcessor = new FilterProcessor(context);

        // Every filtered thumbnail is rendered from this 150x150 bitmap rather than from the full
        // source.
        this.thumbnailBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

        // Filtered thumbnails are rendered lazily; only the unfiltered one is ready up front
        for (int i = 0; i < filterNames.length; i++) {
            thumbnails.add(null);
        }

        // Needs at least one filter name; with none, set(0, ...) throws IndexOutOfBoundsException.
        thumbnails.set(0, thumbnailBitmap);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBindingBase binding = (ImageItemBindingBase) BindingUtils.inflate(parent, R.layout.adapter_filter, parent, false);

        return new FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        // A null slot starts a background render; the slot stays null until that task's
        // onPostExecute fills it.
        if (thumbnails.get(position) == null) {
            new ThumbnailLoadTask(position, viewHolder.binding.itemImage).execute();
        } else {
            viewHolder.binding.itemImage.setImageBitmap(thumbnails.get(position));
        }

        viewHolder.setIsRecyclable(false);
        viewHolder.itemView.setOnClickListener(new ImageClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return thumbArray.length();
    }

    /**
     * Renders one filtered thumbnail off the main thread, then stores it in the cache from
     * onPostExecute on the main thread.
     */
    public class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {

        public int position;
        public Bitmap lutBitmap;
        public ImageView target;

        public ThumbnailLoadTask(int position, ImageView target) {
            this.position = position;
            this.target = target;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // getResourceId returns -1 when the index has no resource.
            lutBitmap = BitmapFactory.decodeResource(context.getResources(), lutArray.getResourceId(position, -1));
            // A mutable ARGB_8888 copy goes to the filter, so the shared thumbnailBitmap itself is
            // not passed in.
            return filterProcessor.applyFilter(thumbnailBitmap.copy(Bitmap.Config.ARGB_8888, true), lutBitmap);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            target.setImageBitmap(bitmap);
            thumbnails.set(position, bitmap);
            // Rebinding all items makes the next bind for this position read the bitmap from the
            // cache instead of starting another task.
            FilterAdapter.this.notifyDataSetChanged();
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBindingBase binding;

        public FilterViewHolder(ImageItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the context; it receives the chosen index and a look-up bitmap.
     */
    public interface FilterListener {
        void onFilterChosen(int position, Bitmap lut);
    }
}
