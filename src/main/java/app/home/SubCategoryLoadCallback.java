package app.home;

import android.app.AlertDialog;
import android.widget.Toast;

import app.sticker.api.SubCategoryResponse;

import com.example.surrealism.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetched subcategories are appended to the activity's effects, so repeated loads add to them
 * rather than replace them.
 */
public class SubCategoryLoadCallback implements Callback<SubCategoryResponse> {

    public final HomeActivity activity;
    public final AlertDialog dialog;

    public SubCategoryLoadCallback(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
        SubCategoryResponse model = response.body();
        // If the model or its list is null (as after an HTTP error), nothing is added and the load
        // fails as onFailure does.
        if (model != null && model.getSubCategories() != null) {
            activity.effects.getSubCategories().addAll(model.getSubCategories());
            // tell the list that its data changed
            activity.binding.popularList.getAdapter().notifyDataSetChanged();
            dialog.dismiss();
        } else {
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<SubCategoryResponse> call, Throwable throwable) {
        Toast.makeText(activity, "Connection failed!", Toast.LENGTH_SHORT).show();
        // On failure the dialog is made cancelable, then dismissed.
        dialog.setCancelable(true);
        dialog.dismiss();
    }
}
