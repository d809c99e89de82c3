/*
 * Marshals HomeNotFound, which has no members, as nothing but its repository id string, and moves
 * it into and out of Any values. type() builds a zero-member exception TypeCode once and caches
 * it.
 */
package WELTABEX.client.Components;

public final class HomeNotFoundHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert(org.omg.CORBA.Any a, WELTABEX.client.Components.HomeNotFound that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}
	public static WELTABEX.client.Components.HomeNotFound extract(org.omg.CORBA.Any a)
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
			// An empty member array matches the empty body that write produces after the id.
			org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];

			_type = orb.create_exception_tc(WELTABEX.client.Components.HomeNotFoundHelper.id(),"HomeNotFound",members);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/HomeNotFound:1.0";
	}
	public static WELTABEX.client.Components.HomeNotFound read(org.omg.CORBA.portable.InputStream _in)
	{
		// The id is the whole encoding; any other string throws MARSHAL.
		if (!id().equals(_in.read_string()))
			throw new org.omg.CORBA.MARSHAL();
		// The sender's text is not carried, so the rebuilt exception's message is only the id.
		WELTABEX.client.Components.HomeNotFound _result = new WELTABEX.client.Components.HomeNotFound();
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, WELTABEX.client.Components.HomeNotFound _s)
	{
		_out.write_string(id());
	}
}
