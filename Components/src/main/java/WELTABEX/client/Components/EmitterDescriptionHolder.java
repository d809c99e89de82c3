/*
 * Wraps an EmitterDescription so CORBA out and inout parameters can return one. Every stream
 * operation and the type code go through EmitterDescriptionHelper, which needs CORBA 2.3 streams.
 */
package WELTABEX.client.Components;

public final class EmitterDescriptionHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public EmitterDescription value;

	// constructors
	public EmitterDescriptionHolder () {}
	public EmitterDescriptionHolder (EmitterDescription initial)
	{
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = EmitterDescriptionHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		EmitterDescriptionHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return EmitterDescriptionHelper.type ();
	}

}
