/*
 * Static helper for Events object references. It caches an interface type code, marshals
 * references through streams and Any containers, and turns plain CORBA objects into Events. An
 * object that is not already an Events instance is wrapped in an _EventsStub that shares its
 * delegate. narrow first confirms the type with _is_a; read and unchecked_narrow skip that check.
 */
package WELTABEX.client.Components;

public final class EventsHelper
{
	// type
	private static org.omg.CORBA.TypeCode typeCode_ = null;

	// constructors
	public EventsHelper () {};

	// ID
	public static String id ()
	{
		return "IDL:omg.org/Components/Events:1.0";
	}

	// type
	public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode_ == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			typeCode_ = orb.create_interface_tc (id (),"Events");
		}
		return typeCode_;
	}

	// read
	public static Events read (org.omg.CORBA.portable.InputStream i)
	{
		// A null reference cast to Events gives null without reaching the catch.
		org.omg.CORBA.Object obj = i.read_Object ();
		try {
			return (Events) obj;
		}
		catch (ClassCastException ex) {
			org.omg.CORBA.portable.ObjectImpl impl;
			// This expects an ObjectImpl; any other object makes this cast throw from within the
			// catch block.
			impl = (org.omg.CORBA.portable.ObjectImpl) obj;
			_EventsStub stub = new _EventsStub ();
			stub._set_delegate (impl._get_delegate ());
			return stub;
		}
	}

	// insert
	public static void insert (org.omg.CORBA.Any a, Events s)
	{
		a.insert_Object (s,type ());
	}

	// extract
	public static Events extract (org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ()))
		return narrow (a.extract_Object ());
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	// write
	public static void write (org.omg.CORBA.portable.OutputStream o, Events s)
	{
		o.write_Object (s);
	}

	// unchecked narrow
	public static Events unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
		return null;
		try {
			return (Events) obj;
		}
		catch (ClassCastException ex) {
			_EventsStub stub = new _EventsStub ();
			stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
			return stub;
		}
	}

	// narrow
	public static Events narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
		return null;
		try {
			return (Events) obj;
		}
		catch (ClassCastException ex) {
			// Objects that deny being Events leave the catch and end in BAD_PARAM.
			if (obj._is_a (id ())) {
				_EventsStub stub = new _EventsStub ();
				stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
				return stub;
			}
		}
		throw new org.omg.CORBA.BAD_PARAM ();
	}

}
