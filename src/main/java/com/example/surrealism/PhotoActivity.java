/*
 * Applies colour adjustments to the user's image, which sits between a background layer and a
 * front layer taken from the pending effect. Picking an option in the horizontal EditAdapter list
 * selects one of five adjustment slots and shows the seek bar at that slot's stored value. Moving
 * the bar writes the value back and rebuilds the colour filter from all five slots. Back presses
 * go to ExitHelper, and a 999 result from a launched activity is passed up and closes this one.
 */
package com.example.surrealism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.EditorHelper;
import androidx.databinding.DataBindingUtil;

import app.adapter.EditAdapter;
import app.databinding.PhotoBaseBinding;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import shared.image.state.AppState;

import com.csmart.surrealphotoeditor.R;

public class PhotoActivity extends AppCompatActivity implements EditAdapter.EditListener {

    public int progress = 0;
    /**
     * Each slot is stored as seek bar progress minus 100, so progress 100 stores 0, the starting
     * value.
     */
    public int[] adjustments = new int[]{0, 0, 0, 0, 0};
    /**
     * This is -1 until onEditOptionPicked sets it, and onProgressChanged uses it as an index into
     * adjustments.
     */
    public int selectedIndex = -1;

    public PhotoBaseBinding binding;

    @Override
    public void onBackPressed() {
        ExitHelper.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);
        binding.setHolder(new ContextHolder(this));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        binding.mAdView.loadAd(adRequest);

        binding.mEditRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        EditAdapter adapter = new EditAdapter(this);
        binding.mEditRecycler.setAdapter(adapter);

        binding.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {

                // For example, progress 150 stores 50 in the selected slot; since the filter is
                // built from all five slots, earlier adjustments stay applied.
                adjustments[selectedIndex] = value - 100;
                binding.mZoomView.setColorFilter(EditorHelper.adjustmentFilter(adjustments[0], adjustments[1],
                        adjustments[2], adjustments[3], adjustments[4]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Free items take their images from the resource IDs held in rank and total; other items
        // load their back and front through Glide from getBack and getFront.
        if (HomeActivity.pendingEffectItem.isFree){
            binding.mBackgroundImage.setImageResource(HomeActivity.pendingEffectItem.rank);
            binding.mFrontImage.setImageResource(HomeActivity.pendingEffectItem.total);
        }
        else {
            Glide.with(this).load(HomeActivity.pendingEffectItem.getBack()).into(binding.mBackgroundImage);
            Glide.with(this).load(HomeActivity.pendingEffectItem.getFront()).into(binding.mFrontImage);
        }
        // The user image comes from the shared static AppState.resultBitmap rather than from the
        // intent.
        binding.mZoomView.setUserImage(AppState.resultBitmap);
    }

    @Override
    public void onEditOptionPicked(String label, int index) {
        binding.mSeekBar.setVisibility(View.VISIBLE);
        binding.mTitle.setText(label);

        // setProgress below can fire onProgressChanged, which indexes adjustments by
        // selectedIndex, so the index must be updated first; the callback then writes the same
        // value back.
        selectedIndex = index;
        progress = adjustments[index];
        binding.mSeekBar.setProgress(progress + 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 999; the result is forwarded to this
        // activity's caller before it finishes.
        if (requestCode == 999 && resultCode == 999){
            setResult(999);
            finish();
        }
    }

    /**
     * Bound to the layout as its holder, giving it the context and the enclosing activity.
     */
    public class ContextHolder{

        public Context context;
        public final PhotoActivity activity = PhotoActivity.this;
        public ContextHolder(Context context){
            this.context = context;

        }

    }

}
