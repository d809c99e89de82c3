/*
 * Moves HomeConfiguration object references to and from streams and Any values, and narrows
 * generic CORBA objects to this interface. When a reference is not already a HomeConfiguration,
 * read, narrow and unchecked_narrow each build a _HomeConfigurationStub that shares the original's
 * delegate. Of the three, only narrow first asks the object through _is_a whether it supports the
 * repository id. type() builds the interface TypeCode on first use and caches it.
 */
package WELTABEX.client.Components;

public final class HomeConfigurationHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, WELTABEX.client.Components.HomeConfiguration that)
	{
		// Stores the reference itself under this interface TypeCode, without going through write.
		a.insert_Object(that, type());
	}
	public static WELTABEX.client.Components.HomeConfiguration extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equivalent( type() ) )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		// extract_Object yields a generic reference, so narrow applies its usual cast, or its
		// check and stub.
		return narrow(a.extract_Object());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

			_type = orb.create_interface_tc(WELTABEX.client.Components.HomeConfigurationHelper.id(), "HomeConfiguration");
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/HomeConfiguration:1.0";
	}
	public static WELTABEX.client.Components.HomeConfiguration read(org.omg.CORBA.portable.InputStream _in)
	{
		org.omg.CORBA.Object obj = _in.read_Object();
		WELTABEX.client.Components.HomeConfiguration result = null;
		try {
			// A null reference passes this cast and is returned as null.
			result = (WELTABEX.client.Components.HomeConfiguration)obj;
		} catch (ClassCastException c) {

			// The delegate is reused without an _is_a query, so the stub talks to the same object.
			// An obj that is not an ObjectImpl throws ClassCastException here.
			org.omg.CORBA.portable.ObjectImpl _o = (org.omg.CORBA.portable.ObjectImpl)obj;
			WELTABEX.client.Components._HomeConfigurationStub stub = new WELTABEX.client.Components._HomeConfigurationStub();
			stub._set_delegate(_o._get_delegate());
			result = stub;

		}
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, WELTABEX.client.Components.HomeConfiguration _s)
	{
		_out.write_Object(_s);
	}
	public static WELTABEX.client.Components.HomeConfiguration narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		WELTABEX.client.Components.HomeConfiguration result;
		try {
			result = (WELTABEX.client.Components.HomeConfiguration)obj;
		} catch (ClassCastException e) {

			// try to narrow

			if (!obj._is_a(id())) {
				// Reached when _is_a reports that the object does not support this repository id.
				// No stub is created in that case.
				throw new org.omg.CORBA.BAD_PARAM();
			}

			org.omg.CORBA.portable.ObjectImpl o = (org.omg.CORBA.portable.ObjectImpl)obj;
			WELTABEX.client.Components._HomeConfigurationStub stub = new WELTABEX.client.Components._HomeConfigurationStub();
			stub._set_delegate(o._get_delegate());
			result = stub;

		}
		return result;
	}
	/**
	 * Same path as narrow but without the _is_a query, so no check against the object is made
	 * before the stub is built.
	 */
	public static WELTABEX.client.Components.HomeConfiguration unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		WELTABEX.client.Components.HomeConfiguration result;
		try {
			result = (WELTABEX.client.Components.HomeConfiguration)obj;
		} catch (ClassCastException e) {

			org.omg.CORBA.portable.ObjectImpl o = (org.omg.CORBA.portable.ObjectImpl)obj;
			WELTABEX.client.Components._HomeConfigurationStub stub = new WELTABEX.client.Components._HomeConfigurationStub();
			stub._set_delegate(o._get_delegate());
			result = stub;

		}
		return result;
	}
}
