/*
 * Lets the user lay StickerView images over a mutable copy of RemixIdeaActivity.stickerBitmap and
 * tune each one's colors. Stickers come from RemixStickerAdapter: a checked item is decoded from a
 * resource id, and an unchecked item is fetched from its image URL by ImageDownloadTask. Both
 * paths end in addSticker, which adds the view to rootRelative and to the stickers list. Picking
 * an EditAdapter option sets selectedIndex on every sticker and moves the seek bar to the top
 * sticker's stored value. Moving the bar writes that value back, offset by 100, and rebuilds the
 * sticker's color filter.
 */
package com.example.surrealism;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.EditorHelper;
import androidx.databinding.DataBindingUtil;

import app.adapter.EditAdapter;
import app.adapter.RemixStickerAdapter;
import app.sticker.api.RemixResponse;
import app.databinding.StickerActivityBinding;
import app.photo.editor.sticker.StickerTouchListener;
import app.photo.editor.sticker.StickerView;
import app.photo.editor.sticker.StickerViewListener;

import com.google.android.gms.ads.AdRequest;

import com.csmart.surrealphotoeditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class StickerActivity extends AppCompatActivity implements EditAdapter.EditListener, RemixStickerAdapter.RemixStickerListener, StickerViewListener {

    public StickerActivityBinding binding;
    /**
     * Holds a mutable ARGB_8888 copy, so this screen draws on its own bitmap rather than on the
     * static one it was handed.
     */
    public Bitmap currentBitmap;
    public static final int defaultPosition = 0;
    /**
     * Gets one entry for each addSticker call, in the order the stickers were added.
     */
    public ArrayList<StickerView> stickers = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // A press with the option or panel layout open only closes them and resets the label and
        // cancel colors. Only when both are hidden does the press go to ExitHelper.
        if (binding.optionLayout.getVisibility() == View.VISIBLE || binding.panelLayout.getVisibility() == View.VISIBLE){
            binding.labelText.setTextColor(getResources().getColor(R.color.greyTextColor));
            binding.labelText.setBackgroundColor(getResources().getColor(R.color.whiteIconColor));
            binding.cancelText.setTextColor(getResources().getColor(R.color.greyTextColor));
            binding.cancelText.setBackgroundColor(getResources().getColor(R.color.whiteIconColor));
            binding.optionLayout.setVisibility(View.INVISIBLE);
            binding.sizeSeekBar.setVisibility(View.INVISIBLE);
            binding.panelLayout.setVisibility(View.INVISIBLE);
        }else {
            ExitHelper.show(this);
        }
    }

    /**
     * Set as the layout's data-binding handler, so layout expressions can reach both the Context
     * and the enclosing activity.
     */
    public class StickerContextHolder {
        public Context context;
        public final StickerActivity activity = StickerActivity.this;
        public StickerContextHolder(Context context) {
            this.context = context;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView on the next lines, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sticker);
        binding.setHandler(new StickerContextHolder(this));
        binding.adView.loadAd(new AdRequest.Builder().build());
        // If no bitmap was handed over, the activity finishes and returns before any adapter or
        // listener is wired, so none of the later setup runs against an empty image.
        currentBitmap = RemixIdeaActivity.stickerBitmap == null ? null
                : RemixIdeaActivity.stickerBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (currentBitmap != null) {
            binding.stickerImage.setImageBitmap(currentBitmap);
        } else {
            finish();
            return;
        }
        binding.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.stickerRecycler.setAdapter(new EditAdapter(this));
        // Every adjustment targets the last child of rootRelative, which is the sticker drawn on
        // top. values holds one entry per option (indexes 0 to 4 feed adjustmentFilter), and the
        // bar is offset by 100: progress 130 stores 30 and progress 60 stores -40.
        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // store the seek bar value, offset by 100, as the top sticker's selected adjustment
                    ((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).values[((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).selectedIndex] = (progress - 100);
                    // apply the adjusted color filter to the top sticker
                    ((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).setColorFilter(EditorHelper.adjustmentFilter(((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).values[0], ((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).values[1], ((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).values[2], ((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).values[3], ((StickerView) binding.rootRelative.getChildAt(binding.rootRelative.getChildCount() - 1)).values[4]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.itemRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // HomeActivity.pendingRemixItem has to be set before this screen starts, because its
        // sticker list feeds the second row.
        binding.itemRecycler.setAdapter(new RemixStickerAdapter(this, HomeActivity.pendingRemixItem.getStickers()));

    }

    /**
     * Called back through StickerViewListener with a sticker view. When an option is selected, the
     * seek bar is moved to that sticker's stored value, for example values[2] = -25 gives progress
     * 75. When selectedIndex is -1 the bar is left alone.
     */
    @Override
    public void onUpdateViewPosition(View view) {
        StickerView sticker = (StickerView) view;
        if (sticker.selectedIndex != -1) {
            sticker.currentValue = sticker.values[sticker.selectedIndex];
            int progress = sticker.currentValue + 100;
            binding.sizeSeekBar.setProgress(progress);
        }
    }
    @Override
    public void onItemChecked(int position, RemixResponse.Remix.Sticker sticker) {
        // The sticker's sortOrder field is passed as a drawable resource id, so it must name a
        // bundled image for decodeResource to return a bitmap.
        Bitmap stickerImage = BitmapFactory.decodeResource(getResources(), sticker.sortOrder);
        addSticker(stickerImage);
    }

    /**
     * position becomes selectedIndex on every sticker, so all of them share the current option,
     * but only the last child sets the seek bar. With no stickers, only a toast is shown and the
     * bar stays hidden.
     */
    @Override
    public void onEditOptionPicked(String type, int position) {
        if (binding.rootRelative.getChildCount() > 0) {
            binding.sizeSeekBar.setVisibility(View.VISIBLE);
            binding.tvSave.setText(type);
            for (int i = 0; i < binding.rootRelative.getChildCount(); i++) {
                ((StickerView) binding.rootRelative.getChildAt(i)).selectedIndex = position;
                if (i == binding.rootRelative.getChildCount() - 1) {
                    ((StickerView) binding.rootRelative.getChildAt(i)).currentValue = ((StickerView) binding.rootRelative.getChildAt(i)).values[((StickerView) binding.rootRelative.getChildAt(i)).selectedIndex];
                    int progress = ((StickerView) binding.rootRelative.getChildAt(i)).currentValue + 100;
                    binding.sizeSeekBar.setProgress(progress);
                }
            }
        } else {
            Toast.makeText(this, "Please add sticker!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemUnchecked(int position, RemixResponse.Remix.Sticker sticker) {
        // Starts a background download of the sticker's image URL; the resulting bitmap is added
        // as a new sticker.
        new ImageDownloadTask().execute(sticker.getImage());
    }

    /**
     * Adds a sticker centered in rootRelative. The view is added before updateIconVisibility because that method reads the child count.
     */
    public final void addSticker(Bitmap bitmap) {
        StickerView stickerView = new StickerView(StickerActivity.this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOnTouchListener(new StickerTouchListener(StickerActivity.this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        stickerView.setLayoutParams(params);
        binding.rootRelative.addView(stickerView);
        updateIconVisibility(binding.rootRelative);
        stickers.add(stickerView);
    }

    /**
     * Shows the save button only while the container holds at least one child.
     */
    public final void updateIconVisibility(RelativeLayout container) {
        binding.saveButton.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child screen finishes with code 999 for request 999, the same code is passed back
        // and this screen closes too, so a whole chain of editors can end at once.
        if (requestCode == 999 && resultCode == 999) {
            setResult(999);
            finish();
        }
    }

    /**
     * Downloads one image off the main thread and adds it as a sticker. The non-cancelable dialog
     * is shown in the constructor, before execute, and blocks input until onPostExecute dismisses
     * it.
     */
    public class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        public ProgressDialog progressDialog;
        public Bitmap downloadedBitmap;

        public ImageDownloadTask() {
            progressDialog = new ProgressDialog(StickerActivity.this);
            progressDialog.setMessage("Downloading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            String imageUrl = params[0];
            downloadedBitmap = null;
            // Any IOException leaves downloadedBitmap null, and so does data that BitmapFactory
            // cannot decode, so the caller sees a failure only as null.
            try (InputStream input = new URL(imageUrl).openStream()) {
                downloadedBitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return downloadedBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // the download failed or the data was not an image
            if (bitmap == null) {
                return;
            }
            // Adds a mutable ARGB_8888 copy, matching the format used for the main image in
            // onCreate.
            Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            addSticker(mutableBitmap);
        }
    }
}
