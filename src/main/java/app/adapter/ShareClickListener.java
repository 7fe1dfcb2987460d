package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.MyWorkActivity;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {

    public final MyWorkAdapter adapter;
    public final int position;
    public final BottomSheetDialog dialog;

    public ShareClickListener(MyWorkAdapter adapter, int position, BottomSheetDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String image = ((MyWorkActivity) adapter.context).images.get(position).path;
        File mediaFile = new File(image);
        Context context = adapter.context;
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for the authority named by file_provider_authority.
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), mediaFile));
        // The chooser lets the user pick the receiving app each time, and the sheet is dismissed
        // right after the chooser is launched.
        adapter.context.startActivity(Intent.createChooser(intent, "Share Image!"));
        dialog.dismiss();
    }
}
