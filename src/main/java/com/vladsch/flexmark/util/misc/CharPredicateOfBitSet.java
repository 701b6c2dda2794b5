/*
 * Tests whether a value is a member of a BitSet by returning set.get(value). Values past the
 * highest set bit yield false, and a negative value makes BitSet.get throw
 * IndexOutOfBoundsException.
 */
package com.vladsch.flexmark.util.misc;

import java.util.BitSet;
import java.util.function.IntPredicate;

final public class CharPredicateOfBitSet implements CharPredicate {
    final public BitSet set;
    /**
     * The caller's BitSet is kept by reference, so later changes to it change what test accepts.
     */
    public CharPredicateOfBitSet(BitSet set) { this.set = set; }
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }

    @Override final public boolean test(int value) {
        return set.get(value);
    }
}
