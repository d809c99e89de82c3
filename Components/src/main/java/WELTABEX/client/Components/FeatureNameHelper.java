/*
 * Marshals FeatureName, an alias of IDL string, as a plain CORBA string and moves it into and out
 * of Any values. type() builds the alias TypeCode once and caches it in _type.
 */
package WELTABEX.client.Components;

public final class FeatureNameHelper
{
	private static org.omg.CORBA.TypeCode _type;

	public static void insert (final org.omg.CORBA.Any any, final String s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
		write (out, s);
		// The Any receives both the written string and the alias TypeCode, so a later extract can
		// compare types.
		any.read_value( out.create_input_stream(), type());

	}
	public static String extract( final org.omg.CORBA.Any any)
	{
		// A mismatching TypeCode throws BAD_OPERATION before the Any's stream is read.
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
			_type = orb.create_alias_tc(WELTABEX.client.Components.FeatureNameHelper.id(),"FeatureName",orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:omg.org/Components/FeatureName:1.0";
	}
	public static String read (final org.omg.CORBA.portable.InputStream _in)
	{
		String _result;
		_result = _in.read_string();
		return _result;
	}
	public static void write (final org.omg.CORBA.portable.OutputStream _out, String _s)
	{
		_out.write_string(_s);
	}
}
