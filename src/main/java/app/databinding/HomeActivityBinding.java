/*
 * Declares the home screen's typed view references and its HomeListener variable for data binding.
 * A concrete subclass finds the views and passes them to the constructor by position, and the
 * constructor keeps them in final fields. Setting the handler goes through setHandler(), which the
 * subclass implements to record it and queue the wiring of the click listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.surrealism.HomeActivity;

public abstract class HomeActivityBinding extends ViewDataBinding {

    // variables
    public HomeActivity.HomeListener mHandler;

    // views
    public final ConstraintLayout privacyLayout;
    public final ConstraintLayout rateUslayout;
    public final ConstraintLayout sendShareLayout;
    public final ConstraintLayout checkUpdateLayout;
    public final ConstraintLayout moreAppLayout;
    public final ConstraintLayout sendFeedbackLayout;
    public final ConstraintLayout myWorkLayout;
    public final ImageView ivBack;
    public final ConstraintLayout home;

    /**
     * Views are passed by position, so this parameter order must match the argument order in the
     * subclass's super call. Of the views passed in, only the clickable layouts, ivBack and home
     * are kept in fields.
     */
    public HomeActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundUpper, ConstraintLayout privacyLayout, ConstraintLayout rateUslayout, ConstraintLayout sendShareLayout, ConstraintLayout checkUpdateLayout, ConstraintLayout moreAppLayout, ConstraintLayout sendFeedbackLayout, ConstraintLayout myWorkLayout, ImageView iconCheckUpdates, ImageView iconFeedback, ImageView iconInviteFriends, ImageView iconMoreApp, ImageView iconMyWork, ImageView iconPrivacyPolicy, ImageView iconRateus, ImageView ivBack, ConstraintLayout home) {
        super(bindingComponent, root, localFieldCount);
        this.privacyLayout = privacyLayout;
        this.rateUslayout = rateUslayout;
        this.sendShareLayout = sendShareLayout;
        this.checkUpdateLayout = checkUpdateLayout;
        this.moreAppLayout = moreAppLayout;
        this.sendFeedbackLayout = sendFeedbackLayout;
        this.myWorkLayout = myWorkLayout;
        this.ivBack = ivBack;
        this.home = home;
    }

    /**
     * Implementations store the handler in mHandler, and the click listeners later read
     * handler.activity and handler.context from it.
     */
    public abstract void setHandler(HomeActivity.HomeListener handler);

}
