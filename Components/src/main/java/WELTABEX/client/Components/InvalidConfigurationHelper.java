/*
 * Marshals InvalidConfiguration, which has no members, as just its repository id string, and moves
 * it into and out of Any values. type() lazily builds a zero-member exception TypeCode and caches
 * it in _type.
 */
package WELTABEX.client.Components;

public final class InvalidConfigurationHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, WELTABEX.client.Components.InvalidConfiguration that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}
	public static WELTABEX.client.Components.InvalidConfiguration extract(org.omg.CORBA.Any a)
	{
		if ( !a.type().equivalent( type() ) )
		{
			// Thrown before any reading when the Any's TypeCode is not equivalent to this
			// exception's.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return read(a.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null) {
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];

			_type = orb.create_exception_tc(WELTABEX.client.Components.InvalidConfigurationHelper.id(),"InvalidConfiguration",members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/InvalidConfiguration:1.0";
	}
	public static WELTABEX.client.Components.InvalidConfiguration read(org.omg.CORBA.portable.InputStream _in)
	{
		// Only the repository id is on the stream; a different string throws MARSHAL.
		if (!id().equals(_in.read_string()))
			throw new org.omg.CORBA.MARSHAL();
		WELTABEX.client.Components.InvalidConfiguration _result = new WELTABEX.client.Components.InvalidConfiguration();
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, WELTABEX.client.Components.InvalidConfiguration _s)
	{
		// Nothing from the exception object is written, so its message text is lost in transit.
		_out.write_string(id());
	}
}
