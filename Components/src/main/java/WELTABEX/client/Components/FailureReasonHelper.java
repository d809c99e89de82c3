/*
 * Marshals FailureReason, an alias of IDL unsigned long held in a Java int, and moves it into and
 * out of Any values. type() builds the alias TypeCode on first use and caches it in _type.
 */
package WELTABEX.client.Components;

public final class FailureReasonHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert (final org.omg.CORBA.Any any, final int s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
		write (out, s);
		any.read_value( out.create_input_stream(), type());

	}
	public static int extract( final org.omg.CORBA.Any any)
	{
		// Only an Any whose TypeCode is equivalent to this alias is read; any other Any throws
		// BAD_OPERATION.
		if ( !any.type().equivalent( type() ) )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return read (any.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			_type = orb.create_alias_tc(WELTABEX.client.Components.FailureReasonHelper.id(),"FailureReason",orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong));
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/FailureReason:1.0";
	}
	public static int read (final org.omg.CORBA.portable.InputStream _in)
	{
		int _result;
		// All 32 bits are kept as they are, so a wire value of 4294967295 comes back as -1 and is
		// written back unchanged.
		_result = _in.read_ulong();
		return _result;
	}
	public static void write (final org.omg.CORBA.portable.OutputStream _out, int _s)
	{
		_out.write_ulong(_s);
	}
}
