/*
 * Base for drawer screens that keeps the root DrawerLayout and the binding of the included content
 * layout, both fixed once constructed, and leaves the rest of its setup to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerLayoutBinding extends ViewDataBinding {
    public final ContentMainBinding contentLayout;

    public final DrawerLayout drawerLayout;

    public DrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, ContentMainBinding contentLayout, NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
    }
}
