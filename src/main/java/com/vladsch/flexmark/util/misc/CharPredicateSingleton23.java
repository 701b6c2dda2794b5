/*
 * A singleton character test with no fields, whose answer comes entirely from
 * CharPredicate$_CC._lambda$static$23. The char overload and the and, or and negation methods hand
 * this instance to the matching CharPredicate$_CC helpers.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateSingleton23 implements CharPredicate {
    static final public CharPredicateSingleton23 INSTANCE = new CharPredicateSingleton23();
    /**
     * The constructor is private, so INSTANCE, created once during class initialization, is the
     * only object of this class.
     */
    private CharPredicateSingleton23() { }
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }
    @Override final public boolean test(int value) { return CharPredicate$_CC._lambda$static$23(value); }
}
