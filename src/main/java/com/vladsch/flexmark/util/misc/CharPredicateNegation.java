/*
 * Wraps one character test and inverts it. test(int) returns the opposite of the wrapped
 * predicate, so wrapping a test that accepts only the space character accepts every value except
 * the space.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateNegation implements CharPredicate {
    final public CharPredicate predicate;

    public CharPredicateNegation(CharPredicate predicate) {
        this.predicate = predicate;
    }

    /**
     * The parameter named predicate shadows the field here and in or. In those methods the
     * argument is what reaches the helper, not the wrapped test.
     */
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }

    @Override final public boolean test(int value) {
        return !predicate.test(value);
    }
}
