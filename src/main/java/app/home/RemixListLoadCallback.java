package app.home;

import android.app.AlertDialog;
import android.widget.Toast;

import app.sticker.api.RemixResponse;

import com.example.surrealism.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetched remixes are appended to the activity's list, so repeated loads add to it rather than
 * replace it.
 */
public class RemixListLoadCallback implements Callback<RemixResponse> {

    public final HomeActivity activity;
    public final AlertDialog dialog;

    public RemixListLoadCallback(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<RemixResponse> call, Response<RemixResponse> response) {
        RemixResponse model = response.body();
        // If the model or its list is null (as after an HTTP error), nothing is added and the load
        // fails as onFailure does.
        if (model != null && model.getRemixes() != null) {
            activity.remixes.getRemixes().addAll(model.getRemixes());
            // tell the list that its data changed
            activity.binding.remixList.getAdapter().notifyDataSetChanged();
            dialog.dismiss();
        } else {
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<RemixResponse> call, Throwable throwable) {
        Toast.makeText(activity, "Connection failed!", Toast.LENGTH_SHORT).show();
        // On failure the dialog is made cancelable, then dismissed.
        dialog.setCancelable(true);
        dialog.dismiss();
    }
}
