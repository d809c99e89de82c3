/*
 * Defines the integer token codes that the IDL parser and scanner share to identify each kind of
 * symbol. Codes 0 and 1 mark end of input and an error. Codes 2 to 50 are the IDL keywords in
 * alphabetical order. Codes 51 to 79 are punctuation and operators, and codes 80 to 86 are
 * identifiers and literal kinds. The scanner and the parser must agree on these values.
 */
package net.privotra.starws2.I2WCFE.idl;

/**
 * This class contains the list of constants used by the idl compiler to
 * represent each symbol. It is actually a list of token numbers, somewhat like
 * an enumeration.
 */
public class sym {
    /**
     * The fields are static final ints with constant initialisers, so Java inlines them into any
     * class that reads them. After a value changes, every class that uses it must be recompiled.
     */
    static final int EOF = 0;

    /**
     * Lower-case name kept as it stands; 1 is reserved for the error token, directly after end of
     * input.
     */
    static final int error = 1;

    /**
     * Keyword codes run from ABSTRACT at 2 to WSTRING at 50 without gaps, so inserting a keyword
     * shifts every later code.
     */
    static final int ABSTRACT = 2;

    static final int ANY = 3;

    static final int ATTRIBUTE = 4;

    static final int BOOLEAN = 5;

    static final int CASE = 6;

    static final int CHAR = 7;

    static final int CONST = 8;

    static final int CONTEXT = 9;

    static final int CUSTOM = 10;

    static final int DEFAULT = 11;

    static final int DOUBLE = 12;

    static final int ENUM = 13;

    static final int EXCEPTION = 14;

    static final int FACTORY = 15;

    static final int FALSE = 16;

    static final int FIXED = 17;

    static final int FLOAT = 18;

    static final int IN = 19;

    static final int INOUT = 20;

    static final int INTERFACE = 21;

    static final int LOCAL = 22;

    static final int LONG = 23;

    static final int MODULE = 24;

    static final int NATIVE = 25;

    static final int OBJECT = 26;

    static final int OCTET = 27;

    static final int ONEWAY = 28;

    static final int OUT = 29;

    static final int PRIVATE = 30;

    static final int PUBLIC = 31;

    static final int PSEUDO = 32;

    static final int RAISES = 33;

    static final int READONLY = 34;

    static final int SEQUENCE = 35;

    static final int SHORT = 36;

    static final int STRING = 37;

    static final int STRUCT = 38;

    static final int SUPPORTS = 39;

    static final int SWITCH = 40;

    static final int TRUE = 41;

    static final int TRUNCATABLE = 42;

    static final int TYPEDEF = 43;

    static final int UNSIGNED = 44;

    static final int UNION = 45;

    static final int VALUEBASE = 46;

    static final int VALUETYPE = 47;

    static final int VOID = 48;

    static final int WCHAR = 49;

    static final int WSTRING = 50;

    /**
     * Punctuation and operator tokens start here, right after the last keyword code.
     */
    static final int SEMI = 51;

    static final int COMMA = 52;

    static final int STAR = 53;

    static final int DOT = 54;

    static final int COLON = 55;

    static final int EQUALS = 56;

    static final int PLUS = 57;

    static final int MINUS = 58;

    static final int LPAREN = 59;

    static final int RPAREN = 60;

    static final int LCBRACE = 61;

    static final int RCBRACE = 62;

    static final int LSBRACE = 63;

    static final int RSBRACE = 64;

    static final int LESSTHAN = 65;

    static final int GREATERTHAN = 66;

    static final int QUOTE = 67;

    static final int DBLQUOTE = 68;

    static final int BSLASH = 69;

    static final int BAR = 70;

    static final int CIRCUM = 71;

    static final int AMPERSAND = 72;

    static final int SLASH = 73;

    static final int PERCENT = 74;

    static final int TILDE = 75;

    /**
     * Two-character operators such as the scope separator and the shifts get their own codes,
     * separate from the single-character ones.
     */
    static final int DBLCOLON = 76;

    static final int RSHIFT = 77;

    static final int LSHIFT = 78;

    static final int LDBLQUOTE = 79;

    /**
     * From here on the tokens carry a value from the source, such as an identifier name or a
     * literal, rather than standing for fixed text.
     */
    static final int ID = 80;

    static final int CH = 81;

    static final int INT = 82;

    static final int NUMBER = 83;

    static final int LONG_NUMBER = 84;

    static final int FLOAT_NUMBER = 85;

    /**
     * FIXED_NUMBER at 86 is the highest code, so a table indexed by token code needs 87 entries.
     */
    static final int FIXED_NUMBER = 86;
}
