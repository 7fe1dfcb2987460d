/*
 * Retrofit callback used from RemixIdeaActivity to fetch one item's stickers. A usable body is
 * copied into stickerItem before StickerActivity starts. Any other outcome ends in onFailure,
 * which shows a toast, lets the dialog be cancelled and dismisses it. StickerActivity's result
 * comes back to RemixIdeaActivity's onActivityResult under code 321.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import app.sticker.api.RemixResponse;

import com.example.surrealism.RemixIdeaActivity;
import com.example.surrealism.StickerActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class StickerLoadCallback implements Callback<RemixResponse.Remix> {

    public final RemixIdeaActivity activity;
    public final RemixResponse.Remix stickerItem;
    public final AlertDialog dialog;

    public StickerLoadCallback(RemixIdeaActivity activity, RemixResponse.Remix stickerItem,
                               AlertDialog dialog) {

        this.activity = activity;
        this.stickerItem = stickerItem;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<RemixResponse.Remix> call, Response<RemixResponse.Remix> response) {
        RemixResponse.Remix result = response.body();

        // The sticker list is reset before the body is checked, so after a failed load stickerItem
        // holds an empty list instead of earlier stickers.
        stickerItem.setStickers(new ArrayList());
        if (result != null && result.getStickers() != null) {
            // A non-null result closes the dialog and opens StickerActivity with request code 321,
            // the same code RemixLoadCallback uses; a null one (as after an HTTP error) fails as
            // onFailure does.
            stickerItem.getStickers().addAll(result.getStickers());
            dialog.dismiss();
            activity.startActivityForResult(new Intent(activity, StickerActivity.class), 321);
        } else {
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<RemixResponse.Remix> call, Throwable throwable) {
        Toast.makeText(activity, "Connection failed!", Toast.LENGTH_SHORT).show();
        dialog.setCancelable(true);
        dialog.dismiss();
    }
}
