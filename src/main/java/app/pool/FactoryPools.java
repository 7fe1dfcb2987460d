package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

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
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(size);
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> delegate;

        public FactoryPool(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty delegate yields null, and then a new instance is built. Creation is logged
            // only when verbose logging is enabled for the "FactoryPools" tag.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                // mark the instance as taken out of the pool
                ((Poolable) result).getPoolableState().isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the reset and before handing the instance back. acquire() clears it
            // again on acquire. The delegate's return value is passed through.
            if (instance instanceof Poolable) {
                // mark the instance as returned to the pool
                ((Poolable) instance).getPoolableState().isReleased = true;
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    public interface Resetter<T> {

        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getPoolableState();
    }

    /**
     * The acquire/release mark of one pooled instance. Glide's own StateVerifier keeps its setter
     * package-private, so the pools keep the mark here.
     */
    public static final class StateVerifier {
        public volatile boolean isReleased;
    }
}
