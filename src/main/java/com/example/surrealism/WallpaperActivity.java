/*
 * Shows a mutable copy of HomeActivity.downloadedWallpaper in previewImage, with a blurred,
 * downscaled copy of it in paletteImage. A color chip tints the blurred layer with SRC_IN and
 * hides the preview, and the seek bar sets the blurred layer's alpha. Picking a new image under
 * request 234 replaces the preview and runs the same two-pass RenderScript blur. Permission result
 * 123 continues through ImageSaver, or asks again through EditorHelper when refused.
 */
package com.example.surrealism;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.EditorHelper;
import androidx.databinding.DataBindingUtil;

import app.adapter.ColorAdapter;
import app.sticker.config.ImageSaver;
import app.databinding.WallpaperActivityBindingBase;

import com.csmart.surrealphotoeditor.R;

public class WallpaperActivity extends AppCompatActivity implements ColorAdapter.ColorListener, SeekBar.OnSeekBarChangeListener {

    public WallpaperActivityBindingBase binding;
    public Bitmap currentBitmap;

    /**
     * Passed to the layout through setActivity, giving binding expressions the Context and the
     * enclosing activity.
     */
    public class WallpaperContextHolder {
        public Context context;
        public final WallpaperActivity activity = WallpaperActivity.this;

        public WallpaperContextHolder(Context context) {
            this.context = context;
        }
    }

    @Override
    public void onBackPressed() {
        // Each press closes one layer, the panel first and then the blur seek bar. Only when both
        // are hidden does the press go to the exit dialog.
        if (binding.clColorOptions.getVisibility() == View.VISIBLE){
            binding.clColorOptions.setVisibility(View.INVISIBLE);
        }else if (binding.seekBarBlur.getVisibility() == View.VISIBLE){
            binding.seekBarBlur.setVisibility(View.INVISIBLE);
        }else {
            ExitHelper.show(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallpaper);
        binding.setActivity(new WallpaperContextHolder(this));
        // downloadedWallpaper must already be loaded before this screen opens; the copy is mutable
        // so it can be edited here.
        currentBitmap = HomeActivity.downloadedWallpaper.copy(Bitmap.Config.ARGB_8888, true);
        binding.previewImage.setImageBitmap(currentBitmap);

        ImageView blurredImageView = binding.paletteImage;
        Bitmap originalBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Blurring at 40% size is cheaper and looks softer once scaled back up. For example, a
        // 1080x1920 wallpaper becomes 432x768.
        float scaleFactor = 0.4f;
        int scaledWidth = Math.round(originalBitmap.getWidth() * scaleFactor);
        int scaledHeight = Math.round(originalBitmap.getHeight() * scaleFactor);
        Bitmap downScaledBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, false);
        Bitmap blurredBitmap = Bitmap.createBitmap(downScaledBitmap);
        RenderScript rs = RenderScript.create(this);
        // U8_4 matches ARGB_8888's four 8-bit channels, which the intrinsic requires for both
        // allocations.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, downScaledBitmap);
        Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
        blurScript.setRadius(20);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(blurredBitmap);
        // The second pass blurs the already blurred result again at the same size, giving a
        // stronger blur than one pass can, since ScriptIntrinsicBlur caps its radius at 25.
        downScaledBitmap = Bitmap.createScaledBitmap(blurredBitmap, scaledWidth, scaledHeight, false);
        blurredBitmap = Bitmap.createBitmap(downScaledBitmap);
        input = Allocation.createFromBitmap(rs, downScaledBitmap);
        output = Allocation.createFromBitmap(rs, blurredBitmap);
        blurScript.setRadius(20);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(blurredBitmap);
        // Destroying the context is safe only here, after the last copyTo has moved the pixels
        // back into blurredBitmap.
        rs.destroy();
        blurredImageView.setImageBitmap(blurredBitmap);


        binding.seekBarBlur.setOnSeekBarChangeListener(this);
        binding.ivWallpaper.setUserImage(currentBitmap);
        binding.colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.colorList.setAdapter(new ColorAdapter(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 234 is the request code for picking an image; the picked bitmap replaces currentBitmap
        // and is re-blurred exactly as in onCreate.
        if (resultCode == RESULT_OK && requestCode == 234) {
            currentBitmap = ImageSaver.getPickedBitmap(this, requestCode, resultCode, data);
            currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.previewImage.setImageBitmap(currentBitmap);
            binding.previewImage.setVisibility(View.VISIBLE);

            ImageView blurredImageView = binding.paletteImage;
            Bitmap originalBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            float scaleFactor = 0.4f;
            int scaledWidth = Math.round(originalBitmap.getWidth() * scaleFactor);
            int scaledHeight = Math.round(originalBitmap.getHeight() * scaleFactor);
            Bitmap downScaledBitmap = Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, false);
            Bitmap blurredBitmap = Bitmap.createBitmap(downScaledBitmap);
            RenderScript rs = RenderScript.create(this);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation input = Allocation.createFromBitmap(rs, downScaledBitmap);
            Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
            blurScript.setRadius(20);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(blurredBitmap);
            downScaledBitmap = Bitmap.createScaledBitmap(blurredBitmap, scaledWidth, scaledHeight, false);
            blurredBitmap = Bitmap.createBitmap(downScaledBitmap);
            input = Allocation.createFromBitmap(rs, downScaledBitmap);
            output = Allocation.createFromBitmap(rs, blurredBitmap);
            blurScript.setRadius(20);
            blurScript.setInput(input);
            blurScript.forEach(output);
            output.copyTo(blurredBitmap);
            rs.destroy();
            blurredImageView.setImageBitmap(blurredBitmap);
            // Any tint from an earlier chip is cleared, so the new blurred image shows in its own
            // colors.
            binding.paletteImage.clearColorFilter();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onColorPicked(String colorString, int position) {
        // Chip 0 means no color: the tint is removed and the photo preview is shown again. Any
        // other chip replaces every blurred pixel's color with the chosen one while keeping its
        // alpha, and hides the preview so only that colored layer shows.
        if (position == 0) {
            binding.paletteImage.clearColorFilter();
            binding.previewImage.setVisibility(View.VISIBLE);
        } else {
            binding.paletteImage.setColorFilter(Color.parseColor(colorString), PorterDuff.Mode.SRC_IN);
            binding.previewImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress straight to opacity, so 40 gives alpha 0.4 on the blurred layer.
        float alpha = (float) progress / 100f;
        binding.paletteImage.setAlpha(alpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag drops the tint and brings back the preview, so the alpha change applies
        // to the plain blurred photo.
        binding.paletteImage.clearColorFilter();
        binding.previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // Saving continues only when the first three requested permissions are all granted;
            // otherwise checkPermissions is called again with false.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                ImageSaver.onPermissionsGranted(this);
            } else {
                EditorHelper.checkPermissions(getApplicationContext(), this, false);
            }
        }
    }

}
