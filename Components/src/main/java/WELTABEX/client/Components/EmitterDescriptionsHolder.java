/*
 * Wraps an EmitterDescription array so CORBA out and inout parameters can return one. Reading,
 * writing and the type code all go through EmitterDescriptionsHelper, as a count followed by
 * elements.
 */
package WELTABEX.client.Components;

public final class EmitterDescriptionsHolder
	implements org.omg.CORBA.portable.Streamable
{
	// instance variables
	public EmitterDescription value[];

	// constructors
	public EmitterDescriptionsHolder () {}
	public EmitterDescriptionsHolder (EmitterDescription[] initial)
	{
		value = initial;
	}

	// type methods
	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = EmitterDescriptionsHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		EmitterDescriptionsHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return EmitterDescriptionsHelper.type ();
	}

}
