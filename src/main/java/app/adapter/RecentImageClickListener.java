/*
 * Parses the tapped saved effect's path as a URI and passes it to the adapter's
 * OnUriPickedListener, which is the HomeActivity that owns the savedEffects list.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import com.example.surrealism.HomeActivity;

public class RecentImageClickListener implements View.OnClickListener {

    public final RecentImageAdapter adapter;
    public final int position;

    public RecentImageClickListener(RecentImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onUriPicked(Uri.parse(((HomeActivity) adapter.context).savedEffects.get(position).path));
    }
}
