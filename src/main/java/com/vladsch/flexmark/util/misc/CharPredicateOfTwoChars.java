/*
 * Matches either of two fixed characters. test(int) checks first and compares second only when
 * that fails, so with '(' and ')', both 40 and 41 pass and every other value fails.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateOfTwoChars implements CharPredicate {
    final public char first;
    final public char second;
    /**
     * Equal arguments reduce this to a single-character match.
     */
    public CharPredicateOfTwoChars(char first, char second) { this.first = first; this.second = second; }
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }
    @Override final public boolean test(int value) {
        return value == first || value == second;
    }
}
