package app.home;

import android.app.AlertDialog;
import android.widget.Toast;

import app.sticker.api.WallpaperResponse;

import com.example.surrealism.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetched wallpapers are appended to the activity's list, so repeated loads add to it rather than
 * replace it.
 */
public class ThumbLoadCallback implements Callback<WallpaperResponse> {

    public final HomeActivity activity;
    public final AlertDialog dialog;

    public ThumbLoadCallback(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<WallpaperResponse> call, Response<WallpaperResponse> response) {
        WallpaperResponse model = response.body();
        // If the model or its list is null (as after an HTTP error), nothing is added and the load
        // fails as onFailure does.
        if (model != null && model.getWallpapers() != null) {
            activity.wallpapers.getWallpapers().addAll(model.getWallpapers());
            // tell the list that its data changed
            activity.binding.wallpaperList.getAdapter().notifyDataSetChanged();
            dialog.dismiss();
        } else {
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<WallpaperResponse> call, Throwable throwable) {
        Toast.makeText(activity, "Connection failed!", Toast.LENGTH_SHORT).show();
        // On failure the dialog is made cancelable, then dismissed.
        dialog.setCancelable(true);
        dialog.dismiss();
    }
}
