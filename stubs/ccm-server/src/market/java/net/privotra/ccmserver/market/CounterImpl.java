package net.privotra.ccmserver.market;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CharHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

import Market.Color;
import Market.ColorHolder;
import Market.CounterPOA;
import Market.Goods;
import Market.Letter;
import Market.LetterHolder;
import Market.NumbersHolder;
import Market.Price;
import Market.SoldOut;
import Market.TripleHolder;

/**
 * Stand-in servant of the example facet Market::Counter: every answer is computed from the
 * arguments.
 */
public class CounterImpl extends CounterPOA {

    public String greet(String name, StringHolder upper, StringHolder text) {
        upper.value = name.toUpperCase();
        text.value = new StringBuffer(text.value).reverse().toString();
        return "Hello, " + name;
    }

    public int add(int a, IntHolder twice, IntHolder b) {
        long sum = (long) a + b.value;
        if (sum != (int) sum) {
            throw new BAD_PARAM("sum out of range");
        }
        twice.value = 2 * a;
        b.value = a * b.value;
        return (int) sum;
    }

    public Letter shift(char c, CharHolder prev, LetterHolder w) {
        prev.value = (char) (c - 1);
        w.value.w = Character.toUpperCase(w.value.w);
        return new Letter((char) (c + 1));
    }

    public Goods restock(Goods g, ColorHolder tint, NumbersHolder counts) throws SoldOut {
        if (g.amount < 0) {
            throw new SoldOut(g.label, -g.amount);
        }
        int total = g.amount;
        for (int i = 0; i < counts.value.length; i++) {
            total += counts.value[i];
            counts.value[i] = counts.value[i] * 2;
        }
        tint.value = g.tint;
        return new Goods(g.label.toUpperCase(), total, Color.from_int((g.tint.value() + 1) % 3));
    }

    public Price quote(Price p, TripleHolder digits, TripleHolder t) {
        Price answer = new Price();
        if (p.discriminator() == 1) {
            answer.note(p.cents() / 100 + " EUR " + p.cents() % 100);
        } else {
            answer.cents(p.note().length());
        }
        int[] in = t.value;
        digits.value = new int[] {in[2], in[1], in[0]};
        t.value = new int[] {in[0] + in[1] + in[2], in[1] * 10, -in[2]};
        return answer;
    }
}
