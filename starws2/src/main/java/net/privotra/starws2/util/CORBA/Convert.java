/*
 * Converts CORBA Any values into ComplexType trees and Java wrapper objects, and converts those
 * back into Any values for a given TypeCode. any2Complex opens each constructed value through a
 * DynAny view from createDynAny_fromAny and walks its components. Leaves of a simple kind go to
 * any2Simple, arrays go to getComplexConvertArray, and other components recurse. Children are
 * stored as value/name pairs. complex2Any walks the same shape from a TypeCode, reads the child
 * values back at even indexes and builds leaves with simple2Any. isSimpleType decides which path
 * each component takes in both directions. any2Complex keeps recursion state in instance fields,
 * so one instance must serve one conversion at a time.
 */
package net.privotra.starws2.util.CORBA;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.namespace.QName;

import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.encoding.CORBA.WChar;
import net.privotra.starws2.encoding.CORBA._char;

import org.apache.axis.encoding.ser.ArrayDeserializer;
import org.apache.axis.types.UnsignedByte;
import org.apache.axis.types.UnsignedInt;
import org.apache.axis.types.UnsignedLong;
import org.apache.axis.types.UnsignedShort;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynAnyHelper;
import org.omg.DynamicAny.DynArray;
import org.omg.DynamicAny.DynArrayHelper;
import org.omg.DynamicAny.DynEnum;
import org.omg.DynamicAny.DynEnumHelper;
import org.omg.DynamicAny.DynFixed;
import org.omg.DynamicAny.DynFixedHelper;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;
import org.omg.DynamicAny.DynStruct;
import org.omg.DynamicAny.DynStructHelper;
import org.omg.DynamicAny.DynUnion;
import org.omg.DynamicAny.DynUnionHelper;
import org.omg.DynamicAny.NameDynAnyPair;
import org.omg.DynamicAny.NameValuePair;

/**
 * Has no static state except the class cache below. All conversion state sits in instance fields
 * used by any2Complex.
 */
public class Convert {
    /**
     * Class objects filled in lazily by getSimpleTypeClass on first use of each kind. They are
     * static, so every Convert instance shares them.
     */
    static Class classBoolean, classCharacter, classDouble, classFloat,
            classInteger, classLong, classShort, classString, classWChar,
            classUnsignedByte, classUnsignedInt, classUnsignedLong,
            classUnsignedShort;
    /**
     * Set by setDefaultType. any2Complex stamps this QName onto every ComplexType it returns,
     * nested ones included. It stays null until a caller sets it.
     */
    private QName defaultType = null;
    /**
     * Set when a sequence or array is found nested inside another any2Complex call. While it is
     * true, each ComplexType result (except arrays) gets a "_SE_" prefix on its name postfix. It
     * is shared with recu across the whole recursion, so overlapping calls on one instance from
     * several threads would corrupt both.
     */
    private boolean isSoapencoding;
    /**
     * One entry per any2Complex call under way on this instance, pushed at entry and popped on
     * return, so a size above 1 means the call is nested inside another.
     */
    private Stack recu = new Stack();

    public Convert() {
        isSoapencoding = false;
    }

    /**
     * Returns a ComplexType for enum, fixed, sequence, struct, union, alias and array kinds. Any
     * failure inside those cases gives null. Simple kinds and all other kinds also fall through to
     * null, which is why callers must test isSimpleType first and use any2Simple for leaves.
     * Sequence, struct and union all do that below.
     */
    public Object any2Complex(org.omg.CORBA.ORB _orb, Any anyRes,
                              TypeCode code) throws IllegalArgumentException {
        // isSoapencoding is cleared by a top-level call; nested calls keep whatever value an
        // earlier sequence or array of the same top-level call set.
        if (recu.empty())
            isSoapencoding = false;
        // Only the stack's size is ever read. The Boolean values pushed and swapped below are
        // never inspected.
        recu.push(Boolean.FALSE);
        String name = null;
        Object result = null;
        // Nearly every simple kind has an empty case that leaves result null. The listed kinds
        // differ from the default only by being spelled out.
        switch (code.kind().value()) {
            case TCKind._tk_any:
                break;
            case TCKind._tk_boolean:
                break;
            case TCKind._tk_char:
                break;
            case TCKind._tk_short:
                break;
            case TCKind._tk_double:
                break;
            case TCKind._tk_enum:
                try {
                    // The kind passed to createDynAny_fromAny comes from code, not from anyRes. If
                    // the two disagree, narrowing throws and the catch below turns that into a
                    // null result.
                    DynEnum dynE = (DynEnum) this
                            .createDynAny_fromAny(_orb, code.kind().value(),
                                    anyRes);
                    // The enum label becomes the value and the enum type's name becomes the
                    // postfix. For example, a value BLUE of an enum named Colour gives value
                    // "BLUE" with postfix "Colour". complex2Any's enum case reads that value
                    // string back.
                    result = new ComplexType();
                    ((ComplexType) result).setValue(dynE.get_as_string());
                    ((ComplexType) result).setNamePostfix(dynE.type().name());
                } catch (Exception ex) {
                    // A null result here is not an error for the parent. A sequence adds it under
                    // "item", and a struct adds it under the member name.
                    result = null;
                }
                break;
            case TCKind._tk_fixed:
                try {
                    // Only the decimal string is kept, for example "12.50". No name postfix is
                    // set, and complex2Any later parses the same string with BigDecimal.
                    DynFixed dynFix = (DynFixed) this.createDynAny_fromAny(_orb,
                            code.kind().value(), anyRes);
                    result = new ComplexType();
                    ((ComplexType) result).setValue(dynFix.get_value()
                            .toString());
                } catch (Exception e) {
                    result = null;
                }
                break;
            case TCKind._tk_float:
                break;
            case TCKind._tk_long:
                break;
            case TCKind._tk_longlong:
                break;
            case TCKind._tk_objref:
                break;
            case TCKind._tk_octet:
                break;
            case TCKind._tk_sequence:
                // A size above 1 means this sequence sits inside another any2Complex call. For
                // example, with a struct holding a sequence, the struct pushes size 1 and the
                // sequence pushes size 2. From here on, isSoapencoding stays true until the
                // top-level call returns.
                if (recu.size() > 1) {
                    recu.pop();// false kickout
                    recu.push(Boolean.TRUE);
                    isSoapencoding = true;
                }
                try {
                    DynSequence dynS = (DynSequence) this.createDynAny_fromAny(
                            _orb, code.kind().value(), anyRes);
                    String childTypeName = "";
                    result = new ComplexType();
                    // An empty sequence skips the loop and yields a ComplexType with no children
                    // and no postfix. The do-while relies on a non-empty sequence starting
                    // positioned at component 0.
                    if (dynS.get_length() > 0) {
                        do {
                            DynAny dyn = dynS.current_component();
                            if (isSimpleType(dyn.type().kind().value())) {
                                ((ComplexType) result).add(
                                        any2Simple(dyn.to_any(), dyn.type()),
                                        "item");
                                // Overwritten for each simple element, so the last simple
                                // element's kind names the sequence. For example, a sequence of
                                // long gives "int" and the postfix "ArrayOfint". If every element
                                // is complex, it stays "" and no postfix is set.
                                childTypeName = getSimpleTypeName(dyn.type().kind()
                                        .value());
                            } else {
                                Object tem = any2Complex(_orb, dyn.to_any(), dyn
                                        .type());
                                if (tem instanceof ComplexType) {
                                    // A child keeps its own name prefix as the element name if it
                                    // has one; otherwise both become "item". Non-ComplexType
                                    // children, including null from a failed conversion, are added
                                    // as "item".
                                    if (((ComplexType) tem).getNamePrefix()
                                            .equals("")) {
                                        ((ComplexType) tem)
                                                .setNamePrefix("item");
                                    }
                                    ((ComplexType) result).add(tem,
                                            ((ComplexType) tem).getNamePrefix());
                                } else {
                                    ((ComplexType) result).add(tem, "item");
                                }
                            }
                        } while (dynS.next());
                    }
                    if (!childTypeName.equals(""))
                        ((ComplexType) result).setNamePostfix("ArrayOf"
                                + childTypeName);
                } catch (Exception e) {
                    result = null;
                }
                break;
            case TCKind._tk_string:
                break;
            case TCKind._tk_TypeCode:
                break;
            case TCKind._tk_ulong:
                break;
            case TCKind._tk_ulonglong:
                break;
            case TCKind._tk_ushort:
                break;
            case TCKind._tk_struct:
                try {
                    DynStruct dynS = (DynStruct) this.createDynAny_fromAny(_orb,
                            code.kind().value(), anyRes);
                    dynS.component_count();
                    result = new ComplexType();
                    // The struct's TypeCode name becomes the postfix. Members are added in
                    // declaration order under their member names, and complex2Any relies on that
                    // order, reading member i from child index i*2.
                    name = dynS.type().name();
                    ((ComplexType) result).setNamePostfix(name);
                    // The do-while assumes at least one member, since current_component is read
                    // before next() is first called.
                    do {
                        DynAny dyn = dynS.current_component();
                        if (isSimpleType(dyn.type().kind().value()))
                            ((ComplexType) result).add(any2Simple(dyn.to_any(),
                                    dyn.type()), dynS.current_member_name());
                        else {
                            Object tem = any2Complex(_orb, dyn.to_any(), dyn
                                    .type());
                            if (tem instanceof ComplexType) {
                                // An inner ComplexType that has no prefix takes the member name as
                                // its prefix, so it can serve as its own element name later.
                                if (((ComplexType) tem).getNamePrefix()
                                        .equals("")) {
                                    ((ComplexType) tem).setNamePrefix(dynS
                                            .current_member_name());
                                }
                            }
                            ((ComplexType) result).add(tem, dynS
                                    .current_member_name());
                        }
                    } while (dynS.next());
                } catch (Exception e) {
                    result = null;
                }
                break;
            case TCKind._tk_union:
                try {
                    DynUnion dynU = (DynUnion) this.createDynAny_fromAny(_orb,
                            code.kind().value(), anyRes);
                    // The union's name is read from code, not from the DynAny's type.
                    name = code.name();
                    result = new ComplexType();
                    ((ComplexType) result).setNamePostfix(name);
                    ((ComplexType) result).add(new Integer(dynU
                            .get_discriminator().get_long()),
                            "discriminator");
                    Object obj = null;
                    // member() is the member selected by the current discriminator, and
                    // member_kind is that member's kind. The two are used together to pick the
                    // simple or complex path.
                    Any an = dynU.member().to_any();
                    if (isSimpleType(dynU.member_kind().value()))
                        obj = any2Simple(an, dynU.member_kind());
                    else {
                        obj = any2Complex(_orb, an, dynU
                                .member().type());
                    }
                    ((ComplexType) result).add(obj, dynU.member_name());
                } catch (Exception e) {
                    result = null;
                }
                break;
            case TCKind._tk_alias:
                try {
                    // The alias name is read first, and any2Complex below sets it as the postfix
                    // of a complex result. A simple content kind is returned as a plain wrapper,
                    // with no name.
                    name = code.name();
                    TypeCode t_Code = code.content_type();
                    if (this.isSimpleType(t_Code.kind().value())) {
                        result = any2Simple(anyRes, t_Code);
                    } else {
                        // The value is read again under the content type, since a DynAny made from
                        // an aliased Any cannot be narrowed. Afterwards the alias name replaces
                        // whatever name postfix the inner conversion set.
                        Any content = _orb.create_any();
                        content.read_value(anyRes.create_input_stream(), t_Code);
                        result = any2Complex(_orb, content, t_Code);
                        if (result instanceof ComplexType)
                            ((ComplexType) result).setNamePostfix(name);
                    }
                } catch (org.omg.CORBA.TypeCodePackage.BadKind e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case TCKind._tk_array:
                // Nesting is detected the same way as for sequences. For arrays, though, the
                // "_SE_" marking is done by getComplexConvertArray rather than by the postfix step
                // after the switch.
                if (recu.size() > 1) {
                    recu.pop();
                    recu.push(Boolean.TRUE);
                    isSoapencoding = true;
                }
                try {
                    // A bare array TypeCode has no name, so BadKind leaves name null and a
                    // generated name is used. An alias passed down from the _tk_alias case arrives
                    // under its content type too; the alias case names the result afterwards.
                    name = anyRes.type().name();
                } catch (Exception e1) {
                }
                // Naming is delegated: name is null whenever the Any's type has no name, and
                // getComplexConvertArray then builds an "ArrayOf" name itself.
                result = this.getComplexConvertArray(_orb, anyRes, code, name);
                break;
            default:
                break;
        }
        // Nested results are stamped before their parents, so the whole tree ends up carrying the
        // same defaultType.
        if (result instanceof ComplexType)
            ((ComplexType)result).setType(defaultType);
        // Because the flag persists until the top-level call finishes, enclosing results are also
        // prefixed as they return. For example, a struct Rec holding a nested sequence of structs
        // ends with postfix "_SE_Rec". This includes a top-level sequence whose own size was 1.
        if (result instanceof ComplexType && isSoapencoding) {
            // Arrays are left out here because
            // getComplexConvertArray chooses its own "_SE_" prefix.
            if (code.kind().value() != TCKind._tk_array)
                ((ComplexType) result).setNamePostfix("_SE_" + ((ComplexType) result).getNamePostfix());
        }
        // This call's entry comes off; once the top-level call returns the stack is empty again.
        recu.pop();
        // Leaves no flag behind for the next top-level call on this instance, matching the reset
        // done at entry.
        if (recu.isEmpty())
            isSoapencoding = false;
        return result;
    }


    /**
     * Extracts one primitive from anyRes according to the given kind and wraps it in a Java or
     * Axis type. Kinds with no case, such as struct, sequence or enum, return null. extract_*
     * raises BAD_OPERATION when the Any holds a different type; that is not caught here.
     */
    public Object any2Simple(Any anyRes, TCKind code)
            throws IllegalArgumentException {

        Object obj = null;
        switch (code.value()) {
            case TCKind._tk_any:
                break;
            case TCKind._tk_array:
                break;
            case TCKind._tk_boolean:
                obj = new Boolean(anyRes.extract_boolean());
                break;
            case TCKind._tk_char:
                obj = new _char(anyRes.extract_char());
                break;
            case TCKind._tk_short:

                obj = new Short(anyRes.extract_short());
                break;
            case TCKind._tk_double:

                obj = new Double(anyRes.extract_double());
                break;
            case TCKind._tk_enum:
                break;
            case TCKind._tk_fixed:
                break;
            case TCKind._tk_float:

                obj = new Float(anyRes.extract_float());
                break;
            case TCKind._tk_long:

                obj = new Integer(anyRes.extract_long());
                break;
            case TCKind._tk_longlong:

                obj = new Long(anyRes.extract_longlong());
                break;
            case TCKind._tk_objref:
                break;
            case TCKind._tk_octet:


                // An octet comes out as a signed Java byte. The 0xff mask restores its unsigned
                // value, so -1 becomes 255. simple2Any reverses this with byteValue.
                obj = new UnsignedByte();
                ((UnsignedByte) obj).setValue(anyRes.extract_octet() & 0xff);
                break;
            case TCKind._tk_sequence:
                break;
            case TCKind._tk_string:
                obj = anyRes.extract_string();
                break;
            case TCKind._tk_TypeCode:
                break;
            case TCKind._tk_ulong:

                // A ulong arrives in a signed int. Widening with the long mask keeps its 32 bits
                // unsigned, so -1 becomes 4294967295.
                obj = new UnsignedInt(anyRes.extract_ulong() & 0xffffffffL);
                break;
            case TCKind._tk_ulonglong:

                // A ulonglong arrives in a signed long. Masking its BigInteger with 64 one-bits
                // gives the unsigned value, so -1 becomes 18446744073709551615.
                long value = 0;
                try {
                    value = anyRes.extract_ulonglong();
                } catch (Exception e) {
                    // An Any that carries tk_longlong for a ulonglong value is read through this
                    // fallback.
                    value = anyRes.extract_longlong();
                }
                // UnsignedLong is built from the masked BigInteger so that values above
                // Long.MAX_VALUE survive.
                obj = new UnsignedLong(BigInteger.valueOf(value).and(new BigInteger("ffffffffffffffff", 16)));
                break;
            case TCKind._tk_ushort:

                // A ushort arrives in a signed short. The mask maps -1 to 65535 before it is
                // wrapped.
                obj = new UnsignedShort(anyRes.extract_ushort() & 0xffff);
                break;
            case TCKind._tk_struct:
                break;
            case TCKind._tk_union:
                break;
            case TCKind._tk_wchar:
                obj = new WChar(anyRes.extract_wchar());
                break;
            case TCKind._tk_wstring:
                obj = anyRes.extract_wstring();
                break;
            default:
                break;
        }
        return obj;
    }


    /**
     * Chooses by kind only. An alias TypeCode therefore has kind tk_alias, which has no case and
     * gives null; any2Complex's alias case passes the content type instead.
     */
    public Object any2Simple(Any anyRes, TypeCode code)
            throws IllegalArgumentException {

        return any2Simple(anyRes, code.kind());
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so getSimpleTypeClass's lazy loads
     * need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Builds an Any of type ctypecode from the tree any2Complex produces, or from plain Java
     * arrays and lists. Components of a simple kind go to simple2Any; the rest recurse with the
     * component's TypeCode. Every failure surfaces as IllegalArgumentException. Kinds with an
     * empty case return the fresh Any created below, with no value inserted.
     */
    public Any complex2Any(org.omg.CORBA.ORB _orb, TypeCode ctypecode,
                           Object complex) throws IllegalArgumentException {

        Any result = _orb.create_any();
        int num = 0;
        org.omg.CORBA.Object objFact = null;

        try {
            // The DynAny factory is resolved again on every call, including each recursive call
            // for a nested component.
            objFact = _orb.resolve_initial_references("DynAnyFactory");
        } catch (Exception e) {
            System.out.println("error in resolve DynAnyFacotry");
            throw new IllegalArgumentException(e);
        }
        DynAnyFactory factory = DynAnyFactoryHelper.narrow(objFact);
        DynAny da = null;
        try {
            // The DynAny starts with default contents for ctypecode. The cases below overwrite
            // them; anything they leave untouched keeps its default.
            da = factory.create_dyn_any_from_type_code(ctypecode);

        } catch (Exception e) {
            System.out.println(e.toString());
            throw new IllegalArgumentException(e);
        }
        switch (ctypecode.kind().value()) {
            case TCKind._tk_any:
                DynAnyHelper.narrow(da);
                da.destroy();
                try {
                    if (!(complex instanceof ArrayList))
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + complex.toString()
                                        + " to corba_any"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in String to any"));
                }
                try {
                    da.destroy();
                    // an any has no content type, so this fails with BadKind
                    ctypecode.content_type();
                } catch (BadKind e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case TCKind._tk_array:
                // The array length comes from the TypeCode, not from the input. An input with
                // fewer entries throws on get and ends as IllegalArgumentException.
                DynArray dynArray = DynArrayHelper.narrow(da);
                try {
                    num = dynArray.component_count();

                    org.omg.CORBA.Any[] items = new Any[num];

                    for (int i = 0; i < num; i++) {

                        Object param = null;

                        if (complex instanceof ComplexType) {
                            // ComplexType children alternate value and name, so element i sits at
                            // index i*2. For example, element 1 is read from index 2.
                            ArrayList param_t = ((ComplexType) complex)
                                    .getChild();
                            param = param_t.get(i * 2);
                        }
                        else if (complex instanceof ArrayDeserializer.ArrayListExtension) {
                            param = ((ArrayDeserializer.ArrayListExtension) complex)
                                    .get(i);
                        }
                        else if (complex instanceof ArrayList) {
                            param = ((ArrayList) complex).get(i);
                        }
                        else {
                            // The fallback for anything else treats complex as a Java array.
                            // Array.get throws IllegalArgumentException for a non-array, which the
                            // catch wraps.
                            param = Array.get(complex, i);
                        }
                        // Re-read each pass, but only the element's TypeCode is used, to pick
                        // simple2Any or a recursive call.
                        org.omg.CORBA.Any[] elements = dynArray.get_elements();
                        if (isSimpleType(elements[i].type().kind().value())) {
                            items[i] = simple2Any(_orb, elements[i].type().kind().value(),
                                    param);
                        } else {
                            items[i] = complex2Any(_orb, elements[i].type(),
                                    param);
                        }
                    }
                    // The loop fills all num slots, so the count matches the array's fixed length
                    // that set_elements expects.
                    dynArray.set_elements(items);
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
                result = dynArray.to_any();
                break;
            case TCKind._tk_boolean:
                break;
            case TCKind._tk_char:
                break;
            case TCKind._tk_short:
                break;
            case TCKind._tk_double:
                break;
            case TCKind._tk_enum:
                DynEnum dynEnum = DynEnumHelper.narrow(da);
                try {
                    // Expects the ComplexType any2Complex builds for an enum: its value is the
                    // label string. A label the enum does not define makes set_as_string throw,
                    // which ends in IllegalArgumentException.
                    ComplexType ct = (ComplexType) complex;
                    dynEnum.set_as_string((String) ct.getValue());
                    result = dynEnum.to_any();
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in String to any"));
                }
                break;
            case TCKind._tk_fixed:
                DynFixed dynFixed = DynFixedHelper.narrow(da);
                try {
                    ComplexType ct = (ComplexType) complex;
                    // Parsing through BigDecimal rejects a non-numeric value with
                    // NumberFormatException before set_value is reached. A valid value such as
                    // "12.50" is passed on as its BigDecimal string.
                    BigDecimal bd = new BigDecimal((String) ct.getValue());
                    String value_str = bd.toString();
                    dynFixed.set_value(value_str);
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "can not covert " + complex.toString()
                                    + " to array"));
                }
                result = dynFixed.to_any();
                break;
            case TCKind._tk_float:
                break;
            case TCKind._tk_long:
                break;
            case TCKind._tk_longlong:
                break;
            case TCKind._tk_objref:
                break;
            case TCKind._tk_octet:
                break;
            case TCKind._tk_sequence:
                ArrayList value;
                // A plain Java array is copied into the same value/name pair layout, with an empty
                // name after each value, so that one index scheme serves both inputs. For example,
                // a 3-element array becomes a 6-entry list.
                if (!(complex instanceof ComplexType)) {
                    if (complex.getClass().isArray()) {
                        value = new ArrayList();
                        int length = Array.getLength(complex);
                        for (int i = 0; i < length; i++) {
                            value.add(Array.get(complex, i));
                            value.add("");

                        }
                    } else
                        throw new IllegalArgumentException(new Exception(
                                "can not convert sequence"));
                } else {
                    value = ((ComplexType) complex).getChild();
                }
                DynSequence dynSe = DynSequenceHelper.narrow(da);
                try {

                    num = value.size();
                    // Half the pair list is the element count: 6 entries give 3 elements, and
                    // set_elements gives the sequence that length.
                    org.omg.CORBA.Any[] items = new Any[num / 2];
                    Object param = null;
                    for (int i = 0; i < num / 2; i++) {
                        param = value.get(i * 2);
                        // All elements share the sequence's content type, so the simple-or-complex
                        // choice is the same for every element.
                        if (isSimpleType(ctypecode.content_type().kind().value()))
                            items[i] = simple2Any(_orb, ctypecode
                                    .content_type().kind().value(), param);
                        else
                            items[i] = complex2Any(_orb, ctypecode
                                    .content_type(), param);
                    }
                    dynSe.set_elements(items);
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
                result = dynSe.to_any();
                break;
            case TCKind._tk_string:
                break;
            case TCKind._tk_struct:
                DynStruct dynstruct = DynStructHelper.narrow(da);
                try {
                    num = dynstruct.component_count();
                    // A non-ComplexType input throws ClassCastException here, which is wrapped
                    // below.
                    ComplexType ct = (ComplexType) complex;
                    NameValuePair[] NVPair = new NameValuePair[num];
                    NameDynAnyPair[] elements_dyn = dynstruct
                            .get_members_as_dyn_any();

                    // With no children, set_members is skipped and the struct keeps the default
                    // member values from create_dyn_any_from_type_code.
                    if (ct.hasChilds()) {
                        ArrayList param_t = ct.getChild();
                        Object param = null;
                        // Members are matched by position, not by name: member i takes the value
                        // at child index i*2. For example, the third member reads index 4, so
                        // children must follow the TypeCode's member order.
                        for (int i = 0; i < num; i++) {
                            param = param_t.get(i * 2);
                            if (isSimpleType(elements_dyn[i].value.type()
                                    .kind().value())) {
                                org.omg.CORBA.Any temp = simple2Any(_orb,
                                        elements_dyn[i].value.type().kind()
                                                .value(), param);
                                NVPair[i] = new NameValuePair(
                                        ctypecode.member_name(i), temp);
                            } else {
                                org.omg.CORBA.Any temp = complex2Any(_orb,
                                        elements_dyn[i].value.type(), param);
                                NVPair[i] = new NameValuePair(
                                        ctypecode.member_name(i), temp);
                            }
                        }

                        dynstruct.set_members(NVPair);
                    }
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
                result = dynstruct.to_any();
                break;
            case TCKind._tk_TypeCode:
                break;
            case TCKind._tk_ulong:
                break;
            case TCKind._tk_ulonglong:
                break;
            case TCKind._tk_ushort:
                break;
            case TCKind._tk_union:
                DynUnion dynunion = DynUnionHelper.narrow(da);
                try {
                    // Expects the layout any2Complex writes for a union: an Integer discriminator
                    // at index 0 and the member value at index 2.
                    ComplexType ct = (ComplexType) complex;
                    ArrayList chi = ct.getChild();
                    // The discriminator must be set before member() is read, because setting it
                    // (set_discriminator, not an insert into get_discriminator()) selects which
                    // union member is active.
                    DynAny disc = dynunion.get_discriminator();
                    // insert_long only fits a long discriminator; any other kind throws
                    // TypeMismatch, which ends in IllegalArgumentException.
                    disc.insert_long(((Integer) chi.get(0)).intValue());
                    dynunion.set_discriminator(disc);
                    // member_kind and member() now reflect the member that the new discriminator
                    // selects, so the value from index 2 goes into that member.
                    if (isSimpleType(dynunion.member_kind().value())) {
                        DynAny dyn = dynunion.member();
                        org.omg.CORBA.Any temp = simple2Any(
                                _orb,
                                dynunion.member_kind().value(),
                                chi.get(2));
                        dyn.from_any(temp);
                    } else {
                        org.omg.CORBA.Any temp = complex2Any(_orb,
                                dynunion.member().type(), chi.get(2));
                        dynunion.member().from_any(temp);
                    }

                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
                result = dynunion.to_any();
                break;
            case TCKind._tk_wchar:
                break;
            case TCKind._tk_wstring:
                break;
            case TCKind._tk_alias:
                try {
                    // The alias DynAny is discarded and the content type is converted instead. The
                    // returned Any carries the content TypeCode, not the alias.
                    da.destroy();
                    TypeCode base = ctypecode.content_type();
                    if (isSimpleType(base.kind().value())) {
                        result = simple2Any(_orb, base.kind()
                                .value(), complex);
                    } else {
                        result = complex2Any(_orb, base, complex);
                    }

                } catch (org.omg.CORBA.TypeCodePackage.BadKind e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Wraps anyRes in a DynAny and narrows it to the view for typeCode, which callers then cast.
     * Only array, enum, fixed, sequence, struct and union give a view; every other kind returns
     * null, so a cast at the caller yields null.
     */
    private Object createDynAny_fromAny(org.omg.CORBA.ORB _orb,
                                        int typeCode, Any anyRes) throws Exception {
        Object result = null;
        org.omg.CORBA.Object objFact = null;
        try {
            objFact = _orb.resolve_initial_references("DynAnyFactory");
        } catch (Exception e) {
            System.out.println("error in resolve DynAnyFacotry");
            throw new Exception(e);
        }
        DynAnyFactory factory = DynAnyFactoryHelper.narrow(objFact);
        DynAny da = null;
        try {
            // Failures here are rethrown as IllegalArgumentException, which the callers' catch
            // blocks also absorb.
            da = factory.create_dyn_any(anyRes);

        } catch (Exception e) {
            System.out.println(e.toString());
            throw new IllegalArgumentException(e);
        }
        // Narrowing follows the caller's kind, not the Any's own type. A mismatch, for example an
        // aliased Any, makes the helper's narrow throw a runtime exception, which propagates out
        // of this method to the caller.
        switch (typeCode) {
            case TCKind._tk_any:
                break;
            case TCKind._tk_array:
                DynArray dynArray = DynArrayHelper.narrow(da);
                result = dynArray;
                break;
            case TCKind._tk_boolean:
                break;
            case TCKind._tk_char:
                break;
            case TCKind._tk_short:
                break;
            case TCKind._tk_double:
                break;
            case TCKind._tk_enum:
                DynEnum dynEnum = DynEnumHelper.narrow(da);
                result = dynEnum;
                break;
            case TCKind._tk_fixed:
                DynFixed dynFixed = DynFixedHelper.narrow(da);
                result = dynFixed;
                break;
            case TCKind._tk_float:
                break;
            case TCKind._tk_long:
                break;
            case TCKind._tk_longlong:
                break;
            case TCKind._tk_objref:
                break;
            case TCKind._tk_octet:
                break;
            case TCKind._tk_sequence:
                DynSequence dynsequence = DynSequenceHelper.narrow(da);
                result = dynsequence;
                break;
            case TCKind._tk_string:
                break;
            case TCKind._tk_struct:
                DynStruct dynstruct = DynStructHelper.narrow(da);
                result = dynstruct;
                break;
            case TCKind._tk_TypeCode:
                break;
            case TCKind._tk_ulong:
                break;
            case TCKind._tk_ulonglong:
                break;
            case TCKind._tk_ushort:
                break;
            case TCKind._tk_union:
                DynUnion dynunion = DynUnionHelper.narrow(da);
                result = dynunion;
                break;
            case TCKind._tk_wchar:
                break;
            case TCKind._tk_wstring:
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Converts an array Any into a ComplexType whose children are the elements, named as
     * any2Complex names sequence elements. typeName, when not null, is used unchanged as the
     * postfix. Any failure returns null.
     */
    public Object getComplexConvertArray(org.omg.CORBA.ORB _orb, Any anyRes,
                                         TypeCode code, String typeName) {
        Object result = null;
        try {
            DynArray dynarr = (DynArray) this.createDynAny_fromAny(_orb, code
                    .kind().value(), anyRes);
            dynarr.component_count();
            dynarr.current_component().type().kind().value();
            result = new ComplexType();
            String childTypeName = null;
            // The do-while visits every element starting at position 0, relying on the array
            // having at least one element.
            do {
                DynAny n_dyn = dynarr.current_component();
                if (isSimpleType(n_dyn.type().kind().value())) {
                    ((ComplexType) result).add(
                            any2Simple(n_dyn.to_any(), n_dyn.type()), "item");
                    // Each element overwrites childTypeName, so the last element decides it. An
                    // array of double gives "double".
                    childTypeName = getSimpleTypeName(n_dyn.type().kind()
                            .value());
                } else {
                    Object tem = any2Complex(_orb, n_dyn.to_any(), n_dyn
                            .type());
                    if (tem instanceof ComplexType) {
                        // A complex element's own prefix serves both as its element name and as
                        // the child type name, and falls back to "item" when empty.
                        childTypeName = ((ComplexType) tem).getNamePrefix();
                        if (childTypeName.equals("")) {
                            childTypeName = "item";
                            ((ComplexType) tem).setNamePrefix(childTypeName);
                        }
                        ((ComplexType) result).add(tem, childTypeName);
                    } else {
                        ((ComplexType) result).add(tem, "item");
                    }
                }
            } while (dynarr.next());

            // With no name given, an array kind is named from its element. For example, elements
            // of kind long give "ArrayOfint".
            if (typeName == null) {
                if (code.kind().value() == TCKind._tk_array)
                    typeName = "ArrayOf" + childTypeName;
                try {
                    // id() raises BadKind for kinds that carry no repository id, tk_array among
                    // them. Such results are flagged as special names and get no "_SE_" prefix.
                    // Only kinds with an id take the prefix branch.
                    code.id();
                    typeName = "_SE_" + typeName;
                } catch (Exception e) {
                    ((ComplexType) result).setSpecialName(true);
                }
            }
            ((ComplexType) result).setNamePostfix(typeName);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Maps a simple kind to the Java class its values convert to, loading each class once into the
     * shared static fields. Non-simple kinds give null.
     */
    protected java.lang.Class getSimpleTypeClass(int t_code) {
        Class result = null;
        switch (t_code) {
            case TCKind._tk_short:
                result = classShort == null ? (classShort = loadClass("java.lang.Short"))
                        : classShort;
                break;
            case TCKind._tk_long:
                result = classInteger == null ? (classInteger = loadClass("java.lang.Integer"))
                        : classInteger;
                break;
            case TCKind._tk_ulong:
                result = classUnsignedInt == null ? (classUnsignedInt = loadClass("org.apache.axis.types.UnsignedInt"))
                        : classUnsignedInt;
                break;
            case TCKind._tk_ushort:
                result = classUnsignedShort == null ? (classUnsignedShort = loadClass("org.apache.axis.types.UnsignedShort"))
                        : classUnsignedShort;
                break;
            case TCKind._tk_float:
                result = classFloat == null ? (classFloat = loadClass("java.lang.Float"))
                        : classFloat;
                break;
            case TCKind._tk_double:
                result = classDouble == null ? (classDouble = loadClass("java.lang.Double"))
                        : classDouble;
                break;

            case TCKind._tk_boolean:
                result = classBoolean == null ? (classBoolean = loadClass("java.lang.Boolean"))
                        : classBoolean;
                break;
            case TCKind._tk_char:
                result = classCharacter == null ? (classCharacter = loadClass("java.lang.Character"))
                        : classCharacter;
                break;
            case TCKind._tk_octet:
                result = classUnsignedByte == null ? (classUnsignedByte = loadClass("org.apache.axis.types.UnsignedByte"))
                        : classUnsignedByte;
                break;
            case TCKind._tk_string:
                result = classString == null ? (classString = loadClass("java.lang.String"))
                        : classString;
                break;
            case TCKind._tk_longlong:
                result = classLong == null ? (classLong = loadClass("java.lang.Long"))
                        : classLong;
                break;
            case TCKind._tk_ulonglong:
                result = classUnsignedLong == null ? (classUnsignedLong = loadClass("org.apache.axis.types.UnsignedLong"))
                        : classUnsignedLong;
                break;
            // long double shares the Long class with longlong.
            case TCKind._tk_longdouble:
                result = classLong == null ? (classLong = loadClass("java.lang.Long"))
                        : classLong;
                break;
            case TCKind._tk_wchar:
                result = classWChar == null ? (classWChar = loadClass("net.privotra.starws2.encoding.CORBA.WChar"))
                        : classWChar;
                break;
            case TCKind._tk_wstring:
                result = classString == null ? (classString = loadClass("java.lang.String"))
                        : classString;
                break;
            case TCKind._tk_any:
            default:
                return null;

        }
        return result;
    }

    /**
     * Supplies the element-type word that sequence and array names append after "ArrayOf".
     * Non-simple kinds give "", which leaves a sequence without a postfix.
     */
    protected String getSimpleTypeName(int t_code) {
        String result = null;
        switch (t_code) {
            case TCKind._tk_short:
                result = "short";
                break;
            case TCKind._tk_long:
                result = "int";
                break;
            case TCKind._tk_ulong:
                result = "unsigedint";
                break;
            case TCKind._tk_ushort:
                result = "unsigedshort";
                break;
            case TCKind._tk_float:
                result = "float";
                break;
            case TCKind._tk_double:
                result = "double";
                break;

            case TCKind._tk_boolean:
                result = "boolean";
                break;
            case TCKind._tk_char:
                result = "char";
                break;
            case TCKind._tk_octet:
                result = "unsigedByte";
                break;
            case TCKind._tk_string:
                result = "string";
                break;
            case TCKind._tk_longlong:
                result = "long";
                break;
            case TCKind._tk_ulonglong:
                result = "unsigedlong";
                break;
            // long double is named "long", the same as longlong, so arrays of either kind get the
            // same name.
            case TCKind._tk_longdouble:
                result = "long";
                break;
            case TCKind._tk_wchar:
                result = "wchar";
                break;
            case TCKind._tk_wstring:
                result = "wstring";
                break;
            case TCKind._tk_any:
            default:
                return "";

        }
        return result;
    }

    /**
     * Treats as simple exactly the fifteen kinds that getSimpleTypeName and getSimpleTypeClass
     * name. Enum, alias, fixed, struct, union, sequence and array all return false and take the
     * complex path in both directions.
     */
    public boolean isSimpleType(int t_code) {
        boolean result = true;
        switch (t_code) {
            case TCKind._tk_short:
                break;
            case TCKind._tk_long:
                break;
            case TCKind._tk_ulong:
                break;
            case TCKind._tk_ushort:
                break;
            case TCKind._tk_float:
                break;
            case TCKind._tk_double:
                break;

            case TCKind._tk_boolean:
                break;
            case TCKind._tk_char:
                break;
            case TCKind._tk_octet:
                break;
            case TCKind._tk_string:
                break;
            case TCKind._tk_longlong:
                break;
            case TCKind._tk_ulonglong:
                break;
            case TCKind._tk_longdouble:
                break;
            case TCKind._tk_wchar:
                break;
            case TCKind._tk_wstring:
                break;
            case TCKind._tk_any:
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Must be called before any2Complex for results to carry a type. The QName applies to every
     * ComplexType produced afterwards by this instance.
     */
    public void setDefaultType(QName qname) {
        this.defaultType = qname;
    }
    /**
     * Builds an Any of the given simple kind from a Java wrapper object. A null char becomes '0'.
     * Any other null or wrongly typed param ends in IllegalArgumentException, because building the
     * message or casting throws and each catch swaps in a generic "Error in ... to any" message.
     * Kinds not listed throw as well.
     */
    public org.omg.CORBA.Any simple2Any(org.omg.CORBA.ORB _orb, int typeCode,
                                        Object param) throws IllegalArgumentException {

        Any result = _orb.create_any();

        switch (typeCode) {
            case TCKind._tk_boolean:
                try {
                    if(param instanceof Boolean)
                    {
                        Boolean tempValue = (Boolean) param;
                        result.insert_boolean(tempValue.booleanValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_boolean"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in boolean to any"));
                }
                break;
            case TCKind._tk_octet:
                try {
                    if(param instanceof UnsignedByte)
                    {
                        // byteValue narrows the unsigned value back to a signed byte, so 200
                        // becomes -56. any2Simple's 0xff mask turns that back into 200.
                        result.insert_octet(((UnsignedByte)param).byteValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_octet"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in octet to any"));
                }
                break;
            case TCKind._tk_longlong:
                try{
                    if(param instanceof Long)
                    {
                        Long tempValue = (Long) param;
                        result.insert_longlong(tempValue.longValue());
                    }
                    else if(param instanceof UnsignedLong)
                    {
                        // An UnsignedLong above Long.MAX_VALUE wraps to a negative longlong
                        // through longValue.
                        result.insert_longlong(((UnsignedLong)param).longValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_luonglong"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in ulonglong to any"));
                }
                break;
            case TCKind._tk_short:
                try{
                    if(param instanceof Short)
                    {
                        Short tempValue = (Short) param;
                        result.insert_short(tempValue.shortValue());
                    }
                    else if(param instanceof UnsignedShort)
                    {
                        // UnsignedShort values above 32767 wrap negative through shortValue, so
                        // 65535 is inserted as -1.
                        result.insert_short(((UnsignedShort)param).shortValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_short"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in short to any"));
                }
                break;
            case TCKind._tk_string:
                try{
                    if(param instanceof String)
                        result.insert_string((String)param);
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_String"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in String to any"));
                }
                break;
            case TCKind._tk_ulonglong:
                try {
                    if(param instanceof Long)
                    {
                        Long tempValue = (Long) (param);
                        // A signed Long is sent with its bits unchanged, so -1 is read back by
                        // any2Simple as 18446744073709551615.
                        result.insert_ulonglong(tempValue.longValue());
                    }
                    else if(param instanceof UnsignedLong)
                    {
                        // longValue keeps the low 64 bits, so 18446744073709551615 becomes -1 on
                        // the wire, and any2Simple's mask recovers it.
                        result.insert_ulonglong(((UnsignedLong)param).longValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_longlong"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in longlong to any"));
                }
                break;
            case TCKind._tk_ushort:
                try {
                    if(param instanceof Short)
                    {
                        Short tempValue = (Short)param;
                        // A negative Short is accepted and keeps its 16 bits, so -1 is read back
                        // by any2Simple as 65535.
                        result.insert_ushort(tempValue.shortValue());
                    }
                    else if(param instanceof UnsignedShort)
                    {
                        result.insert_ushort(((UnsignedShort)param).shortValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_ushort"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in ushort to any"));
                }
                break;
            case TCKind._tk_long:
                try {
                    if(param instanceof Integer)
                    {
                        Integer tempValue = (Integer)param;
                        result.insert_long(tempValue.intValue());
                    }
                    else if(param instanceof UnsignedInt)
                    {
                        // intValue keeps the low 32 bits, so UnsignedInt 4294967295 is inserted as
                        // -1.
                        result.insert_long(((UnsignedInt)param).intValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_long"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in integer to any"));
                }
                break;
            case TCKind._tk_ulong:
                try {
                    if(param instanceof Integer)
                    {
                        Integer tempValue = (Integer)param;
                        result.insert_ulong(tempValue.intValue());
                    }
                    else if(param instanceof UnsignedInt)
                    {
                        // The same narrowing applies to ulong: 4294967295 goes in as -1, and
                        // any2Simple's long mask restores it.
                        result.insert_ulong(((UnsignedInt)param).intValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_ulong"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in ulong to any"));
                }
                break;
            case TCKind._tk_float:
                try {
                    // There is no instanceof test here. A non-Float param fails the cast with
                    // ClassCastException and a null fails on floatValue; the catch turns both into
                    // the generic message.
                    Float tempValue = (Float)param;
                    result.insert_float(tempValue.floatValue());
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in float to any"));
                }
                break;
            case TCKind._tk_wstring:
                try{
                    if(param instanceof String)
                        result.insert_wstring((String)param);
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_wString"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in wString to any"));
                }
                break;
            case TCKind._tk_wchar:
                try {
                    // Only a Character or a one-character String is accepted. A longer or empty
                    // String falls through to the exception.
                    if(param instanceof Character)
                        result.insert_wchar(((Character) (param)).charValue());
                    else if(param instanceof String && ((String) param).length() == 1)
                    {
                        String t = (String)param;
                        result.insert_wchar(t.charAt(0));
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_wchar"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in wchar to any"));
                }
                break;
            case TCKind._tk_double:
                try {
                    if(param instanceof Double)
                    {
                        Double tempValue = (Double)param;
                        result.insert_double(tempValue.doubleValue());
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_double"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in double to any"));
                }
                break;
            case TCKind._tk_char:
                try {
                    // A null param is sent as the character '0' rather than failing. Every other
                    // kind throws on null.
                    if(param == null)
                        result.insert_char("0".charAt(0));
                    else if(param instanceof Character)
                        result.insert_char(((Character) param).charValue());
                    else if(param instanceof String && ((String) param).length() == 1)
                    {
                        String t = (String)param;
                        result.insert_char(t.charAt(0));
                    }
                    else
                        throw new IllegalArgumentException(new Exception(
                                "con not convert " + param.toString()
                                        + " to corba_char"));
                } catch (Exception e) {
                    throw new IllegalArgumentException(new Exception(
                            "Error in char to any"));
                }
                break;

            default:
                // Reached by every kind without a case, including all constructed kinds. Those
                // must go through complex2Any instead.
                throw new IllegalArgumentException(new Exception(
                        "This data type is not supported in corba type"));
        }

        return result;
    }
}
