/*
 * Retrofit callback for one remix request that copies the returned stickers into remixItem and
 * closes the dialog. onResponse falls back to onFailure when the body or its sticker list is null,
 * so every outcome ends with the dialog dismissed. Only the failure path also shows a toast.
 */
package app.home;

import android.app.AlertDialog;
import android.widget.Toast;

import app.sticker.api.RemixResponse;

import com.example.surrealism.HomeActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FolderLoadCallback implements Callback<RemixResponse.Remix> {

    public final HomeActivity activity;
    public final RemixResponse.Remix remixItem;
    public final AlertDialog dialog;

    public FolderLoadCallback(HomeActivity activity, RemixResponse.Remix remixItem, AlertDialog dialog) {
        this.activity = activity;
        this.remixItem = remixItem;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<RemixResponse.Remix> call, Response<RemixResponse.Remix> response) {
        RemixResponse.Remix result = response.body();

        // The sticker list is reset before the body is checked, so a failed load leaves remixItem
        // with an empty list rather than earlier stickers.
        remixItem.setStickers(new ArrayList());
        if (result != null && result.getStickers() != null) {
            // A non-null result fills the list and closes the dialog; a null one (as after an HTTP
            // error) fails as onFailure does. No screen is opened here.
            remixItem.getStickers().addAll(result.getStickers());
            dialog.dismiss();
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
