/*
 * Moves HomeFinder object references to and from streams and Any values, and narrows generic CORBA
 * objects to this interface. A reference that is not already a HomeFinder is wrapped in a
 * _HomeFinderStub sharing its delegate. narrow checks _is_a first, while read and unchecked_narrow
 * do not. type() creates the interface TypeCode once and caches it in _type.
 */
package WELTABEX.client.Components;

public final class HomeFinderHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, WELTABEX.client.Components.HomeFinder that)
	{
		// Inserts the reference directly under this TypeCode; write is not used here.
		a.insert_Object(that, type());
	}
	public static WELTABEX.client.Components.HomeFinder extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equivalent( type() ) )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		// The generic reference from the Any is passed through narrow, so a non-matching object
		// can raise BAD_PARAM.
		return narrow(a.extract_Object());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

			_type = orb.create_interface_tc(WELTABEX.client.Components.HomeFinderHelper.id(), "HomeFinder");
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/HomeFinder:1.0";
	}
	public static WELTABEX.client.Components.HomeFinder read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.CORBA.Object obj = _in.read_Object();
		WELTABEX.client.Components.HomeFinder result = null;
		try {
			// Casting null succeeds, so a null reference on the stream yields null.
			result = (WELTABEX.client.Components.HomeFinder)obj;
		} catch (ClassCastException c) {

			// If obj is not an ObjectImpl, this cast throws ClassCastException out of read.
			org.omg.CORBA.portable.ObjectImpl _o = (org.omg.CORBA.portable.ObjectImpl)obj;
			WELTABEX.client.Components._HomeFinderStub stub = new WELTABEX.client.Components._HomeFinderStub();
			stub._set_delegate(_o._get_delegate());
			result = stub;

		}
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, WELTABEX.client.Components.HomeFinder _s)
	{
		_out.write_Object(_s);
	}
	public static WELTABEX.client.Components.HomeFinder narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		WELTABEX.client.Components.HomeFinder result;
		try {
			result = (WELTABEX.client.Components.HomeFinder)obj;
		} catch (ClassCastException e) {

			// try to narrow

			if (!obj._is_a(id())) {
				// Thrown when _is_a answers false for the HomeFinder repository id.
				throw new org.omg.CORBA.BAD_PARAM();
			}

			org.omg.CORBA.portable.ObjectImpl o = (org.omg.CORBA.portable.ObjectImpl)obj;
			WELTABEX.client.Components._HomeFinderStub stub = new WELTABEX.client.Components._HomeFinderStub();
			stub._set_delegate(o._get_delegate());
			result = stub;

		}
		return result;
	}
	/**
	 * Wraps any non-HomeFinder reference in a stub without asking _is_a, so nothing about the
	 * remote type is checked here.
	 */
	public static WELTABEX.client.Components.HomeFinder unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		WELTABEX.client.Components.HomeFinder result;
		try {
			result = (WELTABEX.client.Components.HomeFinder)obj;
		} catch (ClassCastException e) {

			org.omg.CORBA.portable.ObjectImpl o = (org.omg.CORBA.portable.ObjectImpl)obj;
			WELTABEX.client.Components._HomeFinderStub stub = new WELTABEX.client.Components._HomeFinderStub();
			stub._set_delegate(o._get_delegate());
			result = stub;

		}
		return result;
	}
}
