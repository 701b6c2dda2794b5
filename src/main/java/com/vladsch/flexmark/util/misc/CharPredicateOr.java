/*
 * Combines two character tests with logical OR. test(int) asks left first and skips right once
 * left accepts. With left matching digits and right matching '.', '7' stops at left, '.' passes at
 * right, and 'x' fails both.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateOr implements CharPredicate {
    final public CharPredicate left;
    final public CharPredicate right;

    /**
     * Operands are kept as given, so a null one surfaces as NullPointerException only when test
     * reaches it.
     */
    public CharPredicateOr(CharPredicate left, CharPredicate right) {
        this.left = left;
        this.right = right;
    }

    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }

    @Override final public boolean test(int value) {
        return left.test(value) || right.test(value);
    }
}
