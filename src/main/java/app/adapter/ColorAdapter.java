/*
 * Fills a RecyclerView with one swatch per entry in colors and reports taps to the hosting screen.
 * onCreateViewHolder inflates a palette item. onBindViewHolder tints it and attaches a
 * ColorClickListener that holds this adapter and the bound position. On a tap, that listener looks
 * up colors[position] and calls onColorPicked on the listener taken from the Context. The item
 * count is the length of colors, so the array alone decides what is shown.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BindingUtils;
import app.databinding.PaletteItemBindingBase;

import com.csmart.surrealphotoeditor.R;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry must be a string Color.parseColor accepts, such as "#RRGGBB", or binding that
     * position throws. Entries may repeat, so a swatch is identified by its position, not its
     * value.
     */
    public String[] colors = {"#000000","#EF5350","#B71C1C","#EC407A","#880E4F","#AB47BC","#4A148C","#7E57C2","#311B92","#5C6BC0","#1A237E","#E3F2FD","#42A5F5","#0D47A1","#81D4FA","#03A9F4","#0277BD","#26A69A","#00695C","#A5D6A7","#4CAF50","#1B5E20","#AED581","#33691E","#E6EE9C","#C0CA33","#827717","#FFF59D","#FFEB3B","#F57F17","#FFC107","#FF6F00","#FFA726","#F57C00","#E65100","#D7CCC8","#795548","#3E2723","#EEEEEE","#757575","#212121","#000000","#2E178B","#3C317F","#3C1011","#4A6433","#4E3F20","#4E311D","#5D3825","#6B2144","#7E3E1A","#8D7287","#8E516F","#9B9B9A","#9D7834","#9F601D","#44B7A9","#59AEA1","#69A1B5","#72D4B8","#73B555","#91AD98","#B9493F","#261C1B","#280A02","#290B09","#415C40","#421C22","#422E27","#451A13","#692E42","#802D2E","#873E8A","#87130B","#87231F","#87532C","#231717","#332553","#469849","#724632","#733856","#774353","#FFC73C","#F6D19A","#F3E6BA","#E4BE75","#D4926F","#D00202","#D5B148","#CFA86C","#CE92A0","#CD60AD","#B9483F","#B8834B","#B08550","#B9BF4C","#B5BA2C","#AF668B","#AE7838","#854850"};
    public ColorListener listener;

    public ColorAdapter(Context context) {
        // The Context must implement ColorListener, or this cast throws ClassCastException when
        // the adapter is built.
        listener = (ColorListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PaletteItemBindingBase binding =
                (PaletteItemBindingBase) BindingUtils.inflate(viewGroup, R.layout.adapter_color, viewGroup, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;

        // Position 0 shows itemImage in place of the tinted background, though the tint below is
        // still set on the hidden background.
        if (i == 0) {
            holder.binding.itemImage.setVisibility(View.VISIBLE);
            holder.binding.backgroundImage.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.itemImage.setVisibility(View.INVISIBLE);
            holder.binding.backgroundImage.setVisibility(View.VISIBLE);
        }

        // MULTIPLY scales each pixel of backgroundImage by the parsed colour.
        holder.binding.backgroundImage.setColorFilter(Color.parseColor(colors[i]), PorterDuff.Mode.MULTIPLY);
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new ColorClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public PaletteItemBindingBase binding;

        public ColorViewHolder(PaletteItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ColorListener {
        void onColorPicked(String color, int position);
    }
}
