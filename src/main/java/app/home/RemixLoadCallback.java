/*
 * Retrofit callback that fetches one remix's ideas into remixItem and, on success, moves from the
 * home screen to RemixIdeaActivity. A null body or list is routed into onFailure, which shows a
 * toast, makes the dialog cancelable and dismisses it. On success, the dialog is dismissed before
 * the new screen starts.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import app.sticker.api.RemixResponse;

import com.example.surrealism.HomeActivity;
import com.example.surrealism.RemixIdeaActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RemixLoadCallback implements Callback<RemixResponse.Remix> {

    public final HomeActivity activity;
    public final RemixResponse.Remix remixItem;
    public final AlertDialog dialog;

    public RemixLoadCallback(HomeActivity activity, RemixResponse.Remix remixItem, AlertDialog dialog) {
        this.activity = activity;
        this.remixItem = remixItem;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<RemixResponse.Remix> call, Response<RemixResponse.Remix> response) {
        RemixResponse.Remix result = response.body();

        // The idea list is reset before the body is checked, so after a failed load remixItem
        // holds an empty list instead of earlier ideas.
        remixItem.setRemixIdeas(new ArrayList());
        if (result != null && result.getRemixIdeas() != null) {
            // A non-null result closes the dialog, opens RemixIdeaActivity with request code 321
            // and then shows the interstitial; a null one (as after an HTTP error) fails as
            // onFailure does.
            remixItem.getRemixIdeas().addAll(result.getRemixIdeas());
            dialog.dismiss();
            activity.startActivityForResult(new Intent(activity, RemixIdeaActivity.class), 321);
            activity.showInterstitialAd();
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
