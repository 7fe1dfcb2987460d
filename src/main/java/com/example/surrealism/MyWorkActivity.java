/*
 * Shows the images saved in the app's folder under the shared Pictures directory as a two-column
 * staggered grid. onCreate builds the layout and attaches the adapter, which is given only the
 * activity. It then loads at once if EditorHelper's permission check passes; otherwise it leaves
 * loading to the permission result callback. loadImages decodes each file and halves its size. It
 * orders the list newest first and replaces the public images field before telling the adapter to
 * redraw.
 */
package com.example.surrealism;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.EditorHelper;
import androidx.databinding.DataBindingUtil;

import app.adapter.MyWorkAdapter;
import app.databinding.MyWorkBaseBinding;
import app.sticker.media.ImageData;

import com.csmart.surrealphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyWorkActivity extends AppCompatActivity {

    /**
     * Replaced as a whole by loadImages, never appended to, and empty until a load finishes.
     */
    public ArrayList<ImageData> images = new ArrayList<>();

    public MyWorkBaseBinding binding;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_work);
        binding.setHolder(new MyWorkHandler(this));

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.mRecyclerView.setLayoutManager(manager);
        MyWorkAdapter adapter = new MyWorkAdapter(this);
        binding.mRecyclerView.setAdapter(adapter);

        // When this returns false, loading waits for onRequestPermissionsResult.
        if (EditorHelper.checkPermissions(this, this, true)){
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123){
            // All three requested permissions must be granted before loading; any other outcome
            // runs the check again with false as its last argument.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED){
                loadImages();
            }
            else {
                EditorHelper.checkPermissions(getApplicationContext(), this, false);
            }
        }
    }

    // Loads the saved images, newest first, at half size
    public void loadImages(){
        ArrayList<ImageData> imagesList = new ArrayList<>();

        File imagesFolder;
        // The folder is the external storage root plus /Pictures/ plus the folder_name string; a
        // missing folder or a plain file leaves the list empty.
        imagesFolder = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + getResources().getString(R.string.folder_name));
        if (imagesFolder.isDirectory()){
            File[] files = imagesFolder.listFiles();
            if (files != null && files.length > 0){
                Arrays.sort(files); // listFiles has no order; the names are the save times
                for (File file: files){
                    ImageData image = new ImageData();
                    image.path = file.getAbsolutePath();
                    // Default options decode at full resolution; the size is reduced only
                    // afterwards.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    // a file that is not a readable image is left out
                    if (bitmap == null) {
                        continue;
                    }
                    image.bitmap = bitmap;

                    // Integer division halves each side, so a 1001x601 image becomes 500x300;
                    // image.bitmap then holds only the scaled copy.
                    image.bitmap = Bitmap.createScaledBitmap(image.bitmap, (bitmap.getWidth() / 2), (image.bitmap.getHeight() / 2), true);

                    imagesList.add(image);
                }
            }
        }
        // Sorting by name ascending and then reversing puts the largest name first; for example,
        // names 100, 200 and 300 end up in the order 300, 200, 100.
        Collections.reverse(imagesList);
        images = imagesList;
        // This relies on binding and the adapter set in onCreate, so it only works after
        // setContentView has run.
        binding.mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Bound to the layout as its holder; it exposes the enclosing activity and ignores its
     * constructor argument.
     */
    public class MyWorkHandler{
        public final MyWorkActivity activity = MyWorkActivity.this;
        public MyWorkHandler(Context context){ }
    }
}
