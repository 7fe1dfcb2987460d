/*
 * Abstract base for the my-work screen binding that holds the handler variable and the
 * RecyclerView passed as rvMyWork; setHolder is declared for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.surrealism.MyWorkActivity;

public abstract class MyWorkBaseBinding extends ViewDataBinding {
    public MyWorkActivity.MyWorkHandler mHolder;
    public final RecyclerView mRecyclerView;

    public MyWorkBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ConstraintLayout clHeader, final RecyclerView rvMyWork, final TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        mRecyclerView = rvMyWork;
    }

    public abstract void setHolder(MyWorkActivity.MyWorkHandler holder);
}
