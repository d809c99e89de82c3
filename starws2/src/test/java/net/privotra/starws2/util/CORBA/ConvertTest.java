/*
 * Round-trips values between the ComplexType or Java form and CORBA Any through Convert, checking
 * each direction against what the Market IDL helpers insert, extract, read and write. One ORB,
 * created once before any test, is shared by every helper and test. A ComplexType's children are
 * value/name pairs, so member n has its value at child index 2n and its name at 2n+1.
 * Helper-written streams become an Any through read() and are converted back through back(), as a
 * reply would arrive.
 */
package net.privotra.starws2.util.CORBA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import net.privotra.starws2.encoding.CORBA.ComplexType;
import net.privotra.starws2.encoding.CORBA.WChar;
import net.privotra.starws2.encoding.CORBA._char;

import org.apache.axis.types.UnsignedByte;
import org.apache.axis.types.UnsignedInt;
import org.apache.axis.types.UnsignedLong;
import org.apache.axis.types.UnsignedShort;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.OutputStream;

import Market.Color;
import Market.Goods;
import Market.GoodsHelper;
import Market.NumbersHelper;
import Market.PriceHelper;
import Market.TripleHelper;

/**
 * Convert both ways for each IDL kind, checked against the values the IDL's own helpers read and
 * write (types of the example Market.idl).
 */
public class ConvertTest {
    static ORB orb;

    @BeforeClass
    public static void init() {
        orb = ORB.init(new String[0], null);
    }

    /**
     * Entries alternate value, name. An odd-length array ends in an index error on its last value,
     * and an empty one gives a ComplexType with no children, as enums and fixed values use before
     * setting a value.
     */
    static ComplexType complex(String type, Object[] valuesAndNames) {
        ComplexType value = new ComplexType();
        value.setNamePostfix(type);
        for (int i = 0; i < valuesAndNames.length; i += 2) {
            value.add(valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
        return value;
    }

    /** An Any holding what was written to out, under tc (as a reply gives it). */
    static Any read(OutputStream out, TypeCode tc) {
        Any any = orb.create_any();
        // The input stream is taken from out only after all writes, and read_value decodes it
        // under tc.
        any.read_value(out.create_input_stream(), tc);
        return any;
    }

    static Object back(Any any, TypeCode tc) throws Exception {
        return new Convert().any2Complex(orb, any, tc);
    }

    @Test
    public void structEnumAndSequenceBothWays() throws Exception {
        ComplexType tint = complex("Color", new Object[0]);
        tint.setValue("GREEN");
        // Members follow the struct's order: label, amount, tint. tint is the same object held by
        // goods, so setting its value later changes goods too.
        ComplexType goods = complex("Goods", new Object[] {"apple", "label", new Integer(3), "amount", tint, "tint"});
        Any any = new Convert().complex2Any(orb, GoodsHelper.type(), goods);
        Goods g = GoodsHelper.extract(any);
        assertEquals("apple", g.label);
        assertEquals(3, g.amount);
        assertEquals(Color.GREEN, g.tint);
        // On the way back the pairs give label at index 0, amount at 2 and tint at 4, the enum
        // again a ComplexType carrying its label as its value.
        ComplexType read = (ComplexType) back(any, GoodsHelper.type());
        assertEquals("Goods", read.getNamePostfix());
        assertEquals("apple", read.getChild().get(0));
        assertEquals(new Integer(3), read.getChild().get(2));
        assertEquals("GREEN", ((ComplexType) read.getChild().get(4)).getValue());

        // a sequence under its alias, from a Java array and from the items of a ComplexType
        any = new Convert().complex2Any(orb, NumbersHelper.type(), new int[] {4, 5});
        assertEquals(5, NumbersHelper.extract(any)[1]);
        any = new Convert().complex2Any(orb, NumbersHelper.type(),
                complex("Numbers", new Object[] {new Integer(6), "item"}));
        assertEquals(1, NumbersHelper.extract(any).length);
        OutputStream out = orb.create_output_stream();
        NumbersHelper.write(out, new int[] {7, 8});
        // The values 7 and 8 come back as pairs, so 8, the second value, sits at child index 2.
        read = (ComplexType) back(read(out, NumbersHelper.type()), NumbersHelper.type());
        assertEquals(new Integer(8), read.getChild().get(2));

        // Changing the shared tint changes goods, so the next conversion meets a label Color lacks
        // and must throw IllegalArgumentException.
        tint.setValue("PINK");
        try {
            new Convert().complex2Any(orb, GoodsHelper.type(), goods);
            fail("an unknown enum label was converted");
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void unionArrayAndFixedBothWays() throws Exception {
        Any any = new Convert().complex2Any(orb, PriceHelper.type(),
                complex("Price", new Object[] {new Integer(2), "discriminator", "free", "note"}));
        assertEquals("free", PriceHelper.extract(any).note());
        ComplexType read = (ComplexType) back(any, PriceHelper.type());
        assertEquals(new Integer(2), read.getChild().get(0));
        // The discriminator is pair 0 and the active member pair 1, so its value is at index 2 and
        // its name at 3.
        assertEquals("free", read.getChild().get(2));
        assertEquals("note", read.getChild().get(3));

        // a union whose active member is a struct
        Any one = orb.create_any();
        one.insert_long(1);
        // A union made at run time over a long discriminator, with one case labelled 1 whose
        // member g is a Goods struct.
        TypeCode held = orb.create_union_tc("IDL:Test/Held:1.0", "Held", orb.get_primitive_tc(TCKind.tk_long),
                new UnionMember[] {new UnionMember("g", one, GoodsHelper.type(), null)});
        ComplexType tint = complex("Color", new Object[0]);
        tint.setValue("RED");
        any = new Convert().complex2Any(orb, held, complex("Held", new Object[] {new Integer(1), "discriminator",
                complex("Goods", new Object[] {"fig", "label", new Integer(4), "amount", tint, "tint"}), "g"}));
        read = (ComplexType) back(any, held);
        assertEquals("fig", ((ComplexType) read.getChild().get(2)).getChild().get(0));

        any = new Convert().complex2Any(orb, TripleHelper.type(), new int[] {1, 2, 3});
        assertEquals(3, TripleHelper.extract(any)[2]);
        OutputStream out = orb.create_output_stream();
        TripleHelper.write(out, new int[] {4, 5, 6});
        read = (ComplexType) back(read(out, TripleHelper.type()), TripleHelper.type());
        // The third value sits at index 4, among the value/name pairs.
        assertEquals(new Integer(6), read.getChild().get(4));

        // fixed<5,2>: "123.45" has five digits, two after the point, so it fits exactly.
        TypeCode fixed = orb.create_fixed_tc((short) 5, (short) 2);
        ComplexType amount = complex("", new Object[0]);
        amount.setValue("123.45");
        any = new Convert().complex2Any(orb, fixed, amount);
        assertEquals(new BigDecimal("123.45"), any.extract_fixed());
        assertEquals("123.45", ((ComplexType) back(any, fixed)).getValue());
    }

    /**
     * Goes to an Any by the kind's integer code and straight back under that kind's primitive
     * TypeCode.
     */
    static Object twice(Convert convert, TCKind kind, Object value) throws Exception {
        return convert.any2Simple(convert.simple2Any(orb, kind.value(), value), orb.get_primitive_tc(kind));
    }

    @Test
    public void charsUnsignedKindsAndAliasesOfBasicTypesBothWays() throws Exception {
        Convert convert = new Convert();
        assertEquals(new Character('b'), ((_char) twice(convert, TCKind.tk_char, "b")).getValue());
        assertEquals(new Character('\u00e9'), ((WChar) twice(convert, TCKind.tk_wchar, new Character('\u00e9'))).getValue());
        // 3000000000 exceeds Integer.MAX_VALUE, 40000 exceeds Short.MAX_VALUE and 200 exceeds
        // Byte.MAX_VALUE, so each survives only if read unsigned. The ulonglong value is 2^64-1,
        // the largest it holds.
        assertEquals(3000000000L, ((UnsignedInt) twice(convert, TCKind.tk_ulong, new UnsignedInt(3000000000L))).longValue());
        assertEquals(40000, ((UnsignedShort) twice(convert, TCKind.tk_ushort, new UnsignedShort(40000))).intValue());
        assertEquals(200, ((UnsignedByte) twice(convert, TCKind.tk_octet, new UnsignedByte(200))).intValue());
        assertEquals(new UnsignedLong("18446744073709551615"),
                twice(convert, TCKind.tk_ulonglong, new UnsignedLong("18446744073709551615")));
        TypeCode bigs = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_ulonglong));
        Any any = convert.complex2Any(orb, bigs, new Object[] {new UnsignedLong("18446744073709551615")});
        assertEquals(new UnsignedLong("18446744073709551615"), ((ComplexType) back(any, bigs)).getChild().get(0));
        try {
            convert.simple2Any(orb, TCKind._tk_char, "bc");
            fail("two characters were taken for a char");
        } catch (IllegalArgumentException e) {
        }

        TypeCode count = orb.create_alias_tc("IDL:Market/Count:1.0", "Count", orb.get_primitive_tc(TCKind.tk_long));
        // Through an alias of long, a plain Integer converts with no ComplexType wrapper and comes
        // back as an Integer.
        assertEquals(7, convert.complex2Any(orb, count, new Integer(7)).extract_long());
        OutputStream out = orb.create_output_stream();
        out.write_long(9);
        assertEquals(new Integer(9), back(read(out, count), count));
    }

    @Test
    public void oneConvertNamesEachTopLevelSequenceAlike() throws Exception {
        TypeCode longs = orb.create_sequence_tc(0, orb.get_primitive_tc(TCKind.tk_long));
        OutputStream out = orb.create_output_stream();
        NumbersHelper.write(out, new int[] {7, 8});
        Any any = read(out, longs);
        Convert convert = new Convert();
        // With no alias, the name is "ArrayOf" plus the item's Java type. A second call on the
        // same Convert must give the same name.
        assertEquals("ArrayOfint", ((ComplexType) convert.any2Complex(orb, any, longs)).getNamePostfix());
        assertEquals("ArrayOfint", ((ComplexType) convert.any2Complex(orb, any, longs)).getNamePostfix());
    }
}
