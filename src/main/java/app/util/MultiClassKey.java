/*
 * Equality key built from two or three Class objects, where the third may be null.
 */
package app.util;

import com.bumptech.glide.util.Util;

public class MultiClassKey {

    public Class<?> firstClass;
    public Class<?> secondClass;

    public Class<?> thirdClass;

    public MultiClassKey(Class<?> firstClass, Class<?> secondClass,
                         Class<?> thirdClass) {

        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.thirdClass = thirdClass;
    }

    /**
     * Leaves every field null; firstClass and secondClass must be set before equals or hashCode,
     * which call methods on them directly.
     */
    public MultiClassKey() {
    }

    @Override

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        if (!firstClass.equals(that.firstClass)) return false;
        if (!secondClass.equals(that.secondClass)) return false;
        if (!Util.bothNullOrEqual(thirdClass, that.thirdClass)) return false;

        return true;
    }

    @Override

    public int hashCode() {
        int result = firstClass.hashCode();
        result = 31 * result + secondClass.hashCode();
        // A null thirdClass adds 0, which matches equals, since equals treats two null third
        // classes as equal.
        result = 31 * result + (thirdClass != null ? thirdClass.hashCode() : 0);
        return result;
    }

    @Override

    public String toString() {
        // thirdClass is left out of the text, so keys that differ only there print alike.
        return "MultiClassKey{" +
                "first=" + firstClass +
                ", second=" + secondClass +
                '}';
    }
}
