/*
 * Matches any of four fixed characters through chained equality checks that stop at the first hit.
 * With '*', '_', '`' and '~', test('_') succeeds on the second comparison, and 'x' fails all four.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateOfFourChars implements CharPredicate {
    final public char first;
    final public char second;
    final public char third;
    final public char fourth;
    /**
     * Repeated characters are allowed. Passing 'a', 'a', 'b', 'c' simply behaves as a
     * three-character match set.
     */
    public CharPredicateOfFourChars(char first, char second, char third, char fourth) { this.first = first; this.second = second; this.third = third; this.fourth = fourth; }
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }
    /**
     * Values outside the char range compare unequal to all four fields and return false.
     */
    @Override final public boolean test(int value) {
        return value == first || value == second || value == third || value == fourth;
    }
}
