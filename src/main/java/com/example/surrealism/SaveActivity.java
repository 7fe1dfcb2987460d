/*
 * Shows the composed image from EditorHelper for final framing, then saves or shares it. onCreate
 * puts a copy of the image in the foreground and a blurred copy behind it. It also wires two
 * horizontal lists: picking a frame ratio starts FitImageTask, which waits for layout and then
 * resizes parentLayout and refits the border view, while picking a filter hands a bitmap to the
 * border view. SaveImageTask captures parentLayout on the UI thread, writes it as a PNG, and may
 * then show a rating dialog. shareImage writes the same kind of capture through MediaStore and
 * opens a chooser. onRequestPermissionsResult picks between these two using the saveRequested and
 * shareRequested flags.
 */
package com.example.surrealism;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.EditorHelper;
import app.adapter.CropAdapter;
import app.adapter.FilterAdapter;
import app.databinding.SaveActivityBinding;
import com.google.android.gms.ads.AdRequest;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.custom.BorderMoveView;

import rate.dialog.ContinueClickListener;
import rate.dialog.LaterClickListener;
import rate.dialog.NeverClickListener;
import rate.dialog.RateDialog;
import rate.dialog.StarClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveActivity extends AppCompatActivity implements CropAdapter.CropListener, SeekBar.OnSeekBarChangeListener, FilterAdapter.FilterListener{

    /**
     * Mutable ARGB_8888 copy of EditorHelper.composedImage, so framing and filtering here never
     * draw into the shared image. It is the base bitmap for every resize in changeContainerSize.
     */
    public Bitmap originalBitmap;
    /**
     * Each row is a {width, height} pair indexed by crop-list position. onCropSelected multiplies
     * both values by 10, so position 1 gives a 160 by 90 target and position 4 gives 90 by 160.
     * Only the proportion matters to fitImage, because it scales the target to the view.
     */
    public int[][] ratios = new int[][]{{1, 1}, {16, 9}, {2, 1}, {1, 1}, {9, 16}, {2, 1}, {3, 1}, {1, 1}, {1, 1}, {2, 3}, {1, 1}, {16, 9}, {7, 10}, {5, 8}, {1, 2}, {5, 4}, {3, 4}, {4, 3}};

    public SaveActivityBinding binding;

    /**
     * Set elsewhere before permissions are requested. onRequestPermissionsResult checks this flag
     * before shareRequested, so if both are true only the save runs.
     */
    public boolean saveRequested = false;
    public boolean shareRequested = false;




    @Override
    public void onBackPressed() {
        // The first back press only hides the header, the back icon and its label. Only a press
        // while the header is not visible reaches the exit helper.
        if (binding.headerLayout.getVisibility() == View.VISIBLE){

            binding.headerLayout.setVisibility(View.INVISIBLE);
            binding.ivBack.setVisibility(View.INVISIBLE);
            binding.tvBack.setVisibility(View.INVISIBLE);

        }else {
            ExitHelper.show(this);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The data-binding layout must be inflated before any binding field below is touched, or
        // every binding access would fail.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_save);

        binding.setHandler(new ContextHolder(this));


        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();

        binding.adView.loadAd(adRequest);


        // Copied as mutable ARGB_8888 so later pixel work never changes
        // EditorHelper.composedImage.
        originalBitmap = EditorHelper.composedImage.copy(Bitmap.Config.ARGB_8888, true);

        binding.ivUser.setImageBitmap(originalBitmap);

        // background: a scaled-down copy blurred in two passes
        Bitmap blurSource = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Blurring at 40% size cuts the pixel count to 16% and widens the visible blur, since the
        // radius is in downscaled pixels. For example, a 1000 by 800 image is blurred at 400 by
        // 320.
        int blurWidth = Math.round(blurSource.getWidth() * 0.4f);
        int blurHeight = Math.round(blurSource.getHeight() * 0.4f);
        Bitmap firstInput = Bitmap.createScaledBitmap(blurSource, blurWidth, blurHeight, false);
        Bitmap firstOutput = Bitmap.createBitmap(firstInput);
        // A single RenderScript context and blur script serve both passes, and the context is
        // destroyed once the second result has been copied back into a bitmap.
        RenderScript renderScript = RenderScript.create(this);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation firstIn = Allocation.createFromBitmap(renderScript, firstInput);
        Allocation firstOut = Allocation.createFromBitmap(renderScript, firstOutput);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. Running a second pass at 20
        // gives a stronger blur than one pass can.
        blurScript.setRadius(20.0f);
        blurScript.setInput(firstIn);
        blurScript.forEach(firstOut);
        firstOut.copyTo(firstOutput);
        // The first blurred output is rescaled to its own size, which gives a fresh input bitmap
        // for the second pass.
        Bitmap secondInput = Bitmap.createScaledBitmap(firstOutput, blurWidth, blurHeight, false);
        Bitmap secondOutput = Bitmap.createBitmap(secondInput);
        Allocation secondIn = Allocation.createFromBitmap(renderScript, secondInput);
        Allocation secondOut = Allocation.createFromBitmap(renderScript, secondOutput);
        blurScript.setRadius(20.0f);
        blurScript.setInput(secondIn);
        blurScript.forEach(secondOut);
        secondOut.copyTo(secondOutput);
        renderScript.destroy();

        binding.userBlurImage.setImageBitmap(secondOutput);


        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.filterRecycler.setLayoutManager(llm);

        CropAdapter adapter = new CropAdapter(this);
        binding.filterRecycler.setAdapter(adapter);

        binding.fitRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The filter adapter gets its own mutable copy, so building previews cannot change
        // originalBitmap.
        FilterAdapter filterAdapter = new FilterAdapter(this, originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        binding.fitRecycler.setAdapter(filterAdapter);

        binding.seekBarFilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The raw progress value is passed to the border view, unlike the blur bar, which
                // divides by 100.
                binding.userBorderView.setAlpha(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.seekBarBlur.setOnSeekBarChangeListener(this);

        // Applies the default frame at startup. Both target sides come from ratios[0][0], which is
        // 1, so the first fit is square: 10 by 10.
        new FitImageTask(binding.rootRelative, ratios[0][0] * 10, ratios[0][0] * 10, this).execute();



    }


    /**
     * Runs in three steps. onPreExecute shows a dialog and captures the view on the UI thread.
     * doInBackground writes the PNG. onPostExecute reports the result and may offer the rating
     * dialog. A null filePath is the signal that nothing was saved.
     */
    public class SaveImageTask extends AsyncTask<Void, Integer, Void> {

        public Bitmap bitmap = null;
        public AlertDialog loadingDialog;
        public String filePath = null;

        public Context context;

        public SaveImageTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();


            loadingDialog = new spots.dialog.SpotsDialog(context, "Downloading...", R.style.SpotsDialogDefault, false, null, null);
            loadingDialog.show();

            try {

                // The capture must happen here, on the UI thread, before doInBackground. If it
                // throws, bitmap stays null, the compress call later fails, and the task reports
                // that the image was not saved.
                bitmap = EditorHelper.captureView(binding.parentLayout);

            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public Void doInBackground(Void... params) {

            // The target folder is Pictures/<folder_name> under external storage. mkdirs creates
            // any missing parents, and its result is not checked.
            File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + getResources().getString(R.string.folder_name));
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            try {
                // The file name has one-second resolution, in the form
                // year_month_day_hour_minute_second.png.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                Date now = new Date();
                String fileName = sdf.format(now);
                filePath = (myDir.getAbsolutePath() + "/" + fileName + ".png");
            } catch (Exception e) {

            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(filePath);
                // Quality 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {

                e.printStackTrace();
                // nothing was saved
                filePath = null;

            } finally {
                try {
                    out.close();

                } catch (Throwable ignore) {
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The failure path must dismiss the dialog itself, because the return skips the
            // dismiss further down.
            if (filePath == null) {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Image not saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "Image saved!", Toast.LENGTH_SHORT).show();
            // Registers the new file with the media scanner so gallery apps can list it.
            MediaScannerConnection.scanFile(context,
                    new String[]{filePath}, null, null);

            loadingDialog.dismiss();

            SharedPreferences rate = getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE);
            // Reads the same preference file and key set that the rate library uses. The dialog is
            // shown only while SHOW_AGAIN is true, and it defaults to true when missing.
            boolean showAgain = rate.getBoolean("SHOW_AGAIN", true);
            if (showAgain){
                Activity activity = SaveActivity.this;
                int color = Color.parseColor("#000000");
                RateDialog.storeStep = false;

                long now = System.currentTimeMillis();
                SharedPreferences.Editor editor = activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
                // Stores when the user was last asked, in milliseconds since the epoch, under the
                // library's own key.
                editor.putLong("SP_KEY_LAST_ASK_TIME", now);
                editor.apply();

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
                dialogBuilder.setView(view);
                androidx.appcompat.app.AlertDialog rateDialog = dialogBuilder.create();
                // The dialog cannot be dismissed by back or by an outside touch, so it closes only
                // through the continue, later or never buttons.
                rateDialog.setCancelable(false);
                rateDialog.setCanceledOnTouchOutside(false);

                RelativeLayout backLayout = (RelativeLayout) view.findViewById(R.id.alert_LAY_back);
                AppCompatButton okButton = (AppCompatButton) view.findViewById(R.id.alert_BTN_ok);
                Button laterButton = (Button) view.findViewById(R.id.alert_BTN_later);
                Button stopButton = (Button) view.findViewById(R.id.alert_BTN_stop);
                TextView titleText = (TextView) view.findViewById(R.id.alert_LBL_title);
                TextView contentText = (TextView) view.findViewById(R.id.alert_LBL_content);
                TextView googleText = (TextView) view.findViewById(R.id.alert_LBL_google);
                View starsLayout = view.findViewById(R.id.alert_LAY_stars);
                ImageView googleImage = (ImageView) view.findViewById(R.id.alert_IMG_google);
                ImageButton star1 = (ImageButton) view.findViewById(R.id.alert_BTN_star_1);
                ImageButton star2 = (ImageButton) view.findViewById(R.id.alert_BTN_star_2);
                ImageButton star3 = (ImageButton) view.findViewById(R.id.alert_BTN_star_3);
                ImageButton star4 = (ImageButton) view.findViewById(R.id.alert_BTN_star_4);
                ImageButton star5 = (ImageButton) view.findViewById(R.id.alert_BTN_star_5);
                ImageButton[] stars = {star1, star2, star3, star4, star5};

                googleText.setVisibility(View.GONE);
                googleImage.setVisibility(View.GONE);
                backLayout.setBackgroundColor(color);
                okButton.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                titleText.setTextColor(color);

                // Masking with 0xffffff drops the alpha byte, so the format gives exactly six hex
                // digits before shadeColor darkens the value for both secondary buttons.
                int rgb = color & 0xffffff;
                laterButton.setTextColor(Color.parseColor(RateDialog.shadeColor(String.format("#%06X", rgb), -33)));
                stopButton.setTextColor(Color.parseColor(RateDialog.shadeColor(String.format("#%06X", rgb), -33)));

                // One listener serves all five stars. It receives the active and inactive
                // drawables and the ok button it works with.
                StarClickListener starListener = new StarClickListener(stars, R.drawable.ic_star_active, R.drawable.ic_star_deactive, okButton, "Continue");
                star1.setOnClickListener(starListener);
                star2.setOnClickListener(starListener);
                star3.setOnClickListener(starListener);
                star4.setOnClickListener(starListener);
                star5.setOnClickListener(starListener);

                titleText.setText("Rate Us");
                contentText.setText("Tell others what you think about this app");
                okButton.setText("Continue");
                // The second setText replaces the first, so the button starts with the placeholder
                // score above the word Continue.
                okButton.setText("?/5\nContinue");
                okButton.setOnClickListener(new ContinueClickListener(4, activity, "Thanks for the feedback", rateDialog, titleText, contentText, starsLayout,
                        stopButton, googleText, googleImage, "Please take a moment and rate us on Google Play", okButton, "click here",
                        laterButton, "Cancel", null));
                // The ok button starts disabled. Nothing in this method enables it.
                okButton.setEnabled(false);

                laterButton.setText("Ask me later ");
                laterButton.setOnClickListener(new LaterClickListener(rateDialog));
                stopButton.setText("Never ask again");
                stopButton.setOnClickListener(new NeverClickListener(activity, rateDialog));
                rateDialog.show();

            }
        }
    }





    /**
     * Inserts a new MediaStore image row on each call, writes the bitmap into it as a PNG, and
     * attaches that uri and a store link to an ACTION_SEND chooser. If the write throws, the error
     * is printed and the chooser still opens with the uri.
     */
    public void shareImage(Bitmap bitmap) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");

        shareIntent.putExtra(Intent.EXTRA_TEXT, "I love " + getString(R.string.app_name) + " App. Try it \n https://play.google.com/store/apps/details?id=" + getPackageName());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        OutputStream outstream;
        try {

            outstream = getContentResolver().openOutputStream(uri);
            // The bitmap is copied to ARGB_8888 before compressing, so the caller's bitmap is only
            // read.
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);

            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));

    }

    @Override
    public void onCropSelected(int position) {
        // Starts a new fit task for each pick. Its pre-draw listener waits for the next layout
        // pass before parentLayout is resized.
        new FitImageTask(binding.rootRelative, ratios[position][0] * 10, ratios[position][1] * 10, this).execute();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the blur bar's progress to the background's opacity. With a 0 to 100 range, a
        // progress of 50 gives alpha 0.5.
        binding.userBlurImage.setAlpha((float)progress / 100);
    }

    /**
     * Handler object given to the data-binding layout. It exposes the context passed in and the
     * enclosing activity.
     */
    public class ContextHolder {
        public Context context;
        public final SaveActivity activity = SaveActivity.this;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled here. The branch reads indexes 0 to 2, and if any of
        // those results is not granted it goes back to EditorHelper.checkPermissions.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                if (saveRequested){
                    new SaveImageTask(this).execute();
                }else if (shareRequested){
                    shareImage(EditorHelper.captureView(binding.parentLayout));
                }
            } else {
                EditorHelper.checkPermissions(getApplicationContext(),this,false);
            }
        }
    }

    /**
     * Does no background work. The AsyncTask only puts the resize after the dialog is shown. The
     * result is produced when both have happened: the task has finished and the container has been
     * measured by the pre-draw listener.
     */
    public class FitImageTask extends AsyncTask<Void, Integer, Void> {

        public RelativeLayout container;
        /**
         * viewWidth and viewHeight hold the measured container size. They are valid only once
         * laidOut is true.
         */
        public int targetWidth, targetHeight,viewWidth,viewHeight;
        public boolean laidOut;
        public ProgressDialog progressDialog;

        public FitImageTask(RelativeLayout container, int targetWidth, int targetHeight, Context context){
            this.container=container;
            this.targetWidth=targetWidth;
            this.targetHeight=targetHeight;
            this.progressDialog = new ProgressDialog(context);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // The container size is only known after layout. The listener reads it on the next
            // pre-draw and removes itself so it fires once per task. If onPostExecute runs before
            // that, the listener does the resize instead.
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    viewWidth = container.getMeasuredWidth();
                    viewHeight=container.getMeasuredHeight();
                    laidOut = true;
                    if (getStatus() == Status.FINISHED) {
                        onPostExecute(null);
                    }

                    // Returning true lets the current frame draw.
                    return true;
                }
            });
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Before the first layout the size is unknown; the pre-draw listener resizes then.
            if (!laidOut) {
                return;
            }
            // Fits the frame proportion into the measured container. For a 1080 by 1500 container
            // and a 160 by 90 target, this gives 1080 by 607.
            int[] size = fitImage(viewWidth, viewHeight, targetWidth, targetHeight);

            changeContainerSize(size[0], size[1]);

            // The check keeps a dialog that has already been dismissed from being dismissed again.
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Each scale value equals 1 minus view/target. Taking the larger one and then computing 1
     * minus it gives the smaller of viewWidth/targetWidth and viewHeight/targetHeight, so the
     * result keeps the target's proportions and fits inside the view. Worked example: view 1080 by
     * 1500, target 160 by 90. That gives scales of -5.75 and about -15.67, so ratio = 6.75 and the
     * result is 1080 by 607. The int casts truncate.
     */
    private int[] fitImage(int defaultWidth, int defaultHeight, int targetWidth, int targetHeight) {
        float widthScale = ((float) targetWidth - defaultWidth) / (float) targetWidth;
        float heightScale = ((float) targetHeight - defaultHeight) / (float) targetHeight;

        float ratio = widthScale > heightScale ? widthScale : heightScale;
        ratio = ratio * -1 + 1;
        int newWidth = (int) (targetWidth * ratio);
        int newHeight = (int) (targetHeight * ratio);

        return new int[]{newWidth, newHeight};
    }

    private void changeContainerSize(int width, int height) {

        // The cast assumes parentLayout sits inside a RelativeLayout. Setting the params again
        // requests a new layout at the given size.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.parentLayout.getLayoutParams();
        rlp.width = width;
        rlp.height = height;
        binding.parentLayout.setLayoutParams(rlp);

        // fit the image into the new size; centre it where it is smaller, keep it inside the bounds where it is larger
        BorderMoveView borderView = binding.userBorderView;
        // Every resize resets the zoom and minimum scale to the new fit. The first call keeps a
        // private mutable copy in filterBitmap, and later calls leave it as it is.
        borderView.currentScale = 1.0f;
        borderView.baseBitmap = originalBitmap;
        if (borderView.filterBitmap == null) {
            borderView.filterBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        borderView.viewWidth = width;
        borderView.viewHeight = height;

        Bitmap image = borderView.baseBitmap;
        // fitScale is min(viewWidth/imageWidth, viewHeight/imageHeight). For example, a 2000 by
        // 1000 image in 1080 by 607 gives 0.54, so the image draws at 1080 by 540.
        float fitScale = 1.0f / Math.max((float) image.getWidth() / borderView.viewWidth, (float) image.getHeight() / borderView.viewHeight);
        borderView.minScale = fitScale;
        borderView.scale = fitScale;
        // The offsets are in unscaled image units, because the matrix below translates first and
        // then scales. A screen shift of t therefore needs t / scale.
        float offsetX = borderView.translateX / fitScale;
        float offsetY = borderView.translateY / fitScale;

        if (image.getWidth() * borderView.scale > borderView.viewWidth) {
            // When the scaled image is wider than the view, translateX is clamped to the range
            // from minX to 0, so no empty band shows at either edge.
            float minX = -(image.getWidth() * borderView.scale - borderView.viewWidth);
            if (borderView.translateX < minX) {
                borderView.translateX = minX;
                offsetX = minX / borderView.scale;
            }
            if (borderView.translateX > 0.0f) {
                borderView.translateX = 0.0f;
                offsetX = 0.0f / borderView.scale;
            }
        } else {
            // When the image is narrower, it is centred. In the example, the width fills exactly
            // 1080, so offsetX is 0.
            offsetX = (borderView.viewWidth - image.getWidth() * borderView.scale) / 2.0f / borderView.scale;
        }

        if (image.getHeight() * borderView.scale > borderView.viewHeight) {
            float minY = -(image.getHeight() * borderView.scale - borderView.viewHeight);
            if (borderView.translateY < minY) {
                borderView.translateY = minY;
                offsetY = minY / borderView.scale;
            }
            if (borderView.translateY > 0.0f) {
                borderView.translateY = 0.0f;
                offsetY = 0.0f / borderView.scale;
            }
        } else {
            // For the 2000 by 1000 example, offsetY = (607 - 540) / 2 / 0.54, about 62 image
            // units, which is 33.5 pixels on screen.
            offsetY = (borderView.viewHeight - image.getHeight() * borderView.scale) / 2.0f / borderView.scale;
        }

        // postTranslate followed by postScale maps a point p to scale * (p + offset), which is why
        // the offsets were divided by scale.
        borderView.matrix = new Matrix();
        borderView.matrix.postTranslate(offsetX, offsetY);
        borderView.matrix.postScale(borderView.scale, borderView.scale);
        // Redraws the border view with the new matrix.
        borderView.invalidate();
    }

    @Override
    public void onFilterChosen(int pos, Bitmap selectedBitmap) {
        // Hands the chosen filter's bitmap to the border view, which replaces the filterBitmap set
        // on the first resize.
        binding.userBorderView.setFilterBitmap(selectedBitmap);
    }
}
