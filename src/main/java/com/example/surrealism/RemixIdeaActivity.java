/*
 * Lists the remix ideas of the pending remix item and turns a chosen idea into a sticker bitmap
 * for StickerActivity. A checked idea decodes a bundled resource at once, while an unchecked one
 * downloads its image on a background task behind a dialog. The bitmap is handed over through the
 * static stickerBitmap field, not the intent. If the pending item has no sticker list, a second
 * task requests sticker details from the remote API instead of opening StickerActivity. A 999
 * result from StickerActivity closes this activity with the same result.
 */
package com.example.surrealism;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.home.StickerLoadCallback;
import app.adapter.RemixIdeaAdapter;
import app.databinding.RemixIdeaBaseBinding;
import app.sticker.api.ApiFactory;
import app.sticker.api.RemixResponse;

import com.csmart.surrealphotoeditor.R;

import spots.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RemixIdeaActivity extends AppCompatActivity implements RemixIdeaAdapter.RemixIdeaListener {

    public RemixIdeaBaseBinding binding;

    /**
     * Static hand-off to StickerActivity; it is set before each launch and overwritten by the next
     * pick.
     */
    public static Bitmap stickerBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_remix_idea);
        binding.setHolder(new StickerClickHandler(this));

        binding.mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        binding.mRecyclerView.setAdapter(new RemixIdeaAdapter(this,
                HomeActivity.pendingRemixItem.getRemixIdeas()));

    }

    /**
     * Shows a loading dialog, then starts the sticker details request from the background thread,
     * handing the dialog on to StickerLoadCallback.
     */
    public class StickerLoadTask extends AsyncTask{

        public RemixResponse.Remix sticker;
        public AlertDialog dialog;
        public Context context;
        public int mode;

        public StickerLoadTask(Context context, int mode, RemixResponse.Remix sticker){
            this.context = context;
            this.mode = mode;
            this.sticker = sticker;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new SpotsDialog(context, "Loading...", R.style.SpotsDialogDefault, false, null, null);
            dialog.show();
        }

        @Override
        public Object doInBackground(Object[] args) {

            // The response is handled by StickerLoadCallback, not by onPostExecute, which adds
            // nothing to the base behaviour.
            fetchStickerData(dialog, sticker);

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    public final void fetchStickerData(AlertDialog dialog, RemixResponse.Remix item){
        // The sticker ID is appended as the StickerID query value, and the response goes to a
        // callback holding this activity, the item and the dialog.
        ApiFactory.createStickerApi().fetchRemixDetails("http://api.example" +
                "/Surreal/SurrealJsonApi/StickerImageJsonApi.aspx?StickerID="+ item.getStickerId())
                .enqueue(new StickerLoadCallback(this, item, dialog));
    }

    @Override
    public void onItemChecked(int position, RemixResponse.Remix.RemixIdea item) {
        // Here sortOrder is used as a drawable resource ID, decoded on the main thread before
        // StickerActivity starts.
        stickerBitmap = BitmapFactory.decodeResource(getResources(), item.sortOrder);

        Intent intent = new Intent(this, StickerActivity.class);
        // Request code 321 is the one matched in onActivityResult.
        startActivityForResult(intent, 321);
    }

    @Override
    public void onItemUnchecked(int position, RemixResponse.Remix.RemixIdea item) {
        // The idea's image URL is the task's only argument and is read back as args[0].
        new DownloadStickerTask().execute(item.getImage());
    }

    public class DownloadStickerTask extends AsyncTask{

        public Bitmap bitmap;
        public AlertDialog dialog;

        /**
         * The dialog shows as soon as the task is constructed, which happens on the main thread in
         * onItemUnchecked.
         */
        public DownloadStickerTask(){
            dialog = new SpotsDialog(RemixIdeaActivity.this, "Downloading...", R.style.SpotsDialogDefault, false, null, null);
            dialog.show();
        }

        @Override
        public Object doInBackground(Object[] args) {
            String src = (String) args[0];

            // Any IOException, such as a malformed URL or a network failure, leaves bitmap null,
            // and decodeStream also gives null for data that is not an image.
            bitmap = null;
            // Download Image from URL
            try (InputStream input = new java.net.URL(src).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Dismissing before the null check means a failed download still closes the dialog and
            // then simply returns.
            dialog.dismiss();

            Bitmap b = (Bitmap) o;
            if (b == null) {
                return;
            }
            // The copy is mutable and in ARGB_8888, whatever format was decoded.
            stickerBitmap = b.copy(Bitmap.Config.ARGB_8888, true);

            // With stickers already present, StickerActivity opens directly; otherwise the details
            // are fetched first with mode 0.
            if (HomeActivity.pendingRemixItem.getStickers() != null){
                Intent intent = new Intent(RemixIdeaActivity.this, StickerActivity.class);
                startActivityForResult(intent, 321);
            }
            else {
                new StickerLoadTask(RemixIdeaActivity.this, 0, HomeActivity.pendingRemixItem).execute();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 999 result from the 321 launch is forwarded; any other result keeps this list
        // open.
        if (requestCode == 321 && resultCode == 999){
            setResult(999);
            finish();
        }
    }

    /**
     * Layout holder that exposes the enclosing activity; its constructor argument is ignored.
     */
    public class StickerClickHandler {
        public final RemixIdeaActivity activity = RemixIdeaActivity.this;
        public StickerClickHandler(Context context){   }
    }

}
