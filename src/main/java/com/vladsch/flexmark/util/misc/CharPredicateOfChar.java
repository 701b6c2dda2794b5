/*
 * Matches exactly one character. test(int) compares the value with the stored char widened to int,
 * so with c = 'A' only 65 passes, and any value above 0xFFFF never matches.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateOfChar implements CharPredicate {
    final public char c;
    public CharPredicateOfChar(char c) { this.c = c; }
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    /**
     * The char overload goes to the CharPredicate$_CC helper together with this instance.
     */
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }
    @Override final public boolean test(int value) { return value == c; }
}
