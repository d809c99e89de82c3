/*
 * Parses IDL by recursive descent straight into a ServiceDesc, adding TypedefDesc entries and
 * Interface objects as declarations are read. One token of lookahead sits in lex, primed by the
 * constructor; expect and accept test it and advance. The names map and the scope string form the
 * symbol table: each declaration is stored under its dotted scoped name, and scopedName resolves
 * references from the current scope outwards, so a name must be declared before it is used. exp
 * and unary fold constant expressions over six precedence levels. main compiles a file through
 * Emitter.getWSDL.
 */
package net.privotra.starws2.I2WCFE.idl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.HashMap;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import net.privotra.starws2.I2WCFE.util.Version;
import net.privotra.starws2.description.IDL2WSDL.AttributeDesc;
import net.privotra.starws2.description.IDL2WSDL.ParameterDesc;
import net.privotra.starws2.description.IDL2WSDL.ServiceDesc;
import net.privotra.starws2.description.IDL2WSDL.TypedefDesc;
import net.privotra.starws2.wsdl.IDLToWSDL.Emitter;

import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;

/**
 * The IDL parser (recursive descent over the tokens of lexer). It reads modules, interfaces,
 * operations, attributes, structs, unions, enums, typedefs, constants and exceptions into a
 * ServiceDesc: the types as TypedefDesc, the interfaces as Interface. Names are kept scoped and
 * joined with dots ("M.I.op"). A syntax error is a ParseException whose offset is the line.
 *
 * Run as a program it compiles an IDL file to WSDL:
 *   parser file.idl [out.wsdl [location]]
 */
public class parser {

    /**
     * Namespace for types declared in the IDL: qname() places declared types here, and raises
     * clauses name their faults in it.
     */
    public static final String IDL_MAPPED = "http://www.omg.org/IDL-Mapped/";
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    lexer lex;
    ServiceDesc sd = new ServiceDesc();
    /**
     * Scoped name to what it names: TypeSpec, Interface, TypedefDesc (an exception), or the
     * value of a constant or enumerator (Long or String).
     */
    HashMap names = new HashMap();
    /**
     * Dotted name of the enclosing module or interface, or "" at the top; set on entry to a body
     * and restored on exit.
     */
    String scope = "";

    /**
     * Reads the first token, because every parse method expects lex.kind to already hold the next
     * unconsumed token.
     */
    parser(String src) throws ParseException {
        lex = new lexer(src);
        lex.next();
    }

    public static ServiceDesc parse(String src) throws ParseException {
        parser p = new parser(src);
        // One top-level definition per pass, until the end of the text.
        while (p.lex.kind != sym.EOF)
            p.definition();
        return p.sd;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("IDL to WSDL compiler, version " + Version.get());
        if (args.length < 1) {
            System.out.println("usage: parser file.idl [out.wsdl [location]]");
            return;
        }
        Reader r = new InputStreamReader(new FileInputStream(args[0]), "UTF-8");
        StringBuffer idl = new StringBuffer();
        // Reads the whole file as UTF-8, one character at a time.
        for (int c = r.read(); c != -1; c = r.read())
            idl.append((char) c);
        r.close();
        // By default "a.idl" becomes "a.wsdl"; a name without the .idl suffix just has ".wsdl"
        // appended.
        String out = args.length > 1 ? args[1] : args[0].replaceFirst("\\.idl$", "") + ".wsdl";
        String location = args.length > 2 ? args[2] : "http://localhost:8080/axis/services/";
        // the file is opened only once the WSDL is made: a failed compile leaves it as it was
        String wsdl = Emitter.getWSDL(idl.toString(), null, location);
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(out)), "UTF-8");
        w.write(wsdl);
        w.close();
        System.out.println("wrote " + out);
    }

    /**
     * The exception's offset is the line, so callers can get it through getErrorOffset.
     */
    ParseException error(String what) {
        return new ParseException("line " + lex.line + ": " + what + " expected, found '" + lex.text + "'", lex.line);
    }

    void expect(int kind, String what) throws ParseException {
        // ">>" closing two templates counts as two ">".
        if (kind == sym.GREATERTHAN && lex.kind == sym.RSHIFT) {
            // The token is not consumed but its kind is rewritten, so the outer expect then
            // consumes it: in sequence<sequence<long>> the inner call rewrites and the outer call
            // advances.
            lex.kind = sym.GREATERTHAN;
            return;
        }
        if (lex.kind != kind)
            throw error(what);
        // Advances only on a match; on a mismatch nothing is consumed and the error names what was
        // expected.
        lex.next();
    }

    boolean accept(int kind) throws ParseException {
        if (lex.kind != kind)
            return false;
        lex.next();
        return true;
    }

    String id() throws ParseException {
        // The text is taken before expect advances past the identifier.
        String s = lex.text;
        expect(sym.ID, "identifier");
        return s;
    }

    String full(String name) {
        // In scope "M.I", "x" becomes "M.I.x"; at the top it stays "x".
        return scope.length() == 0 ? name : scope + "." + name;
    }

    void definition() throws ParseException {
        if (accept(sym.MODULE)) {
            String outer = scope;
            // The module's scope is entered for its body and restored afterwards, so a module
            // reopened later gets the same prefix.
            scope = full(id());
            expect(sym.LCBRACE, "'{'");
            while (!accept(sym.RCBRACE))
                definition();
            scope = outer;
        } else if (lex.kind == sym.INTERFACE || lex.kind == sym.ABSTRACT || lex.kind == sym.LOCAL) {
            interfaceDcl();
        } else {
            export(null);
        }
        // Every definition, modules and interfaces included, must end with ';'.
        expect(sym.SEMI, "';'");
    }

    void interfaceDcl() throws ParseException {
        accept(sym.ABSTRACT);
        accept(sym.LOCAL);
        expect(sym.INTERFACE, "'interface'");
        String name = full(id());
        // A name seen before as a forward declaration reuses that Interface, so earlier references
        // to it see the full definition.
        Interface it = names.get(name) instanceof Interface ? (Interface) names.get(name) : new Interface();
        it.setName(name);
        names.put(name, it);
        // Forward declaration: no id, no body and no entry in the ServiceDesc; definition consumes
        // the ';'.
        if (lex.kind == sym.SEMI)
            return;
        it.id = "IDL:" + (lex.prefix.length() > 0 ? lex.prefix + "/" : "") + name.replace('.', '/') + ":1.0";
        if (accept(sym.COLON)) {
            do {
                // Each base must already be a declared interface.
                Object base = scopedName();
                if (!(base instanceof Interface))
                    throw error("interface name");
                it.bases.add(base);
            } while (accept(sym.COMMA));
        }
        expect(sym.LCBRACE, "'{'");
        String outer = scope;
        // Declarations inside are scoped under the interface, so a type T declared in M.I is
        // stored as "M.I.T".
        scope = name;
        while (!accept(sym.RCBRACE)) {
            export(it);
            expect(sym.SEMI, "';'");
        }
        scope = outer;
        // Added only after its body is parsed; a forward declaration never adds one.
        sd.getinterfaces().add(it);
    }

    /**
     * A declaration in a module or interface; attributes and operations only in an interface.
     */
    void export(Interface it) throws ParseException {
        if (accept(sym.TYPEDEF)) {
            TypeSpec t = typeSpec();
            do {
                String name = id();
                TypeSpec a = dims(t);
                // The kind is "array" if the declarator has sizes, else the base type's IDL
                // spelling ("long", "string"), else "sequence", else "alias" for a declared type
                // such as a struct.
                String k = a instanceof ArrayTypeSpec ? "array" : t.idl != null ? t.idl : t instanceof SequenceType ? "sequence" : "alias";
                TypedefDesc d = typedef(full(name), k);
                // The described type is the element: of the array, of the sequence, or t itself.
                TypeSpec elem = a instanceof ArrayTypeSpec ? ((ArrayTypeSpec) a).elem : t instanceof SequenceType ? ((SequenceType) t).elem : t;
                d.setTypeQName(elem.qname());
                d.settypeName(elem.typeName());
                if (a instanceof ArrayTypeSpec) {
                    int[] n = ((ArrayTypeSpec) a).dims;
                    // For arrays the last size goes to totalDigits and, with two or more sizes,
                    // the first goes to fractionDigits: long a[2][3] gives 3 and 2.
                    d.settotalDigits(n[n.length - 1]);
                    d.setfractionDigits(n.length > 1 ? n[0] : 0);
                } else {
                    // Otherwise these are the bound of a string or sequence, or the digits and
                    // scale of a fixed, and 0 when there is none.
                    d.settotalDigits(t.bound);
                    d.setfractionDigits(t.scale);
                }
                // Later uses of the name resolve to an alias whose type name is the scoped name,
                // not to the underlying type.
                names.put(full(name), new AliasTypeSpec(full(name), a));
            } while (accept(sym.COMMA));
        } else if (lex.kind == sym.STRUCT || lex.kind == sym.UNION || lex.kind == sym.ENUM) {
            constrType();
        } else if (accept(sym.NATIVE)) {
            // A native type maps to xsd:anyType and adds no TypedefDesc.
            names.put(full(id()), new TypeSpec("anyType", new QName(XSD_NS, "anyType"), "native"));
        } else if (accept(sym.CONST)) {
            // The declared type is parsed and dropped; only the folded value, a Long or a String,
            // is stored.
            typeSpec();
            String name = full(id());
            expect(sym.EQUALS, "'='");
            names.put(name, exp(0));
        } else if (accept(sym.EXCEPTION)) {
            String name = full(id());
            TypedefDesc d = typedef(name, "exception");
            expect(sym.LCBRACE, "'{'");
            // The members are recorded with the exception's scoped name as their owner.
            d.setMemberList(members(name));
            // Stored as its TypedefDesc, so a raises clause can find it while typeSpec refuses it
            // as a type.
            names.put(name, d);
        } else if (it != null && (lex.kind == sym.READONLY || lex.kind == sym.ATTRIBUTE)) {
            boolean readonly = accept(sym.READONLY);
            expect(sym.ATTRIBUTE, "'attribute'");
            TypeSpec t = typeSpec();
            do {
                AttributeDesc a = new AttributeDesc();
                a.setAttributeName(id());
                a.setreadonly(readonly);
                a.settypeName(t.typeName());
                a.setXmlType(t.qname());
                a.setpackName(it.getName());
                it.operations.add(a);
            } while (accept(sym.COMMA));
        } else if (it != null) {
            // Anything else inside an interface is parsed as an operation, whose own parse reports
            // any error.
            operation(it);
        } else {
            throw error("declaration");
        }
    }

    void operation(Interface it) throws ParseException {
        OperationDesc op = new OperationDesc();
        // oneway sets the message pattern; without void, the return type is parsed and its schema
        // name kept.
        if (accept(sym.ONEWAY))
            op.setMep(OperationType.ONE_WAY);
        if (!accept(sym.VOID))
            op.setReturnType(typeSpec().qname());
        op.setName(id());
        expect(sym.LPAREN, "'('");
        while (lex.kind != sym.RPAREN) {
            // A parameter with no mode keyword is treated as inout, which must then be present, so
            // the error names all three.
            byte mode = accept(sym.IN) ? ParameterDesc.IN : accept(sym.OUT) ? ParameterDesc.OUT : ParameterDesc.INOUT;
            if (mode == ParameterDesc.INOUT)
                expect(sym.INOUT, "'in', 'out' or 'inout'");
            TypeSpec t = typeSpec();
            // Parameter names are in no namespace.
            op.addParameter(new ParameterDesc(new QName("", id()), mode, t.qname()));
            // The list ends when no comma follows; an empty list skips the loop.
            if (!accept(sym.COMMA))
                break;
        }
        expect(sym.RPAREN, "')'");
        if (accept(sym.RAISES)) {
            expect(sym.LPAREN, "'('");
            do {
                // Each raised name must resolve to an exception; the fault uses its scoped name in
                // the IDL-Mapped namespace as both its name and its type.
                Object e = scopedName();
                if (!(e instanceof TypedefDesc))
                    throw error("exception name");
                QName q = new QName(IDL_MAPPED, ((TypedefDesc) e).getName());
                op.addFault(new FaultDesc(q, null, q, true));
            } while (accept(sym.COMMA));
            expect(sym.RPAREN, "')'");
        }
        // Context strings are checked for syntax and then dropped.
        if (accept(sym.CONTEXT)) {
            expect(sym.LPAREN, "'('");
            do
                expect(sym.DBLQUOTE, "string");
            while (accept(sym.COMMA));
            expect(sym.RPAREN, "')'");
        }
        // Operations and attributes keep their declaration order.
        it.operations.add(op);
    }

    TypedefDesc typedef(String name, String kind) {
        TypedefDesc d = new TypedefDesc();
        d.setName(name);
        d.setTypedeftype(kind);
        d.setpackName(scope);
        // "M.I.T" has local name "T".
        d.setLocalName(name.substring(name.lastIndexOf('.') + 1));
        d.setParent(sd);
        // Registered at once, before any body is parsed, so a struct comes before the structs
        // declared inline in it.
        sd.gettypedefs().add(d);
        return d;
    }

    TypeSpec constrType() throws ParseException {
        int kind = lex.kind;
        lex.next();
        String name = full(id());
        // Only a struct gets StructType; unions and enums share a plain TypeDeclaration.
        ConstrTypeSpec t = new ConstrTypeSpec(name, kind == sym.STRUCT ? new StructType() : new TypeDeclaration());
        // Entered before the body so the body can refer to the type by name.
        names.put(name, t);
        TypedefDesc d = typedef(name, kind == sym.STRUCT ? "struct" : kind == sym.UNION ? "union" : "enum");
        if (kind == sym.STRUCT) {
            expect(sym.LCBRACE, "'{'");
            d.setMemberList(members(name));
        } else if (kind == sym.UNION) {
            expect(sym.SWITCH, "'switch'");
            expect(sym.LPAREN, "'('");
            TypeSpec disc = typeSpec();
            // The discriminator's XML Schema name, which is null for a declared type such as an
            // enum.
            d.setTypeQName(disc.xsd);
            d.settypeName(disc.typeName());
            expect(sym.RPAREN, "')'");
            expect(sym.LCBRACE, "'{'");
            SwitchBody body = new SwitchBody();
            while (!accept(sym.RCBRACE)) {
                SymbolList labels = new SymbolList();
                // Several labels may share one element: case 1: case 2: long x; gives labels "1"
                // and "2".
                while (lex.kind == sym.CASE || lex.kind == sym.DEFAULT) {
                    if (accept(sym.DEFAULT)) {
                        labels.v.add("default");
                    } else {
                        lex.next();
                        // Labels are folded and kept as text: case 1+1 gives "2", and an
                        // enumerator gives its own name.
                        labels.v.add(exp(0).toString());
                    }
                    expect(sym.COLON, "':'");
                }
                // Each element needs at least one label.
                if (labels.v.size() == 0)
                    throw error("'case' or 'default'");
                TypeSpec et = typeSpec();
                String en = id();
                body.caseListVector.add(new Case(labels, new ElementSpec(dims(et), new Declarator(en))));
                expect(sym.SEMI, "';'");
            }
            d.setSwitchBody(body);
        } else {
            expect(sym.LCBRACE, "'{'");
            SymbolList labels = new SymbolList();
            do {
                String label = id();
                labels.v.add(label);
                // Each enumerator is stored in the enclosing scope, beside the enum, with its own
                // name as value, so constants and case labels that name it resolve to that name.
                names.put(full(label), label);
            } while (accept(sym.COMMA));
            expect(sym.RCBRACE, "'}'");
            d.setEnumList(labels);
        }
        return t;
    }

    /**
     * Struct or exception members up to the closing brace, one Member per declarator.
     */
    MemberList members(String owner) throws ParseException {
        MemberList list = new MemberList();
        while (!accept(sym.RCBRACE)) {
            TypeSpec t = typeSpec();
            do {
                String name = id();
                // Each declarator gets its own sizes: long a, b[3]; gives a long and an array of
                // 3.
                list.v.add(new Member(dims(t), owner, name));
            } while (accept(sym.COMMA));
            expect(sym.SEMI, "';'");
        }
        return list;
    }

    /**
     * The array sizes after a declarator, if any, make t an array.
     */
    TypeSpec dims(TypeSpec t) throws ParseException {
        // Sizes accumulate in order: [2][3] gives {2,3} and an ArrayTypeSpec of 6 items.
        int[] n = new int[0];
        while (accept(sym.LSBRACE)) {
            int[] m = new int[n.length + 1];
            System.arraycopy(n, 0, m, 0, n.length);
            // Each size must fold to a positive integer.
            m[n.length] = positive();
            n = m;
            expect(sym.RSBRACE, "']'");
        }
        return n.length == 0 ? t : new ArrayTypeSpec(t, n);
    }

    TypeSpec typeSpec() throws ParseException {
        int k = lex.kind;
        if (k == sym.STRUCT || k == sym.UNION || k == sym.ENUM)
            return constrType();
        if (k == sym.ID || k == sym.DBLCOLON) {
            Object o = scopedName();
            // An interface name used as a type maps to xsd:anyURI, with IDL spelling Object.
            if (o instanceof Interface)
                return base("anyURI", "Object");
            // Constants, enumerators and exceptions are not types.
            if (!(o instanceof TypeSpec))
                throw error("type name");
            return (TypeSpec) o;
        }
        // The keyword is consumed here; the branches below work on its kind k.
        lex.next();
        if (k == sym.SEQUENCE) {
            expect(sym.LESSTHAN, "'<'");
            TypeSpec elem = typeSpec();
            // The bound is optional, and 0 means unbounded.
            int bound = accept(sym.COMMA) ? positive() : 0;
            expect(sym.GREATERTHAN, "'>'");
            return new SequenceType(elem, bound);
        }
        if (k == sym.STRING || k == sym.WSTRING) {
            int bound = 0;
            if (accept(sym.LESSTHAN)) {
                bound = positive();
                expect(sym.GREATERTHAN, "'>'");
            }
            // string and wstring share xsd:string and differ only in their IDL spelling.
            return new StringType(new QName(XSD_NS, "string"), k == sym.STRING ? "string" : "wstring", bound);
        }
        if (k == sym.FIXED) {
            // fixed<digits,scale> sets bound and scale; a bare fixed leaves both at 0.
            TypeSpec t = base("decimal", "fixed");
            if (accept(sym.LESSTHAN)) {
                t.bound = positive();
                expect(sym.COMMA, "','");
                t.scale = positive();
                expect(sym.GREATERTHAN, "'>'");
            }
            return t;
        }
        // unsigned must be followed by short or long; long long gives unsignedLong.
        if (k == sym.UNSIGNED) {
            if (accept(sym.SHORT))
                return base("unsignedShort", "unsigned short");
            expect(sym.LONG, "'short' or 'long'");
            return accept(sym.LONG) ? base("unsignedLong", "unsigned long long") : base("unsignedInt", "unsigned long");
        }
        // long, long long and long double are told apart by one token of lookahead.
        if (k == sym.LONG)
            return accept(sym.LONG) ? base("long", "long long") : accept(sym.DOUBLE) ? base("double", "long double") : base("int", "long");
        // Parallel tables giving the IDL spelling and schema type for the kind at the same index;
        // char maps to string and octet to unsignedByte.
        String[] idl = { "short", "float", "double", "char", "wchar", "boolean", "octet", "any", "Object", "ValueBase" };
        String[] xsd = { "short", "float", "double", "string", "string", "boolean", "unsignedByte", "anyType", "anyURI", "anyType" };
        int[] kinds = { sym.SHORT, sym.FLOAT, sym.DOUBLE, sym.CHAR, sym.WCHAR, sym.BOOLEAN, sym.OCTET, sym.ANY, sym.OBJECT, sym.VALUEBASE };
        for (int i = 0; i < kinds.length; i++)
            if (k == kinds[i])
                return base(xsd[i], idl[i]);
        throw new ParseException("line " + lex.line + ": type expected, found '" + lex.text + "'", lex.line);
    }

    TypeSpec base(String xsd, String idl) {
        // A new TypeSpec on each call; its name is the schema local name, as in "int" for IDL
        // long.
        return new TypeSpec(xsd, new QName(XSD_NS, xsd), idl);
    }

    /**
     * A scoped name, looked up from the current scope outwards; returns what it names.
     */
    Object scopedName() throws ParseException {
        // A leading :: marks a global name, kept as a leading dot until the search below.
        String name = accept(sym.DBLCOLON) ? "." : "";
        name += id();
        while (accept(sym.DBLCOLON))
            name += "." + id();
        // Global names are looked up exactly, with the dot removed.
        if (name.startsWith("."))
            return lookup(name.substring(1), name.substring(1));
        // Tries the current scope and then each enclosing one: in scope "M.I", name "T" tries
        // "M.I.T", "M.T", then "T". If all fail, lookup reports the name in :: form.
        for (String s = scope; ; s = s.substring(0, Math.max(s.lastIndexOf('.'), 0))) {
            Object o = names.get(s.length() == 0 ? name : s + "." + name);
            if (o != null || s.length() == 0)
                return lookup(s.length() == 0 ? name : s + "." + name, name);
        }
    }

    Object lookup(String full, String name) throws ParseException {
        Object o = names.get(full);
        if (o == null)
            throw new ParseException("line " + lex.line + ": unknown name " + name.replaceAll("\\.", "::"), lex.line);
        return o;
    }

    /**
     * Binary operator levels from loosest to tightest; exp at level i handles OPS[i] and recurses
     * for the tighter levels.
     */
    static final int[][] OPS = { { sym.BAR }, { sym.CIRCUM }, { sym.AMPERSAND }, { sym.LSHIFT, sym.RSHIFT },
        { sym.PLUS, sym.MINUS }, { sym.STAR, sym.SLASH, sym.PERCENT } };

    int positive() throws ParseException {
        Object v = exp(0);
        // Anything but a Long above 0, including a text value, is an error.
        if (!(v instanceof Long) || ((Long) v).longValue() <= 0)
            throw error("positive integer");
        return (int) ((Long) v).longValue();
    }

    /**
     * A constant expression from operator level on. Integers are reckoned; other values are kept
     * as their text.
     */
    Object exp(int level) throws ParseException {
        // Past the last level come the unary operators and the primaries.
        if (level == OPS.length)
            return unary();
        Object a = exp(level + 1);
        // Left-associative: each operator at this level combines the running result with the next
        // operand, so 8-2-1 gives 5. 1+2*3 gives 7 because * is parsed one level down.
        for (;;) {
            int op = lex.kind;
            int i = 0;
            // Looks for the current token among this level's operators; if it is absent, the
            // result so far goes back to the looser level.
            while (i < OPS[level].length && OPS[level][i] != op)
                i++;
            if (i == OPS[level].length)
                return a;
            String text = lex.text;
            lex.next();
            Object b = exp(level + 1);
            // Integers are computed as long; if either side is text, the result is the text joined
            // with the operator, so 1.5*2 gives "1.5*2".
            if (a instanceof Long && b instanceof Long) {
                long x = ((Long) a).longValue(), y = ((Long) b).longValue();
                long r = op == sym.BAR ? x | y : op == sym.CIRCUM ? x ^ y : op == sym.AMPERSAND ? x & y
                    : op == sym.LSHIFT ? x << y : op == sym.RSHIFT ? x >> y : op == sym.PLUS ? x + y
                    : op == sym.MINUS ? x - y : op == sym.STAR ? x * y : op == sym.SLASH ? x / y : x % y;
                a = new Long(r);
            } else {
                a = a + text + b;
            }
        }
    }

    Object unary() throws ParseException {
        if (accept(sym.MINUS)) {
            Object v = unary();
            // Negation folds an integer and puts "-" in front of text.
            return v instanceof Long ? (Object) new Long(-((Long) v).longValue()) : "-" + v;
        }
        if (accept(sym.PLUS))
            return unary();
        if (accept(sym.TILDE)) {
            Object v = unary();
            return v instanceof Long ? (Object) new Long(~((Long) v).longValue()) : "~" + v;
        }
        // Parentheses restart at the loosest level.
        if (accept(sym.LPAREN)) {
            Object v = exp(0);
            expect(sym.RPAREN, "')'");
            return v;
        }
        if (lex.kind == sym.ID || lex.kind == sym.DBLCOLON) {
            // A name must resolve to the value of a constant or an enumerator.
            Object o = scopedName();
            if (o instanceof Long || o instanceof String)
                return o;
            throw error("constant");
        }
        // Kind, text and value are copied before next overwrites the current token.
        int k = lex.kind;
        String text = lex.text;
        long value = lex.value;
        if (k == sym.INT || k == sym.LONG_NUMBER) {
            lex.next();
            return new Long(value);
        }
        // Character, string, float and fixed literals, TRUE and FALSE come back as their text,
        // strings without quotes.
        if (k == sym.CH || k == sym.DBLQUOTE || k == sym.LDBLQUOTE || k == sym.FLOAT_NUMBER || k == sym.FIXED_NUMBER
                || k == sym.TRUE || k == sym.FALSE) {
            lex.next();
            return text;
        }
        throw error("constant");
    }
}
