/*
 * Marshals arrays of SubscriberDescription as the SubscriberDescriptions sequence: an element
 * count, then each element in order through SubscriberDescriptionHelper. insert writes the array
 * to a fresh stream and loads the Any from it with the cached TypeCode, and read and write are the
 * only places the wire form is spelled out.
 */
package WELTABEX.client.Components;

public final class SubscriberDescriptionsHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, WELTABEX.client.Components.SubscriberDescription[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}
	/**
	 * An Any whose TypeCode is not equivalent to SubscriberDescriptions raises BAD_OPERATION before any
	 * bytes are read.
	 */
	public static WELTABEX.client.Components.SubscriberDescription[] extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equivalent( type() ) )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return read(a.create_input_stream());
	}
	/**
	 * Built once and cached: an alias over an unbounded sequence (bound 0) of SubscriberDescription.
	 */
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

			_type = orb.create_alias_tc(WELTABEX.client.Components.SubscriberDescriptionsHelper.id(), "SubscriberDescriptions", orb.create_sequence_tc( 0, WELTABEX.client.Components.SubscriberDescriptionHelper.type()));
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/SubscriberDescriptions:1.0";
	}
	public static WELTABEX.client.Components.SubscriberDescription[] read(org.omg.CORBA.portable.InputStream _in)
	{
		WELTABEX.client.Components.SubscriberDescription [] _result;
		// read_ulong gives the unsigned count in a Java int, so a count above 2147483647 comes out
		// negative and the allocation throws NegativeArraySizeException; a count of 0 returns an
		// empty array.
		int len0 = _in.read_ulong();
		_result = new WELTABEX.client.Components.SubscriberDescription[len0];
		for (int i0 = 0; i0 < _result.length; i0++)
		{
			_result[i0] = WELTABEX.client.Components.SubscriberDescriptionHelper.read(_in);
		}
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, WELTABEX.client.Components.SubscriberDescription[] _s)
	{
		// The count goes first so read can size its array: three elements write 3, then three
		// encodings.
		_out.write_ulong(_s.length);
		for (int i0 = 0; i0 < _s.length; i0++)
		{
			WELTABEX.client.Components.SubscriberDescriptionHelper.write(_out,_s[i0]);
		}
	}
}
