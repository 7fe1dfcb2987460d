/*
 * Cuts the person out of the shared original image with an on-device segmentation model and lets
 * the user refine the cut with an erase overlay. SegmentTask runs the model off the UI thread,
 * masks the original with the result and stores it in AppState.resultBitmap. It then either
 * previews that bitmap or passes it to showErasedResult, which stacks a ZoomView under a
 * half-transparent EraseView. EraseView reports its matrix through onUserMatrixChanged so the
 * ZoomView stays aligned with it. SaveBitmapTask writes a bitmap as a PNG into app data and opens
 * PhotoActivity; when that screen returns code 999, this one closes too.
 */
package com.example.surrealism;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.csmart.surrealphotoeditor.R;
import com.example.matchblur.MatchBlur;
import com.example.surrealism.custom.ZoomView;
import com.google.android.gms.ads.AdRequest;

import app.databinding.EraseBinding;
import app.surreal.editor.view.EraseView;
import shared.image.state.AppState;
import app.common.ui.util.ColorUtils;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.vision.segmenter.OutputType;
import org.tensorflow.lite.task.vision.segmenter.Segmentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.tensorflow.lite.task.vision.segmenter.ImageSegmenter;

public class EraseActivity extends AppCompatActivity implements EraseView.OnMatrixChangeListener{
    public EraseBinding binding;
    public EraseView eraseView;
    public ZoomView zoomView;
    public SharedPreferences prefs;
    /**
     * Mirrors the "EraseFirstTime" preference: read in onCreate and cleared by showTutorial once
     * the tutorial has been shown.
     */
    public boolean firstRun = true;
    public static final int defaultCode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this comes
        // before the binding is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(EraseActivity.this,R.layout.activity_erase);
        binding.setContextHolder(new ContextHolder(this));
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        firstRun = prefs.getBoolean("EraseFirstTime", true);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        binding.adView.loadAd(adRequest);

        // Clears any result left from an earlier visit, so nothing stale is used before
        // segmentation runs again.
        AppState.resultBitmap =null;
        binding.originalImage.setImageBitmap(AppState.originalBitmap);
        binding.eraseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is passed unchanged as the brush size of the EraseView that
                // showErasedResult builds.
                eraseView.setEraseSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The tutorial opens on its own only the first time; showTutorial then stores false, so
        // later launches skip it.
        if(firstRun) {
            showTutorial();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 serves as both request and result code: SaveBitmapTask starts PhotoActivity with
        // request 999, and if it finishes with result 999 this screen finishes as well.
        if(requestCode == 999 && resultCode == 999){
            finish();
        }
    }

    /**
     * Shows a title-less dialog that loads a bundled HTML tutorial; it closes on the first touch
     * of the page or a click on its container, and on first run it records that the tutorial was
     * seen.
     */
    public final void showTutorial() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        WebView wv = dialog.findViewById(R.id.help2_webView);
        wv.loadUrl("file:///android_asset/responsive/erase_tutorial.html");
        wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dialog.dismiss();
                // Returning true consumes the touch, so the page neither scrolls nor handles
                // links; the first touch only closes the dialog.
                return true;
            }
        });
        View ivOK = dialog.findViewById(R.id.main_ralative);
        ivOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        dialog.show();
        if (firstRun){
            // commit() writes the flag synchronously, so it is saved before the user can leave the
            // screen.
            prefs.edit().putBoolean("EraseFirstTime", false).commit();
            firstRun=false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in two stages: in edit mode it only returns to the plain image and toolbar,
        // and only a second back clears the result and shows the exit prompt.
        if (binding.imageContainer.getVisibility() == View.VISIBLE){
            binding.imageContainer.setVisibility(View.INVISIBLE);
            binding.originalImage.setVisibility(View.VISIBLE);
            binding.footerLayout.setVisibility(View.INVISIBLE);
            binding.toolbarLayout.setVisibility(View.VISIBLE);
            binding.editToolsLayout.setVisibility(View.INVISIBLE);
            binding.sizeLayout.setVisibility(View.INVISIBLE);
        }else {
            AppState.resultBitmap=null;
            ExitHelper.show(this);
        }
    }

    @Override
    public void onUserMatrixChanged(Matrix matrix) {
        zoomView.setUserMatrix(matrix);
    }

    /**
     * Segments AppState.originalBitmap in the background; previewOnly decides whether the result
     * goes to the plain image view or opens the erase editor.
     */
    public class SegmentTask extends AsyncTask<Void, Void, Bitmap> {

        public ProgressDialog progressDialog;
        public Context context;
        public boolean previewOnly;

        public SegmentTask(Context context, boolean previewOnly) {
            this.context = context;
            this.previewOnly = previewOnly;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Person detection...");
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // Loads the model through the activity rather than the context passed to the
            // constructor.
            Context context = EraseActivity.this;

            Bitmap bitmap = AppState.originalBitmap;

            ImageSegmenter imageSegmenter = null;
            try {
                ImageSegmenter.ImageSegmenterOptions.Builder builder =
                        ImageSegmenter.ImageSegmenterOptions.builder();
                builder.setOutputType(OutputType.CATEGORY_MASK);
                // Passing -1 leaves the choice of thread count to the TensorFlow Lite runtime.
                builder.setNumThreads(-1);
                ImageSegmenter.ImageSegmenterOptions options = builder.build();
                // Reads the DeepLab model file from the app's assets and asks for a category mask,
                // one class index per pixel.
                imageSegmenter = ImageSegmenter.createFromFileAndOptions(context, "lite-model_deeplabv3_1_metadata_2.tflite", options);
            } catch (IOException e) {
                e.printStackTrace();
            }

            TensorImage tensorImage = TensorImage.fromBitmap(bitmap);

            // Runs segmentation on the input image.
            List<Segmentation> segmentationResults = imageSegmenter.segment(tensorImage);

            Log.i("LIST",""+segmentationResults.get(0).toString());
            // The first mask of the first result holds the category indices at the model's own
            // resolution, not at the image's size.
            TensorImage maskTensorImage = segmentationResults.get(0).getMasks().get(0);
            int[] maskArray = maskTensorImage.getTensorBuffer().getIntArray();
            MatchBlur match = new MatchBlur();
            int maskRow = maskTensorImage.getHeight();
            int maskCol = maskTensorImage.getWidth();
            Bitmap segBitmap = Bitmap.createBitmap(maskCol, maskRow, Bitmap.Config.ARGB_8888);
            Log.e("autoStart", "Start");
            // The native helper turns the category indices into ARGB pixels, row by row; setPixels
            // uses maskCol as the stride to match that layout.
            int[] raw = match.nativeRawPixelToBmp(maskArray, maskRow, maskCol);
            segBitmap.setPixels(raw, 0, maskCol, 0, 0, maskCol, maskRow);
            // No person pixel leaves the mask as blank as a new bitmap: null makes onPostExecute
            // show the "not detected" toast.
            if (segBitmap.sameAs(Bitmap.createBitmap(maskCol, maskRow, Bitmap.Config.ARGB_8888))) {
                return null;
            }
            // Stretches the mask to the original image's size, with filtering to smooth the edges
            // of the cut.
            segBitmap = Bitmap.createScaledBitmap(segBitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            Log.e("autoStart", "Stop");

            Bitmap resultBitmap = Bitmap.createBitmap(AppState.originalBitmap.getWidth(),
                    AppState.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(resultBitmap);
            // Draws the mask first so it becomes the destination that the next draw is composited
            // against.
            canvas.drawBitmap(Bitmap.createScaledBitmap(segBitmap, AppState.originalBitmap.getWidth(),
                    AppState.originalBitmap.getHeight(), true), 0, 0, paint);
            // SRC_IN keeps source pixels only where the destination has alpha: a mask pixel with
            // alpha 255 shows the original pixel, and one with alpha 0 stays transparent, so only
            // the person remains.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(AppState.originalBitmap,0,0, paint);
            return resultBitmap;
        }

        @Override
        public void onPostExecute(Bitmap generatedBitmap) {
            super.onPostExecute(generatedBitmap);
            progressDialog.dismiss();

            if (generatedBitmap != null) {
                // Stores a separate mutable copy as the shared result, so later edits to it do not
                // change the bitmap that is displayed.
                AppState.resultBitmap = generatedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (previewOnly){
                    binding.originalImage.setImageBitmap(generatedBitmap);
                }else {
                    showErasedResult(EraseActivity.this, generatedBitmap);
                }
            }else{
                Toast.makeText(EraseActivity.this,"Person not detected, please try again.",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the erase view over the original image.
     * @param activity The current activity (Erase activity)
     * @param adjustedResult Segmented image
     */
    public static void showErasedResult(EraseActivity activity, Bitmap adjustedResult) {
        // Each layer receives its own mutable copy, so drawing in the EraseView or ZoomView leaves
        // AppState.originalBitmap and the segmented input unchanged.
        activity.eraseView = new EraseView(activity, AppState.originalBitmap.copy(Bitmap.Config.ARGB_8888, true),
                adjustedResult.copy(Bitmap.Config.ARGB_8888, true));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.eraseView.setLayoutParams(params);
        // At half opacity the cut-out layer lets the ZoomView's full image show through, so the
        // user can see what has been erased.
        activity.eraseView.setAlpha(0.5f);
        // Removing earlier children first means a repeated call replaces the two layers rather
        // than stacking more of them.
        activity.binding.imageContainer.removeAllViews();
        activity.zoomView = new ZoomView(activity);
        activity.zoomView.setLayoutParams(params);
        activity.zoomView.setUserImage(AppState.originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        activity.binding.imageContainer.addView(activity.zoomView);
        // Added last, the EraseView draws on top and receives touches first, while the ZoomView
        // beneath only follows its matrix.
        activity.binding.imageContainer.addView(activity.eraseView);
        activity.binding.originalImage.setVisibility(View.INVISIBLE);
        activity.binding.imageContainer.setVisibility(View.VISIBLE);
        activity.binding.footerLayout.setVisibility(View.VISIBLE);
        // Restyles the footer and action buttons and swaps the toolbar for the edit tools,
        // matching the edit mode that onBackPressed later undoes.
        ColorUtils.setBackgroundColor(activity, R.color.footerColor,activity.binding.footerButton);
        ColorUtils.setTextColor(activity, R.color.greyTextColor,activity.binding.footerButton);
        ColorUtils.setBackgroundColor(activity, R.color.greyIconColor,activity.binding.actionButton);
        ColorUtils.setTextColor(activity, R.color.whiteTextColor,activity.binding.actionButton);
        activity.binding.toolbarLayout.setVisibility(View.INVISIBLE);
        activity.binding.editToolsLayout.setVisibility(View.VISIBLE);
        activity.binding.sizeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passed to the data-binding layout as a variable, which gives the layout access to this
     * activity as a Context.
     */
    public class ContextHolder{
        public Context context;
        public ContextHolder(Context context){
            this.context = context;
        }
    }

    /**
     * Writes the given bitmap as a PNG on a worker thread behind a progress dialog, then opens
     * PhotoActivity with request code 999.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void,Void> {

        public ProgressDialog progressDialog;
        public Bitmap bitmap = null;
        public String savePath = null;

        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EraseActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        @SuppressLint("SimpleDateFormat")
        public Void doInBackground(Void... voids) {
            // The folder lives in the app's private data directory and is created on first save.
            File dirFile = new File(getApplicationInfo().dataDir + "/SurrealEffect");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            try {
                // File names are timestamps to the second, for example 2_05_09_14_30_07.png style
                // patterns from yyyy_MM_dd_HH_mm_ss, so two saves within one second write to the
                // same path.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date date = new Date();
                savePath = dirFile.getAbsolutePath() + "/" + dateFormat.format(date) + ".png";
            } catch(Exception e) {}

            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(savePath);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }catch(Exception e) {
                e.printStackTrace();
            }finally {
                try {
                    // The stream is closed in finally, so it is released even when compress
                    // throws, and any error while closing is ignored.
                    fileOutputStream.close();
                }catch (Throwable ignore) {}
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // PhotoActivity is opened with request code 999; a matching result code returned from
            // it makes onActivityResult close this screen as well.
            startActivityForResult(new Intent(EraseActivity.this, PhotoActivity.class), 999);
        }
    }
}
