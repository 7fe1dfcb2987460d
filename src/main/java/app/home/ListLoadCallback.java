package app.home;

import android.app.AlertDialog;
import android.widget.Toast;

import app.sticker.api.WallpaperResponse;

import com.example.surrealism.HomeActivity;

import k.a0;
import k.d_2;
import k.f_2;

/**
 * Fetched wallpapers are appended to the activity's list, so repeated loads add to it rather than
 * replace it.
 */
public class ListLoadCallback implements f_2<WallpaperResponse> {

    public final HomeActivity activity;
    public final AlertDialog dialog;

    public ListLoadCallback(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void a(d_2<WallpaperResponse> call, a0<WallpaperResponse> response) {
        WallpaperResponse model = response.b;
        // If the model or its list is null, nothing is added and the dialog stays open.
        if (model != null && model.getWallpapers() != null) {
            activity.wallpapers.getWallpapers().addAll(model.getWallpapers());
            // tell the list that its data changed
            activity.binding.wallpaperRecycler.getAdapter().a.b();
            dialog.dismiss();
        }
    }

    @Override
    public void b(d_2<WallpaperResponse> call, Throwable throwable) {
        Toast.makeText(activity, "Connection failed!", Toast.LENGTH_SHORT).show();
        // On failure the dialog is made cancelable, then dismissed.
        dialog.setCancelable(true);
        dialog.dismiss();
    }
}
