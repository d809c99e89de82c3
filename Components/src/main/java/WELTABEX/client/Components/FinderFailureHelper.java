/*
 * Marshals FinderFailure as its repository id string followed by reason as a ulong, and moves it
 * into and out of Any values. write and read define that layout, and insert and extract pass
 * through them. type() builds an exception TypeCode with a single reason member on first use and
 * caches it.
 */
package WELTABEX.client.Components;

public final class FinderFailureHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, WELTABEX.client.Components.FinderFailure that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}
	public static WELTABEX.client.Components.FinderFailure extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equivalent( type() ) )
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return read(a.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];

			members[0] = new org.omg.CORBA.StructMember();
			members[0].name="reason";
			// The member type is the FailureReason alias, so the TypeCode describes the same ulong
			// that write emits.
			members[0].type=WELTABEX.client.Components.FailureReasonHelper.type();
			_type = orb.create_exception_tc(WELTABEX.client.Components.FinderFailureHelper.id(),"FinderFailure",members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/FinderFailure:1.0";
	}
	public static WELTABEX.client.Components.FinderFailure read(org.omg.CORBA.portable.InputStream _in)
	{
		// Consumes the leading id and throws MARSHAL if it differs, so the stream must be
		// positioned exactly where write began.
		if (!id().equals(_in.read_string()))
			throw new org.omg.CORBA.MARSHAL();
		// Built with the no-argument constructor, so the message holds only the id and none of the
		// sender's text, which write does not carry.
		WELTABEX.client.Components.FinderFailure _result = new WELTABEX.client.Components.FinderFailure();
		_result.reason=WELTABEX.client.Components.FailureReasonHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, WELTABEX.client.Components.FinderFailure _s)
	{
		_out.write_string(id());
		WELTABEX.client.Components.FailureReasonHelper.write(_out,_s.reason);
	}
}
