/*
 * Enumeration with exactly five instances, codes 0 to 4. Each constructor call registers its
 * instance in a static table indexed by code. from_int and readResolve return those registered
 * instances, so values can be compared with ==.
 */
package WELTABEX.client.Components;

import java.io.ObjectStreamException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.IDLEntity;

public class ConnectType implements IDLEntity{
    private        int value;
    /**
     * Sized 5 for the five constants. A new constant with code 5 or higher would overflow this
     * table inside the constructor.
     */
    private static ConnectType[] _array = new ConnectType[5];

    public final static int _PROVIDESTYPE = 0;
    public final static ConnectType PROVIDESTYPE = new ConnectType(_PROVIDESTYPE);
    public final static int _COMPONENTSUPPORTEDINTERFACE = 1;
    public final static ConnectType COMPONENTSUPPORTEDINTERFACE = new ConnectType(_COMPONENTSUPPORTEDINTERFACE);
    public final static int _HOMEINTERFACE = 2;
    public final static ConnectType HOMEINTERFACE = new ConnectType(_HOMEINTERFACE);
    public final static int _EMITSTYPE = 3;
    public final static ConnectType EMITSTYPE = new ConnectType(_EMITSTYPE);
    public final static int _PUBLISHESTYPE = 4;
    public final static ConnectType PUBLISHESTYPE = new ConnectType(_PUBLISHESTYPE);

    public int value () {
	return value;
    }

    public static ConnectType from_int (int value) {
	// Only the upper bound is checked. from_int(3) returns EMITSTYPE, and from_int(5) throws
	// BAD_PARAM with minor code 25. A negative code throws ArrayIndexOutOfBoundsException instead.
	if (value < _array.length)
	    return _array[value];
	else
	    throw new BAD_PARAM( "Value (" + value + ") out of range", 25, CompletionStatus.COMPLETED_NO);
    }

    protected ConnectType (int _value) {
	// Registration has to happen before any lookup, and that holds because the static constants
	// are initialized in declaration order.
	_array[_value] = this;
	value = _value;
    }

    /**
     * Java deserialization would otherwise create a second object with the same code; this maps it
     * back to the registered constant.
     */
    private Object readResolve() throws ObjectStreamException {
	return from_int (value());
    }
}
