/*
 * Binds the home screen's clickable layouts to actions supplied by a HomeListener. The constructor
 * finds every view with mapBindings, clears their tags and queues a first pass. setHandler() sets
 * bit 0 of mDirtyFlags and requests a rebind. executeBindings() then takes the flags under the
 * lock and attaches one cached listener object per action. Each listener keeps the handler in its
 * value field and, on click, uses handler.activity to start an intent or go back. With no handler
 * set, every listener is null and clicks do nothing.
 */
package app.databinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csmart.surrealphotoeditor.R;
import com.example.surrealism.HomeActivity;
import com.example.surrealism.MyWorkActivity;

public class HomeActivityBindingImpl extends HomeActivityBinding  {

    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array:
     * slots 9–16 here, after slots 0–8, which hold the root and the eight clickable views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundUpper, 9);
        sViewsWithIds.put(R.id.iconRateus, 10);
        sViewsWithIds.put(R.id.iconMyWork, 11);
        sViewsWithIds.put(R.id.iconPrivacyPolicy, 12);
        sViewsWithIds.put(R.id.iconInviteFriends, 13);
        sViewsWithIds.put(R.id.iconCheckUpdates, 14);
        sViewsWithIds.put(R.id.iconMoreApp, 15);
        sViewsWithIds.put(R.id.iconFeedback, 16);
    }

    public MyWorkListener mMyWorkListener;
    public HomeBackListener mHomeBackListener;
    public RateUsListener mRateUsListener;
    public DeveloperPageListener mDeveloperPageListener;
    public ShareAppListener mShareAppListener;
    public FeedbackListener mFeedbackListener;
    public PrivacyPolicyListener mPrivacyPolicyListener;
    /**
     * Starts with every bit set, so hasPendingBindings() reports work until the constructor's
     * invalidateAll() narrows it to bit 1.
     */
    public long mDirtyFlags = -1L;

    public HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 17-slot array. Tagged views fill
        // slots 0–8 and the views listed in sViewsWithIds fill slots 9–16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private HomeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must line up with its superclass parameter: slot 4 is privacyLayout, 2
        // rateUslayout, 5 sendShareLayout, 6 checkUpdateLayout, 7 moreAppLayout, 8
        // sendFeedbackLayout, 3 myWorkLayout, 1 ivBack and 0 the root home layout.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the tags that mapBindings used to locate these views.
        this.privacyLayout.setTag(null);
        this.rateUslayout.setTag(null);
        this.sendShareLayout.setTag(null);
        this.checkUpdateLayout.setTag(null);
        this.moreAppLayout.setTag(null);
        this.sendFeedbackLayout.setTag(null);
        this.myWorkLayout.setTag(null);
        this.ivBack.setTag(null);
        this.home.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the library can return
        // it for that view later.
        root.setTag(R.id.dataBinding, this);
        // Queues the first executeBindings(). With no handler yet, that pass sets every click
        // listener to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-rebind bit, so the next pass reassigns every listener
                // whatever the handler state.
                mDirtyFlags = 2;
        }
        // requestRebind() defers executeBindings() to a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(com.example.surrealism.HomeActivity.HomeListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0 records a handler change. The OR keeps a pending full-rebind bit intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setHandler() that races with
            // this pass sets fresh bits and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.surrealism.HomeActivity.HomeListener handler = mHandler;
        PrivacyPolicyListener privacyPolicyListener = null;
        // bit 0: handler changed, bit 1: full rebind
        long changed = dirtyFlags & 0x3L;
        MyWorkListener myWorkListener;
        HomeBackListener homeBackListener;
        RateUsListener rateUsListener;
        DeveloperPageListener developerPageListener;
        FeedbackListener feedbackListener;
        ShareAppListener shareAppListener;

        // Each listener object is created once and then reused, and only its value is replaced.
        // For example, after setHandler(a) and then setHandler(b), the same ShareAppListener
        // instance now calls through b, and nothing new is allocated.
        if (changed != 0 && handler != null) {
            shareAppListener = mShareAppListener;
            if (shareAppListener == null) {
                shareAppListener = new ShareAppListener();
                mShareAppListener = shareAppListener;
            }
            shareAppListener.value = handler;
            feedbackListener = mFeedbackListener;
            if (feedbackListener == null) {
                feedbackListener = new FeedbackListener();
                mFeedbackListener = feedbackListener;
            }
            feedbackListener.value = handler;
            privacyPolicyListener = mPrivacyPolicyListener;
            if (privacyPolicyListener == null) {
                privacyPolicyListener = new PrivacyPolicyListener();
                mPrivacyPolicyListener = privacyPolicyListener;
            }
            privacyPolicyListener.value = handler;
            myWorkListener = mMyWorkListener;
            if (myWorkListener == null) {
                myWorkListener = new MyWorkListener();
                mMyWorkListener = myWorkListener;
            }
            myWorkListener.value = handler;
            homeBackListener = mHomeBackListener;
            if (homeBackListener == null) {
                homeBackListener = new HomeBackListener();
                mHomeBackListener = homeBackListener;
            }
            homeBackListener.value = handler;
            rateUsListener = mRateUsListener;
            if (rateUsListener == null) {
                rateUsListener = new RateUsListener();
                mRateUsListener = rateUsListener;
            }
            rateUsListener.value = handler;
            developerPageListener = mDeveloperPageListener;
            if (developerPageListener == null) {
                developerPageListener = new DeveloperPageListener();
                mDeveloperPageListener = developerPageListener;
            }
            developerPageListener.value = handler;
        } else {
            // A null handler yields null listeners, which the block below installs, so any earlier
            // click handling is removed.
            shareAppListener = null;
            feedbackListener = null;
            myWorkListener = null;
            homeBackListener = null;
            rateUsListener = null;
            developerPageListener = null;
        }
        // When neither bit 0 nor bit 1 was set, the views keep their current listeners.
        if (changed != 0) {
            this.privacyLayout.setOnClickListener(privacyPolicyListener);
            this.rateUslayout.setOnClickListener(rateUsListener);
            this.sendShareLayout.setOnClickListener(shareAppListener);
            // checkUpdateLayout receives the same RateUsListener as rateUslayout, so both open the
            // app's store page.
            this.checkUpdateLayout.setOnClickListener(rateUsListener);
            this.moreAppLayout.setOnClickListener(developerPageListener);
            this.sendFeedbackLayout.setOnClickListener(feedbackListener);
            this.myWorkLayout.setOnClickListener(myWorkListener);
            this.ivBack.setOnClickListener(homeBackListener);
        }
    }

    /**
     * Opens a fixed developer page in the store through an ACTION_VIEW intent started from the
     * handler's activity.
     */
    public static class DeveloperPageListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            HomeActivity.HomeListener handler = value;
            try {
                handler.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            } catch (ActivityNotFoundException e) {
                handler.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        }
    }
    /**
     * Tries the store app first with a market: URI built from getPackageName(). startActivity
     * throws ActivityNotFoundException when no app handles that scheme, and in that case the same
     * details page is opened over the web.
     */
    public static class RateUsListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            HomeActivity.HomeListener handler = value;
            try {
                handler.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + handler.activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app installed: fall back to the web page
                handler.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + handler.activity.getPackageName())));
            }
        }
    }
    /**
     * Hands back navigation to the activity's own onBackPressed(), so whatever that does also
     * happens on an ivBack click.
     */
    public static class HomeBackListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.activity.onBackPressed();
        }
    }
    /**
     * Starts MyWorkActivity with an explicit intent built from handler.context and launched from
     * handler.activity.
     */
    public static class MyWorkListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            HomeActivity.HomeListener handler = value;
            handler.activity.startActivity(new Intent(handler.context, MyWorkActivity.class));
        }
    }
    /**
     * Opens a fixed privacy-policy web page with an ACTION_VIEW intent.
     */
    public static class PrivacyPolicyListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            HomeActivity.HomeListener handler = value;
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://privacy-policy.example/privacy-policy.html"));
            handler.activity.startActivity(intent);
        }
    }
    /**
     * Builds an ACTION_SEND with a fixed recipient and a Feedback subject. The message/rfc822 type
     * narrows the picker to apps that accept email, and createChooser shows the picker every time
     * instead of a remembered default.
     */
    public static class FeedbackListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            HomeActivity.HomeListener handler = value;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            intent.setType("message/rfc822");
            handler.activity.startActivity(Intent.createChooser(intent, "Select Email Client"));
        }
    }
    /**
     * Shares plain text naming the app, read from R.string.app_name, followed by a store link that
     * ends in this package name, through a chooser titled Share App Via.
     */
    public static class ShareAppListener implements android.view.View.OnClickListener{
        public com.example.surrealism.HomeActivity.HomeListener value;

        @Override
        public void onClick(android.view.View arg0) {
            HomeActivity.HomeListener handler = value;
            String text = "I just love " + handler.activity.getResources().getString(R.string.app_name)
                    + " App and hope you will love it too. \n https://play.google.com/store/apps/details?id="
                    + handler.activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            handler.activity.startActivity(Intent.createChooser(intent, "Share App Via"));
        }
    }
}
