package app.home;

import com.example.surrealism.AppOpenManager;

/**
 * Holds the AppOpenManager given at construction; the superclass takes no arguments.
 */
public class AppOpenHolder extends c.d.b.b.a.v.a_2.a_3 {
    public final AppOpenManager appOpenManager;

    public AppOpenHolder(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }
}
