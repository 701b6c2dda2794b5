/*
 * Matches any character that appears in a string. test(int) returns whether chars.indexOf(value)
 * finds it, so with chars "+-", 43 passes and 42 fails, and an empty string matches nothing.
 */
package com.vladsch.flexmark.util.misc;

import java.util.function.IntPredicate;

final public class CharPredicateOfString implements CharPredicate {
    final public String chars;
    public CharPredicateOfString(String chars) { this.chars = chars; }
    @Override public CharPredicate and(CharPredicate predicate) { return CharPredicate$_CC.$default$and(this, predicate); }
    @Override public CharPredicate negateCharPredicate() { return CharPredicate$_CC.$default$negateCharPredicate(this); }
    @Override public IntPredicate negate() { return CharPredicate$_CC.$default$negate(this); }
    @Override public CharPredicate or(CharPredicate predicate) { return CharPredicate$_CC.$default$or(this, predicate); }
    @Override public boolean test(char c) { return CharPredicate$_CC.$default$test(this, c); }

    @Override final public boolean test(int value) {
        // indexOf takes a code point, so a value above 0xFFFF can match a surrogate pair in chars.
        // A null chars throws here, not in the constructor.
        return chars.indexOf(value) != -1;
    }
}
