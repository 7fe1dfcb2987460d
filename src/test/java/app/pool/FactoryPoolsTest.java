/*
 * Checks the pool built by FactoryPools. An empty pool builds new items through the factory, and a
 * released item is marked released, then handed out again and unmarked on the next acquire.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * A minimal poolable whose verifier the test reads directly to see the released flag.
     */
    static class Item implements FactoryPools.Poolable {
        final FactoryPools.StateVerifier state = new FactoryPools.StateVerifier();

        @Override
        public FactoryPools.StateVerifier getPoolableState() {
            return state;
        }
    }

    @Test
    public void buildsWhenEmptyAndHandsReturnedInstancesOutAgain() {
        Pools.Pool<Item> pool = FactoryPools.createPool(2, Item::new);
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertNotSame(first, second);
        assertFalse(first.state.isReleased);

        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased);
        // With first as the only pooled item, acquire must return it rather than build another.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased);
    }
}
