package app.pool;

import android.util.Log;

public final class FactoryPools {

    /**
     * Shared by every pool. It never touches its argument, so it can be cast to any Resetter<T>.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * The size is passed only to the delegate. The factory is called only when the delegate has
     * nothing to hand out.
     */
    public static <T extends Poolable> b.i.i.c_2<T> createPool(int size, Factory<T> factory) {
        b.i.i.e_2<T> pool = new b.i.i.e_2<>(size);
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements b.i.i.c_2<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final b.i.i.c_2<T> delegate;

        public FactoryPool(b.i.i.c_2<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {
            // An empty delegate yields null, and then a new instance is built. Creation is logged
            // only when verbose logging is enabled for the "FactoryPools" tag.
            T result = delegate.b();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                // mark the instance as taken out of the pool
                ((c.b.a.r.k.d_2.b_2) ((Poolable) result).getPoolableState()).a = false;
            }
            return result;
        }

        @Override
        public boolean a(T instance) {
            // The flag is set before the reset and before handing the instance back. b() clears it
            // again on acquire. The delegate's return value is passed through.
            if (instance instanceof Poolable) {
                // mark the instance as returned to the pool
                ((c.b.a.r.k.d_2.b_2) ((Poolable) instance).getPoolableState()).a = true;
            }
            resetter.reset(instance);
            return delegate.a(instance);
        }
    }

    public interface Resetter<T> {

        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        c.b.a.r.k.d_2 getPoolableState();
    }
}
