package net.privotra.starws2.I2WCFE.idl;

import java.text.ParseException;
import java.util.HashMap;

/**
 * The IDL scanner: turns the source text into tokens numbered as in sym. Comments and
 * preprocessor lines are skipped; of the latter only "#pragma prefix" is kept, for repository ids.
 */
class lexer {

    /**
     * The reserved words, in the order of their numbers in sym (ABSTRACT upwards).
     */
    static final String[] KEYWORDS = {
        "abstract", "any", "attribute", "boolean", "case", "char", "const", "context", "custom",
        "default", "double", "enum", "exception", "factory", "FALSE", "fixed", "float", "in",
        "inout", "interface", "local", "long", "module", "native", "Object", "octet", "oneway",
        "out", "private", "public", "pseudo", "raises", "readonly", "sequence", "short", "string",
        "struct", "supports", "switch", "TRUE", "truncatable", "typedef", "unsigned", "union",
        "ValueBase", "valuetype", "void", "wchar", "wstring" };

    /**
     * A character's index in this string picks its token number from PUNCT_SYM at the same index,
     * so the two must stay in step.
     */
    static final String PUNCT = ";,*.:=+-(){}[]<>'\"\\|^&/%~";

    static final int[] PUNCT_SYM = {
        sym.SEMI, sym.COMMA, sym.STAR, sym.DOT, sym.COLON, sym.EQUALS, sym.PLUS, sym.MINUS,
        sym.LPAREN, sym.RPAREN, sym.LCBRACE, sym.RCBRACE, sym.LSBRACE, sym.RSBRACE, sym.LESSTHAN,
        sym.GREATERTHAN, sym.QUOTE, sym.DBLQUOTE, sym.BSLASH, sym.BAR, sym.CIRCUM, sym.AMPERSAND,
        sym.SLASH, sym.PERCENT, sym.TILDE };

    /**
     * Maps each keyword's exact spelling to its token number; lookup is case-sensitive, so
     * "Object" is a keyword but "object" is an identifier.
     */
    static HashMap keywords = new HashMap();
    static {
        // Numbers run consecutively from sym.ABSTRACT: "any", second in the list, gets ABSTRACT +
        // 1.
        for (int i = 0; i < KEYWORDS.length; i++)
            keywords.put(KEYWORDS[i], new Integer(sym.ABSTRACT + i));
    }

    String src;
    /**
     * Index of the next character not yet scanned.
     */
    int pos = 0;
    /**
     * Line of pos, counting from 1, used in every error message.
     */
    int line = 1;
    String prefix = "";

    // The current token: its number, its text, and for an integer its value.
    int kind;
    String text;
    long value;

    lexer(String src) {
        this.src = src;
    }

    /**
     * Past the end this yields '\0', so looking one or two characters ahead needs no bounds check.
     */
    char at(int i) {
        return i < src.length() ? src.charAt(i) : '\0';
    }

    /**
     * Reads the next token into kind, text and value; returns kind.
     */
    int next() throws ParseException {
        skip();
        int start = pos;
        char c = at(pos);
        // The end is tested on pos rather than on c, so a real '\0' in the text is not taken for
        // the end.
        if (pos >= src.length()) {
            text = "end of file";
            return kind = sym.EOF;
        }
        // A wide literal: L is dropped and the literal after it is scanned by a recursive call; a
        // wide string becomes LDBLQUOTE, while a wide char stays CH.
        if (c == 'L' && (at(pos + 1) == '\'' || at(pos + 1) == '"')) {
            pos++;
            int k = next();
            return kind = k == sym.DBLQUOTE ? sym.LDBLQUOTE : k;
        }
        if (Character.isLetter(c) || c == '_') {
            while (Character.isLetterOrDigit(at(pos)) || at(pos) == '_')
                pos++;
            text = src.substring(start, pos);
            // Keywords are matched before the underscore is stripped, so "_interface" comes out as
            // the identifier "interface".
            Integer k = (Integer) keywords.get(text);
            if (k != null)
                return kind = k.intValue();
            // An escaped identifier (_name) stands for the name itself.
            if (text.startsWith("_"))
                text = text.substring(1);
            return kind = sym.ID;
        }
        // A leading dot followed by a digit, as in ".5", also starts a number.
        if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(pos + 1))))
            return number();
        if (c == '\'' || c == '"') {
            pos++;
            StringBuffer b = new StringBuffer();
            // A backslash keeps the next character as it is, so \" does not end a string. A
            // newline or the end of text before the closing quote is an error; at returns '\0'
            // there, which never equals the quote c.
            while (at(pos) != c) {
                if (pos >= src.length() || at(pos) == '\n')
                    throw new ParseException("line " + line + ": unterminated literal", line);
                if (at(pos) == '\\')
                    pos++;
                b.append(at(pos++));
            }
            // Steps over the closing quote; text holds the contents without the quotes.
            pos++;
            text = b.toString();
            return kind = c == '"' ? sym.DBLQUOTE : sym.CH;
        }
        pos++;
        // Takes two characters from start, or one at the very end of the text, so ::, >> and <<
        // are found before single punctuation.
        String two = src.substring(start, Math.min(pos + 1, src.length()));
        if (two.equals("::") || two.equals(">>") || two.equals("<<")) {
            // Consumes the second character as well.
            pos++;
            text = two;
            return kind = two.equals("::") ? sym.DBLCOLON : two.equals(">>") ? sym.RSHIFT : sym.LSHIFT;
        }
        int i = PUNCT.indexOf(c);
        if (i < 0)
            throw new ParseException("line " + line + ": unexpected character '" + c + "'", line);
        text = String.valueOf(c);
        return kind = PUNCT_SYM[i];
    }

    /**
     * Called with pos at the first digit or dot; sets text, sets value for integers, and returns
     * the kind.
     */
    int number() throws ParseException {
        int start = pos;
        // Hex: "0x1F" gives value 31 and is returned as INT.
        if (at(pos) == '0' && (at(pos + 1) == 'x' || at(pos + 1) == 'X')) {
            pos += 2;
            while (Character.digit(at(pos), 16) >= 0)
                pos++;
            text = src.substring(start, pos);
            value = Long.parseLong(text.substring(2), 16);
            return kind = sym.INT;
        }
        boolean real = false;
        // Digits and dots are read together; any dot makes the literal real, as in "1.5".
        while (Character.isDigit(at(pos)) || at(pos) == '.') {
            real |= at(pos) == '.';
            pos++;
        }
        // An exponent, as in "2e10", also makes the literal real.
        if (at(pos) == 'e' || at(pos) == 'E') {
            real = true;
            pos++;
            if (at(pos) == '+' || at(pos) == '-')
                pos++;
            while (Character.isDigit(at(pos)))
                pos++;
        }
        text = src.substring(start, pos);
        // A d or D suffix marks a fixed literal; text stops before the suffix, so "1.50d" has text
        // "1.50".
        if (at(pos) == 'd' || at(pos) == 'D') {
            pos++;
            return kind = sym.FIXED_NUMBER;
        }
        if (real)
            return kind = sym.FLOAT_NUMBER;
        try {
            // A leading zero means octal: "017" gives 15, while "0" alone is decimal.
            value = text.length() > 1 && text.startsWith("0") ? Long.parseLong(text, 8) : Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new ParseException("line " + line + ": bad number " + text, line);
        }
        // Values above Integer.MAX_VALUE, such as 3000000000, become LONG_NUMBER.
        return kind = value > Integer.MAX_VALUE ? sym.LONG_NUMBER : sym.INT;
    }

    /**
     * Skips white space, comments and preprocessor lines.
     */
    void skip() {
        while (pos < src.length()) {
            char c = at(pos);
            if (c == '\n') {
                line++;
                pos++;
            } else if (Character.isWhitespace(c)) {
                pos++;
            } else if (c == '/' && at(pos + 1) == '/' || c == '#') {
                int end = src.indexOf('\n', pos);
                if (end < 0)
                    end = src.length();
                String l = src.substring(pos, end).trim();
                if (l.startsWith("#pragma") && l.indexOf("prefix") > 0 && l.indexOf('"') > 0)
                    prefix = l.substring(l.indexOf('"') + 1, l.lastIndexOf('"'));
                pos = end;
            } else if (c == '/' && at(pos + 1) == '*') {
                // An unterminated block comment swallows the rest of the text; newlines inside are
                // counted so later line numbers stay right.
                int end = src.indexOf("*/", pos + 2);
                end = end < 0 ? src.length() : end + 2;
                for (int i = pos; i < end; i++)
                    if (src.charAt(i) == '\n')
                        line++;
                pos = end;
            } else {
                // Stops at the first character of a token.
                return;
            }
        }
    }
}
